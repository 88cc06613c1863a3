// Stand-in for the Baidu Location SDK's LocationClient (device): hands its listener the location set for the device.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private static BDLocation deviceLocation;
    private BDLocationListener listener;
    private LocationClientOption option;
    private boolean stopped;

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

    public void start() {
        stopped = false;
        deliver();
    }

    /** Stops locating: a fix not yet handed over is dropped. */
    public void stop() {
        stopped = true;
    }

    public void requestLocation() {
        deliver();
    }

    private void deliver() {
        final BDLocation location = deviceLocation;
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
