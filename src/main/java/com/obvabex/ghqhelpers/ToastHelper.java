/*
 * Shows short toasts through one shared Toast and reuses it, so a new message replaces the current
 * one instead of queueing; init must be called before the first toast.
 */
package com.obvabex.ghqhelpers;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private static Toast sToast;

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void showToast(String content) {
        if (sToast == null) {
            sToast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(content);
        }

        sToast.show();
    }
}
