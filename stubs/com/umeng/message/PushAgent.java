// Stand-in for Umeng Push's PushAgent: there is no push service here, so registering fails.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public void register(IUmengRegisterCallback callback) {
        // Always reports failure with code -1 at once; Umeng's agent registers with its push
        // service instead.
        callback.onFailure("-1", "没有推送服务");
    }
}
