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
    private HN_ProgressDialog HNProgressDialog = null;

    public HN_ProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public HN_ProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public HN_ProgressDialog createDialog(Context context) {

        HNProgressDialog = new HN_ProgressDialog(context,
                R.style.HN_ProgressDialog);
        HNProgressDialog.setContentView(R.layout.view_hnprogress);
        HNProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        HNProgressDialog.setCancelable(false);

        return HNProgressDialog;
    }

    public void startProgressDialog() {
        if (HNProgressDialog == null) {
            HNProgressDialog = createDialog(context);
        }
        HNProgressDialog.show();
    }

    public void stopProgressDialog() {
        if (HNProgressDialog != null) {
            HNProgressDialog.dismiss();
            HNProgressDialog = null;
        }
    }
}
