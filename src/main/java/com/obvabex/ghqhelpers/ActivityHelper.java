/*
 * Static helpers for starting activities and for closing the app. A shared list records the
 * activities that callers register, and exitApp finishes every one still open when it is called
 * twice within two seconds. The start methods wrap an optional Bundle under KEY_BUNDLE, so the
 * started activity reads it back with that key.
 */
package com.obvabex.ghqhelpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityHelper {
    public static final String KEY_BUNDLE = "KEY_BUNDLE";

    /**
     * Filled only through addActivity and removeActivity; an activity that was never added is not
     * finished by exitApp.
     */
    public static List<Activity> sActivities = new ArrayList<>();


    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }


    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    private static long mExitTime = 0;

    /**
     * 双击退出
     */
    public static void exitApp() {
        // The first call records the time, and a second call within 2000 ms finishes the
        // activities; for example, calls at 10000 and 11500 differ by 1500. The stored time is not
        // reset after finishing.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis();
        } else {
            for (Activity item : sActivities) {
                if (!item.isFinishing()){
                    item.finish();
                }
            }
        }
    }

    /**
     * 打开一个Activity
     */
    public static void changeActivity(Context context, Bundle bundle, Class<?> class_name) {
        // A flag of -1 means no flags are set on the intent.
        changeActivity(context,bundle,class_name,-1);
    }

    public static void changeActivity(Context context, Bundle bundle, Class<?> class_name,int flag) {
        Intent intent = new Intent(context, class_name);
        if (bundle != null)
            intent.putExtra(KEY_BUNDLE, bundle);
        // Any value of zero or more replaces the intent's flags through setFlags instead of adding
        // to them.
        if (flag>=0){
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    public static void changeActivityForResult(Activity activity, Bundle bundle, Class<?> class_name, int requestCode) {
        Intent intent = new Intent(activity, class_name);
        if (bundle != null)
            intent.putExtra(KEY_BUNDLE, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void changeActivityForResult(Fragment fragment, Bundle bundle, Class<?> class_name, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), class_name);
        if (bundle != null)
            intent.putExtra(KEY_BUNDLE, bundle);
        // Starting from the fragment routes the result to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }
}
