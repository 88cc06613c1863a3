/*
 * Provides window setup and copies screen metrics, the external files path and the package's
 * version and name into HN_Util's static fields. setScreen is static and must run before
 * setContentView. The other setters need an instance, and each reads fresh from the given Context.
 */
package com.obvabex.hnengine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕设置,以及把屏幕/存储/版本信息存入 HN_Util
 */

public class HN_Control {

    /**
     * 在 setContentView 之前调用
     *
     * @param noTitle    去掉标题栏
     * @param landscape  横屏(否则竖屏)
     * @param fullScreen 全屏
     */
    public static void setScreen(Activity activity, boolean noTitle, boolean landscape, boolean fullScreen) {
        // requestWindowFeature fails once content has been set, which is why this method must run
        // before setContentView.
        if (noTitle) {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (fullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int px2dip(Context context, float px) {
        // Adding 0.5 before the cast rounds to nearest: 30 px at density 2.0 gives 15.5, stored as
        // 15; 31 px gives 16.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixel sizes follow the current orientation, so the stored values differ after a rotation
        // unless this runs again.
        HN_Util.screenWidth = dm.widthPixels;
        HN_Util.screenHeight = dm.heightPixels;
        HN_Util.density = dm.density;
        HN_Util.densityDpi = dm.densityDpi;
    }

    /**
     * 下载文件的存放目录
     */
    public void setStoragePath(Context context) {
        // The app-specific external directory is removed along with the app.
        HN_Util.storagePath = context.getExternalFilesDir(null).getAbsolutePath();
    }

    public void setVersionCode(Context context) {
        // Stored as a string here, while AppConfigHelper returns the same number as an int.
        HN_Util.versionCode = String.valueOf(getPackageInfo(context).versionCode);
    }

    public void setVersionName(Context context) {
        HN_Util.versionName = getPackageInfo(context).versionName;
    }

    public void setAppName(Context context) {
        HN_Util.appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package becomes an unchecked exception, so the setters above declare none;
            // AppConfigHelper returns 0 in the same case.
            throw new RuntimeException(e);
        }
    }
}
