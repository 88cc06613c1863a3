/*
 * Handler implementing press-twice-to-exit. The first call shows a prompt and posts a message that
 * clears the flag after 2000 ms; a second call before then closes all activities through
 * HN_ActivityManager. As a no-argument Handler, it must be created on a thread with a Looper.
 */
package com.obvabex.hnengine;

import android.os.Handler;
import android.os.Message;

import com.obvabex.hnview.HN_ActivityManager;
import com.obvabex.hnview.HN_Toast;

/**
 * example:
 * private HN_Exit hnExit = new HN_Exit();
 * <p>
 * //返回主界面
 *
 * @Override public void onBackPressed() {
 * hnExit.exit_doubleClick();
 * }
 */
public class HN_Exit extends Handler {

    private boolean flag = false;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        flag = false;
    }

    public void exit_doubleClick() {
        if (!flag) {
            flag = true;
            HN_Toast.show("再按一次退出程序");
            sendEmptyMessageDelayed(0, 2000);
        } else {
            HN_ActivityManager.getInstance().closeAllActivity();
        }
    }
}
