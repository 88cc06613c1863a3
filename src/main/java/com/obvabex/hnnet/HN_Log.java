/*
 * The flag is checked on every call, so changing it takes effect at once.
 */
package com.obvabex.hnnet;

import android.util.Log;

/**
 * 日志,受 HN_Config.isPrintLog() 控制
 */

public class HN_Log {

    public static void e(String tag, String msg) {
        if (HN_Config.isPrintLog()) {
            Log.e(tag, msg);
        }
    }
}
