/*
 * Base for download progress listeners. post can be called from any thread in this package; it
 * queues onProgress on the main Looper, so subclasses can update views.
 */
package com.obvabex.hnsupport;

import android.os.Handler;
import android.os.Looper;

/**
 * 下载进度回调,onProgress 在主线程执行
 */

public abstract class DownloadProgressHandler {
    private Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);

    void post(final long bytesRead, final long contentLength, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(bytesRead, contentLength, done);
            }
        });
    }
}
