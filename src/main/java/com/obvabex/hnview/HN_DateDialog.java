/*
 * Shows a date picker that starts on today's date and forwards the picked date, with a 1-based
 * month and the caller's flag, to an IF_DateDialog callback. One constructor shows the picker at
 * once. The other only attaches a callback for a picker that already exists, such as one restored
 * after recreation.
 */
package com.obvabex.hnview;

import android.app.FragmentManager;
import android.os.Bundle;

import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnnet.HN_Log;
import com.obvabex.hnsupport.hndatedialog.DatePickerDialog;

import java.util.Calendar;

/**
 * HN_DateDialog
 */

public class HN_DateDialog implements DatePickerDialog.OnDateSetListener {
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    int flag;
    FragmentManager fragmentManager;
    HN_Interface.IF_DateDialog if_dateDialog;
    boolean vibrate;

    public HN_DateDialog(int flag, FragmentManager fragmentManager, HN_Interface.IF_DateDialog if_dateDialog, boolean vibrate) {
        this.flag = flag;
        this.fragmentManager = fragmentManager;
        this.if_dateDialog = if_dateDialog;
        this.vibrate = vibrate;
        exec();
    }

    public HN_DateDialog(int flag, HN_Interface.IF_DateDialog if_dateDialog) {//日期对话框重建后的回调，不再弹出
        this.flag = flag;
        this.if_dateDialog = if_dateDialog;
    }

    private void exec() {
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the picker is set up with zero-based months.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        datePickerDialog.setVibrate(vibrate);
        // Years outside 1930 to 2030 cannot be chosen.
        datePickerDialog.setYearRange(1930, 2030);
        datePickerDialog.setCloseOnSingleTapDay(false);
        Bundle bundle = new Bundle();
        // The flag travels in the fragment's arguments under "flag". Arguments are kept when a
        // fragment is recreated, so the flag can be read back for the second constructor.
        bundle.putInt("flag", flag);
        datePickerDialog.setArguments(bundle);
        datePickerDialog.show(fragmentManager, "datepicker");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        HN_Log.e("DASD", "DSAD");
        // Converts the zero-based month, e.g. 0 for January becomes 1.
        if_dateDialog.dateDialogFinish(flag, year, monthOfYear + 1, dayOfMonth);
    }
}
