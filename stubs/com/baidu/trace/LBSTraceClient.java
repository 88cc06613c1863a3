// Stand-in for the Baidu Trace SDK's LBSTraceClient (trace server): keeps its settings and answers its listeners.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LBSTraceClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval, packInterval, protocolType;
    private LocationMode locationMode;
    private Trace tracing;

    public LBSTraceClient(Context context) {
    }

    /**
     * Settings are only stored and never acted on; this stub gathers no positions, unlike the SDK.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Always reports code 0 on the main thread without contacting any server.
     */
    public void startTrace(final Trace trace, final OnStartTraceListener listener) {
        tracing = trace;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTraceCallback(0, "开启轨迹服务成功");
            }
        });
    }

    public void stopTrace(final Trace trace, final OnStopTraceListener listener) {
        final boolean running = tracing != null && tracing == trace;
        if (running) {
            tracing = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    listener.onStopTraceSuccess();
                } else {
                    listener.onStopTraceFailed(1, "轨迹服务未开启");
                }
            }
        });
    }

    public Trace getTracing() {
        return tracing;
    }
}
