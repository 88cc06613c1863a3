/*
 * Starts an activity by class from a given Context, optionally copying a Bundle in as extras.
 */
package com.obvabex.hnengine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */

public class HN_Intent {

    public static void startActivity(Context context, Class<?> cls) {
        // No new-task flag is added, so the context is expected to be an Activity.
        context.startActivity(new Intent(context, cls));
    }

    /**
     * bundle 作为 Intent 的 extras 传递
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
