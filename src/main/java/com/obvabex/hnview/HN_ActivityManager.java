/*
 * Keeps a process-wide list of live activities so a caller can finish all of them, or all but the
 * newest, in one call. HN_BaseActivity adds each activity in onCreate and removes it in onDestroy,
 * so the list holds them in creation order. The single shared instance is created lazily on first
 * use.
 */
package com.obvabex.hnview;

import android.app.Activity;

import com.obvabex.hnnet.HN_Log;

import java.util.LinkedList;
import java.util.List;

/**
 * ActivityManager
 */

public class HN_ActivityManager {
    private static final String TAG = "HN_ActivityManager";
    private static HN_ActivityManager instance;
    private List<Activity> mList = new LinkedList<Activity>();

    private HN_ActivityManager() {

    }

    // 单例模式中获取唯一的HN_ActivityManager 实例
    public static synchronized HN_ActivityManager getInstance() {
        // Built on the first call; the method is synchronized so two threads cannot each create an
        // instance.
        if (null == instance) {
            instance = new HN_ActivityManager();
        }
        return instance;
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    // Activity销毁时从容器中移除
    public void removeActivity(Activity activity) {
        mList.remove(activity);
    }

    // 遍历所有Activity并finish
    public void closeAllActivity() {
        try {
            // Any exception ends the loop and is only printed. Entries are not removed here; they
            // leave the list later, as each finished activity's onDestroy calls removeActivity.
            for (Activity activity : mList) {
                if (activity != null) {
                    HN_Log.e(TAG, "Release");
                }

                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关闭所有Activity,除了最后一个
    public void closeAllActivityExceptLast() {
        try {
            // On an empty list this index is -1, so get throws, the catch prints it, and the list
            // is left as it was.
            int lastIndex = mList.size() - 1;//要排除掉lastactivity的
            Activity lastActivity = mList.get(lastIndex);//这个就是过滤出来的Activity
            for (int j = 0; j < lastIndex; j++) {
                Activity activity = mList.get(j);
                if (activity != null) {
                    activity.finish();
                    HN_Log.e(TAG, "Release");
                }
            }
            // Rebuilds the list with only the survivor, e.g. [A, B, C] becomes [C] after A and B
            // are finished.
            mList.clear();
            mList.add(lastActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
