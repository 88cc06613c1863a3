/*
 * Countdown that works in seconds and reports each tick and the finish to an IF_CountDownTimer.
 * Each report is tagged with a caller-chosen flag so one callback can tell timers apart.
 */
package com.obvabex.hnengine;

import android.os.CountDownTimer;

import com.obvabex.hnnet.HN_Interface;

public class HN_CountDownTimer extends CountDownTimer {

    int flag;
    HN_Interface.IF_CountDownTimer if_countDownTimer;

    public HN_CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Arguments are in seconds and are scaled to milliseconds, and the timer starts at once; for
     * example, 60 and 1 count down a minute in one-second steps.
     */
    public HN_CountDownTimer(int flag, HN_Interface.IF_CountDownTimer if_countDownTimer, long second_millisInFuture, long second_countDownInterval) {
        super(second_millisInFuture * 1000, second_countDownInterval * 1000);
        this.flag = flag;
        this.if_countDownTimer = if_countDownTimer;
        this.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time is passed in whole seconds by integer division, so 59999 ms is reported
        // as 59.
        if (if_countDownTimer != null)//两个参数的构造没有回调
            if_countDownTimer.onTick_CountTimer(flag, millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        if (if_countDownTimer != null)
            if_countDownTimer.onFinish_CountTimer(flag);

    }
}
