/*
 * Keeps the application context in a static field once init runs, and uses it to read the
 * installed package's version code, so init must come first.
 */
package com.obvabex;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obvabex.ghqhelpers.ToastHelper;

public class AppConfigHelper {

    private static Context sContext;

    public static void init(Context context) {
        // The application context outlives any Activity passed in; ToastHelper is handed the same
        // context.
        sContext = context.getApplicationContext();
        ToastHelper.init(sContext);
    }

    /**
     * 当前应用的版本号
     */
    public static int getVersionCode() {
        try {
            // A missing package name yields 0 instead of an exception.
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
