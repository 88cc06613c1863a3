/*
 * Downloads one file from a URL into a directory and reports progress and the result to an
 * IF_DownLoad listener, passing back the caller's code each time. Each constructor fills the
 * fields, takes the file name from the last URL path segment and calls exec, so the download
 * starts as soon as the object is built. exec prepares the style's UI (nothing, a progress
 * notification or a progress dialog), registers a progress handler with ProgressHelper and
 * enqueues a GET of the URL. The callback writes the body to the file, tells the listener, updates
 * or closes the UI and can then open the file.
 */
package com.obvabex.hnnet;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;

import com.obvabex.hnsupport.DownloadProgressHandler;
import com.obvabex.hnsupport.ProgressHelper;
import com.obvabex.mylibrary.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 用于下载文件
 * <p>
 * 调用方法：
 * {@link HN_Download#STYLE_NORMAL 普通样式}
 * <pre>
 *  new HN_Download(code,
 *        context,
 *        if_can_downloadListener,
 *        url,
 *        path,
 *        true);
 * </pre>
 *
 *
 * {@link HN_Download#STYLE_NOTIFICATION 带通知类型，和progress}
 * <pre>
 *  new HN_Download(code,
 *        context,
 *        if_can_downloadListener,
 *        url,
 *        path,
 *        hint,
 *        title,
 *        smallIcon,
 *        true);
 * </pre>
 *
 *
 * {@link HN_Download#STYLE_DIALOG 带dialog类型，和progress}
 * <pre>
 *  new HN_Download(code,
 *        context,
 *        if_can_downloadListener,
 *        url,
 *        path,
 *        smallIcon,
 *        true);
 * </pre>
 */

public class HN_Download {

    private static final String TAG = "HN_Download";

    Context context;

    HN_Interface.IF_DownLoad if_downLoad;

    String base_url = "https://www.baidu.com";

    String downLoad_url;

    String downLoad_path;

    /**
     * Low 32 bits of the uptime at construction, used as the PendingIntent request code so
     * downloads created at different milliseconds get separate pending intents under
     * FLAG_UPDATE_CURRENT.
     */
    private int requestCode = (int) SystemClock.uptimeMillis();

    String file_name;

    String hint = "即将进入下载";

    String title = "XXX升级程序";

    int smallIcon = R.drawable.ic_launcher;

    // 是否在下载后打开
    boolean isOpenFile = false;

    /**
     * Created only for STYLE_NOTIFICATION, as progressDialog is only for STYLE_DIALOG; each stays
     * null otherwise, so every use sits behind a style check.
     */
    HN_Notification hn_notification;

    ProgressDialog progressDialog;

    int style = 0;

    /**
     * 普通样式，不带progress
     */
    public static final int STYLE_NORMAL = 0;

    /**
     * 方式样式，在通知栏上
     */
    public static final int STYLE_NOTIFICATION = 1;

    /**
     * 方式样式，在Dialog上
     */
    public static final int STYLE_DIALOG = 2;

    /**
     * The caller's code, handed back unchanged in every listener call so one listener can tell
     * several downloads apart.
     */
    int flag = 0;

    /**
     * Target file downLoad_path/file_name; the FileOutputStream replaces any existing file of that
     * name.
     */
    File file;

    public HN_Download(int who,
                       Context context,
                       HN_Interface.IF_DownLoad if_downLoad,
                       String url,
                       String path,
                       boolean open) {
        flag = who;
        this.context = context;
        this.if_downLoad = if_downLoad;
        downLoad_url = url;
        downLoad_path = path;
        isOpenFile = open;
        style = STYLE_NORMAL;
        String[] temp = url.split("\\?")[0].split("/");
        int length = temp.length;
        file_name = temp[length - 1];
        file = new File(downLoad_path, file_name);
        exec();
    }

    public HN_Download(int who,
                       Context context,
                       HN_Interface.IF_DownLoad if_downLoad,
                       String url,
                       String path,
                       String hint,
                       String title,
                       int smallIcon,
                       boolean open) {
        flag = who;
        this.context = context;
        this.if_downLoad = if_downLoad;
        style = STYLE_NOTIFICATION;
        downLoad_url = url;
        downLoad_path = path;
        this.hint = hint;
        this.title = title;
        this.smallIcon = smallIcon;
        isOpenFile = open;

        String[] temp = url.split("\\?")[0].split("/");
        int length = temp.length;
        file_name = temp[length - 1];
        file = new File(downLoad_path, file_name);
        exec();
    }

    public HN_Download(int who,
                       Context context,
                       HN_Interface.IF_DownLoad if_downLoad,
                       String url,
                       String path,
                       int smallIcon,
                       boolean open) {
        flag = who;
        this.context = context;
        this.if_downLoad = if_downLoad;
        downLoad_url = url;
        downLoad_path = path;
        this.smallIcon = smallIcon;
        isOpenFile = open;
        style = STYLE_DIALOG;
        String[] temp = url.split("\\?")[0].split("/");
        int length = temp.length;
        file_name = temp[length - 1];
        file = new File(downLoad_path, file_name);
        exec();
    }

    private void exec() {
        // The UI is set up first, so the notification or dialog exists before any progress or
        // result callback reaches it.
        checkStyle();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url + "/")  //设置远程地址
                .client(ProgressHelper.addProgress(null).build())
                .build();
        HN_Interface.IF_ReDownLoad service = retrofit.create(HN_Interface.IF_ReDownLoad.class);
        // Registered after the service is created but before the call is enqueued, so it is in
        // place when bytes start arriving; the listener gets every event in all styles, before any
        // UI update.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                HN_Log.e(TAG, String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                HN_Log.e("done", "--->" + String.valueOf(done));
                if_downLoad.downloadStatus(flag, bytesRead, contentLength, done);
                if (style != STYLE_NORMAL) {
                    if (style == STYLE_NOTIFICATION) {
                        double mycontentLength = (double) contentLength;
                        double mybytesRead = (double) bytesRead;
                        // Progress as a whole percent: 3,600 of 10,000 bytes gives 36, which is
                        // even and posts the notification; 3,500 gives 35 and is skipped. Every
                        // event that lands on an even percent posts again.
                        int currentPro = (int) ((mybytesRead / mycontentLength) * 100);
                        if (currentPro % 2 == 0) {
                            hn_notification.getcBuilder().setProgress(100, currentPro, contentLength <= 0);//长度未知时不显示百分比
                            hn_notification.sent();
                        }
                    } else if (style == STYLE_DIALOG) {
                        progressDialog.setIndeterminate(contentLength <= 0);
                        // The dialog counts in KB to match its number format: 2,097,152 bytes
                        // gives a max of 2048, and 524,288 bytes read shows 512.
                        progressDialog.setMax((int) (contentLength / 1024));
                        progressDialog.setProgress((int) (bytesRead / 1024));
                    }
                }
            }
        });
        Call<ResponseBody> call = service.reDownLoad(downLoad_url);
        // Asynchronous: the constructor returns before the transfer ends, and every outcome
        // arrives through this callback.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx status is turned into an IOException so it takes the same failure
                    // path as a read or write error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream is = response.body().byteStream();
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                    bis.close();
                    is.close();
                    // The listener hears of success once the file is fully written and closed,
                    // before the UI changes and before any attempt to open it.
                    if_downLoad.downloadSucceed(flag);

                    if (style != STYLE_NORMAL) {
                        if (style == STYLE_NOTIFICATION) {
                            hn_notification.getcBuilder().setContentText("下载完成").setProgress(0, 0, false);
                            hn_notification.sent();

                            // The file is opened only in the notification and dialog styles;
                            // STYLE_NORMAL never opens it, whatever isOpenFile says.
                            if (isOpenFile) {
                                context.startActivity(fileIntent());
                            }

                        } else if (style == STYLE_DIALOG) {
                            progressDialog.dismiss();

                            if (isOpenFile) {
                                context.startActivity(fileIntent());
                            }

                        }
                    }
                } catch (IOException e) {
                    if_downLoad.downloadFailed(flag);
                    if (style != STYLE_NORMAL) {
                        if (style == STYLE_NOTIFICATION) {
                            hn_notification.getcBuilder().setContentText("下载失败").setProgress(0, 0, false);
                            hn_notification.sent();
                        } else if (style == STYLE_DIALOG) {
                            progressDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if_downLoad.downloadFailed(flag);
                if (style != STYLE_NORMAL) {
                    if (style == STYLE_NOTIFICATION) {
                        hn_notification.getcBuilder().setContentText("下载失败").setProgress(0, 0, false);
                        hn_notification.sent();
                    } else if (style == STYLE_DIALOG) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    //打开下载的文件，7.0起经FileProvider授予读取权限
    private Intent fileIntent() {
        Intent intent = new Intent();
        // setFlags replaces all flags, so each branch ends with only the one it sets.
        // getUriForFile needs a provider declared with authority packageName + ".provider"
        // covering the file, and it builds the URI from the path alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.setDataAndType(uri, HN_Mime.getMimeFile(file));
        } else {
            intent.setDataAndType(Uri.fromFile(file), HN_Mime.getMimeFile(file));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void checkStyle() {
        switch (style) {
            case STYLE_NORMAL:
                break;
            case STYLE_NOTIFICATION:
                HN_Log.e(TAG, "initNotification");
                initNotification();
                break;
            case STYLE_DIALOG:
                initProgress();
                break;
        }
    }

    private void initProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIcon(smallIcon);
        progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        progressDialog.setTitle("下载");
        progressDialog.setMessage("正在下载，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so only the dismiss calls in the result callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void initNotification() {
        hn_notification = new HN_Notification(context, 1);
        // Tapping the notification views the target file with the MIME type from HN_Mime;
        // FLAG_UPDATE_CURRENT updates an existing pending intent with the same request code.
        Intent intent = fileIntent();
        intent.setAction(Intent.ACTION_VIEW);
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        hn_notification.notify_progress(contentIntent
                , smallIcon
                , hint
                , title
                , "正在下载中"
                , false
                , false
                , false);
    }
}
