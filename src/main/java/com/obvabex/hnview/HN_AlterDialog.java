/*
 * Builds and immediately shows a non-cancelable alert with a title, message, icon and two buttons,
 * and reports the tapped button to an IF_AlterDialog listener. The caller's flag is passed back
 * unchanged, so one listener can tell several dialogs apart.
 */
package com.obvabex.hnview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obvabex.hnnet.HN_Interface;

/**
 * 提示对话框
 */

public class HN_AlterDialog {
    int flag;
    HN_Interface.IF_AlterDialog if_alterDialog;
    Context context;
    String title;
    String message;
    String posiName;
    String negaName;
    int icon;

    public HN_AlterDialog(int flag, HN_Interface.IF_AlterDialog if_alterDialog, Context context, String title, String message, String posiName, String negaName, int icon) {
        this.flag = flag;
        this.if_alterDialog = if_alterDialog;
        this.context = context;
        this.title = title;
        this.message = message;
        this.posiName = posiName;
        this.negaName = negaName;
        this.icon = icon;
        // Constructing the object is enough to show the dialog; no separate call is needed.
        create();
    }

    public void create() {
        AlertDialog.Builder alertDialog_Builder = new AlertDialog.Builder(context);
        alertDialog_Builder.setTitle(title);
        alertDialog_Builder.setMessage(message);
        alertDialog_Builder.setIcon(icon);
        // Back presses and outside taps are ignored, so the dialog closes only through one of the
        // two buttons, and each button reports to the listener.
        alertDialog_Builder.setCancelable(false);
        alertDialog_Builder.setPositiveButton(posiName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is closed before the listener runs, so a listener that opens another
                // dialog does not stack it on top of this one.
                dialogInterface.dismiss();//关闭对话框
                if_alterDialog.posiActionListener(flag);
            }
        });
        alertDialog_Builder.setNegativeButton(negaName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();//关闭对话框
                if_alterDialog.negaActionListener(flag);
            }
        });
        alertDialog_Builder.create().show();
    }
}
