// Stand-in for the Baidu Map SDK's SDKInitializer: there is no native map engine here, it only records the call.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
