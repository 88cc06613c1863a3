/*
 * Keeps library-wide settings in static fields: a base URL, three timeout values, a logging switch
 * and three drawable ids for the image placeholder, failure and retry states. Each getter and
 * setter reads or writes its field directly, with no checks or locking, so a value set from app
 * code only affects reads made after it; HN_Fresco, for one, reads the three image ids on every
 * load.
 */
package com.obvabex.hnnet;

import com.obvabex.mylibrary.R;

public class HN_Config {

    private static String base_url = "http://baidu.com";

    private static int connectTimeout = 8;

    private static int readTimeout = 5;

    private static int writeTimeout = 5;

    private static boolean isPrintLog = true;

    /**
     * Defaults come from the library's own drawable resources; the setters below replace them for
     * every later HN_Fresco load.
     */
    private static int PlaceholderImage_id = R.drawable.ic_launcher;

    private static int FailureImage_id = R.drawable.util_status_fail;

    private static int RetryImage_id = R.drawable.util_status_url_retry;


    public static String getBase_url() {
        return base_url;
    }

    /**
     * Stored exactly as given; no slash is added or removed and the value is not checked to be a
     * URL.
     */
    public static void setBase_url(String base_url) {
        HN_Config.base_url = base_url;
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static void setConnectTimeout(int connectTimeout) {
        HN_Config.connectTimeout = connectTimeout;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static void setReadTimeout(int readTimeout) {
        HN_Config.readTimeout = readTimeout;
    }

    public static int getWriteTimeout() {
        return writeTimeout;
    }

    public static void setWriteTimeout(int writeTimeout) {
        HN_Config.writeTimeout = writeTimeout;
    }

    public static boolean isPrintLog() {
        return isPrintLog;
    }

    public static void setIsPrintLog(boolean isPrintLog) {
        HN_Config.isPrintLog = isPrintLog;
    }


    // Fresco 占位图片
    public static int getPlaceholderImage_id() {
        return PlaceholderImage_id;
    }
    // Fresco 占位图片
    public static void setPlaceholderImage_id(int placeholderImage_id) {
        PlaceholderImage_id = placeholderImage_id;
    }

    // Fresco 失败图片
    public static int getFailureImage_id() {
        return FailureImage_id;
    }
    // Fresco 失败图片
    public static void setFailureImage_id(int failureImage_id) {
        FailureImage_id = failureImage_id;
    }

    // Fresco 重试图片
    public static int getRetryImage_id() {
        return RetryImage_id;
    }
    // Fresco 重试图片
    public static void setRetryImage_id(int retryImage_id) {
        RetryImage_id = retryImage_id;
    }
}
