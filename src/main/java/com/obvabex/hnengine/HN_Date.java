/*
 * Splits seconds into days, hours, minutes and seconds: 90061 gives 1天1小时1分1秒.
 */
package com.obvabex.hnengine;

public class HN_Date {

    /**
     * 倒计时显示,如 1天2小时3分4秒
     *
     * @param second 剩余秒数
     */
    public static String getCountDown_day(long second) {
        return second / 86400 + "天" + second % 86400 / 3600 + "小时" + second % 3600 / 60 + "分" + second % 60 + "秒";
    }
}
