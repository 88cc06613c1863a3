// Stand-in for the Baidu Location SDK's LocationClient (device): hands its listener the location set for the device.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private static BDLocation deviceLocation;
    private BDLocationListener listener;
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The device's current position; null means the device has no fix. */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * One fix per call, whatever scan span is set. The real client repeats at that span.
     */
    public void start() {
        started = true;
        deliver();
    }

    /** Stops locating: a fix not yet handed over is dropped. */
    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        deliver();
    }

    private void deliver() {
        final BDLocation location = deviceLocation;
        final BDLocationListener listener = this.listener;
        if (location == null || listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
