/*
 * Static holders for screen metrics, storage path and app version details; numbers start at zero
 * and strings at "NoInfo" until a caller assigns them.
 */
package com.obvabex.hnengine;

public class HN_Util {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int densityDpi;
    public static String storagePath = "NoInfo";
    public static String versionName = "NoInfo";
    public static String versionCode = "NoInfo";
    public static String appName = "NoInfo";

}
