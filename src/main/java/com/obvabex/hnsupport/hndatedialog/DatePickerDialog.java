/*
 * Shows a platform DatePicker inside an AlertDialog and reports the chosen date to an
 * OnDateSetListener when OK is pressed. If closeOnSingleTapDay is set, it reports as soon as a
 * different day is tapped. newInstance keeps the listener and starting date in fields, not
 * arguments. For that reason onSaveInstanceState writes the picker's date and the year range into
 * an int array, and onCreateDialog reads them back after recreation. On recreation it also
 * rebuilds the listener as an HN_DateDialog from the "flag" argument and the host activity. The
 * picker allows dates from 1 January of minYear through 31 December of maxYear.
 */
package com.obvabex.hnsupport.hndatedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.DatePicker;

import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnview.HN_DateDialog;

import java.util.Calendar;

/**
 * 日期选择对话框，确定后回调 OnDateSetListener（月份从0开始）
 */

public class DatePickerDialog extends DialogFragment implements DatePicker.OnDateChangedListener, DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener onDateSetListener;
    private DatePicker datePicker;
    private int year;
    private int month;
    private int day;
    private int minYear = 1900;//未调用 setYearRange 时的范围
    private int maxYear = 2100;
    private boolean vibrate;
    private boolean closeOnSingleTapDay;

    public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int month, int day, boolean vibrate) {
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        datePickerDialog.onDateSetListener = onDateSetListener;
        datePickerDialog.year = year;
        datePickerDialog.month = month;
        datePickerDialog.day = day;
        datePickerDialog.vibrate = vibrate;
        return datePickerDialog;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
        this.closeOnSingleTapDay = closeOnSingleTapDay;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {//重建后找回日期、范围和回调(HN_DateDialog 放入的 flag)
            // The array order matches onSaveInstanceState: year, month, day, minYear, maxYear.
            int[] state = savedInstanceState.getIntArray("state");
            year = state[0];
            month = state[1];
            day = state[2];
            minYear = state[3];
            maxYear = state[4];
            // The host activity must implement HN_Interface.IF_DateDialog, or the cast on the next
            // line throws ClassCastException.
            if (getArguments() != null)
                onDateSetListener = new HN_DateDialog(getArguments().getInt("flag"), (HN_Interface.IF_DateDialog) getActivity());
        }
        datePicker = new DatePicker(getActivity());
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time-of-day fields, so both bounds fall at midnight instead of the
        // current time.
        calendar.clear();
        calendar.set(minYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
        calendar.set(maxYear, Calendar.DECEMBER, 31);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        // month is zero-based as in Calendar, so 0 is January. This call also registers this
        // dialog as the change listener.
        datePicker.init(year, month, day, this);
        return new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setPositiveButton("确定", this)
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads datePicker, so it relies on onCreateDialog having built the picker first.
        outState.putIntArray("state", new int[]{datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), minYear, maxYear});
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (vibrate) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Compared before day is overwritten. Changing month or year while the day number stays
        // the same, e.g. 15 March to 15 April, does not count as a day tap.
        boolean dayTapped = dayOfMonth != day;
        this.year = year;
        month = monthOfYear;
        day = dayOfMonth;
        if (closeOnSingleTapDay && dayTapped) {
            // Reports through the same path as the OK button, then closes the dialog.
            onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the picker rather than the fields, so the listener gets the date shown on screen.
        onDateSetListener.onDateSet(this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }
}
