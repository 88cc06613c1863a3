/*
 * Shows a centered, non-cancelable loading dialog. The object itself is never shown.
 * startProgressDialog lazily builds a second instance with the HN_ProgressDialog style and the
 * view_hnprogress layout and shows that one. stopProgressDialog dismisses it and drops it, so the
 * next start builds a fresh one.
 */
package com.obvabex.hnview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.obvabex.mylibrary.R;

/**
 * 加载对话框
 */

public class HN_ProgressDialog extends Dialog {

    private Context context = null;
    /**
     * The dialog that is actually shown; null while none is held.
     */
    private HN_ProgressDialog progressDialog = null;

    public HN_ProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public HN_ProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Stores the new dialog in progressDialog as well as returning it.
     */
    public HN_ProgressDialog createDialog(Context context) {

        progressDialog = new HN_ProgressDialog(context,
                R.style.HN_ProgressDialog);
        progressDialog.setContentView(R.layout.view_hnprogress);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    public void startProgressDialog() {
        // Repeated starts reuse the same dialog for as long as it is held.
        if (progressDialog == null) {
            progressDialog = createDialog(context);
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
