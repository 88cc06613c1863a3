/*
 * Wraps one notification slot, chosen by the id given to the constructor, that shows a download
 * progress bar. The constructor makes a low-importance channel on Android 8.0 and later, where a
 * builder needs one, and keeps a single Notification.Builder. notify_progress configures that
 * builder with an empty 0-of-100 bar and posts it. Callers can later change the builder through
 * getcBuilder and call sent to repost under the same id, so the existing entry is updated rather
 * than duplicated.
 */
package com.obvabex.hnnet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * 通知栏(下载进度)
 */

public class HN_Notification {
    private static final String CHANNEL_ID = "hn_download";

    private NotificationManager notificationManager;
    private Notification.Builder cBuilder;
    private int id;

    public HN_Notification(Context context, int id) {
        this.id = id;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so every
            // instance can run this.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            cBuilder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            cBuilder = new Notification.Builder(context);
        }
    }

    public Notification.Builder getcBuilder() {
        return cBuilder;
    }

    /**
     * 显示带进度条的通知
     */
    public void notify_progress(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String content,
                                boolean sound, boolean vibrate, boolean lights) {
        // Each enabled flag is OR-ed into the platform defaults. With all three false, defaults
        // stays 0 and no default sound, vibration or light is used.
        int defaults = 0;
        if (sound) defaults |= Notification.DEFAULT_SOUND;
        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) defaults |= Notification.DEFAULT_LIGHTS;
        cBuilder.setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(defaults)
                .setProgress(100, 0, false);
        sent();
    }

    public void sent() {
        notificationManager.notify(id, cBuilder.build());
    }
}
