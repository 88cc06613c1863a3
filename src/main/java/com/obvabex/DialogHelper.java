/*
 * Static shortcuts for showing an alert dialog with one or two buttons, and an indeterminate
 * progress dialog.
 */
package com.obvabex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    public static void showDialog(Context context, String title, String message,
                                  String positive, DialogInterface.OnClickListener positiveListener) {
        // Null text for the negative button leaves only the positive button on screen.
        showDialog(context, title, message, positive, positiveListener, null, null);
    }

    /**
     * 提示框：只能通过按钮关闭，按钮执行调用者的回调
     */
    public static void showDialog(Context context, String title, String message,
                                  String positive, DialogInterface.OnClickListener positiveListener,
                                  String negative, DialogInterface.OnClickListener negativeListener) {
        // The dialog is built and shown at once and not returned, so only its buttons can close
        // it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }

    public static ProgressDialog showProgressDialog(Context context, boolean cancelable, String title, String message) {
        // The true argument makes the progress indeterminate; the returned dialog is the caller's
        // to dismiss.
        return ProgressDialog.show(context, title, message, true, cancelable);
    }
}
