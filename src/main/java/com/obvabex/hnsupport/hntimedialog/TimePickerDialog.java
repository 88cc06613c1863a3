/*
 * Shows the TimePicker held by a RadialPickerLayout inside an AlertDialog and reports hour and
 * minute to an OnTimeSetListener when OK is pressed. If closeOnSingleTapMinute is set, it reports
 * as soon as the minute changes. newInstance keeps the starting values and the listener in fields.
 * onSaveInstanceState stores the picker's hour and minute, and onCreateDialog restores them after
 * recreation. On recreation it also rebuilds the listener as an HN_TimeDialog from the "flag"
 * argument and the host activity. The 24-hour display follows is24HourMode each time the dialog is
 * built.
 */
package com.obvabex.hnsupport.hntimedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.TimePicker;

import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnview.HN_TimeDialog;

/**
 * 时间选择对话框，确定后回调 OnTimeSetListener
 */

public class TimePickerDialog extends DialogFragment implements TimePicker.OnTimeChangedListener, DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener onTimeSetListener;
    private RadialPickerLayout radialPickerLayout;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private boolean vibrate;
    private boolean closeOnSingleTapMinute;

    public static TimePickerDialog newInstance(OnTimeSetListener onTimeSetListener, int hourOfDay, int minute, boolean is24HourMode, boolean vibrate) {
        TimePickerDialog timePickerDialog = new TimePickerDialog();
        timePickerDialog.onTimeSetListener = onTimeSetListener;
        timePickerDialog.hourOfDay = hourOfDay;
        timePickerDialog.minute = minute;
        timePickerDialog.is24HourMode = is24HourMode;
        timePickerDialog.vibrate = vibrate;
        return timePickerDialog;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setCloseOnSingleTapMinute(boolean closeOnSingleTapMinute) {
        this.closeOnSingleTapMinute = closeOnSingleTapMinute;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {//重建后找回时间和回调(HN_TimeDialog 放入的 flag)
            // state[0] is the hour and state[1] the minute, matching onSaveInstanceState.
            int[] state = savedInstanceState.getIntArray("state");
            hourOfDay = state[0];
            minute = state[1];
            if (getArguments() != null)
                onTimeSetListener = new HN_TimeDialog(getArguments().getInt("flag"), (HN_Interface.IF_TimeDialog) getActivity());
        }
        radialPickerLayout = new RadialPickerLayout(getActivity());
        // The picker is a field of RadialPickerLayout, and all reads and writes in this class go
        // through it.
        TimePicker timePicker = radialPickerLayout.timePicker;
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setCurrentHour(hourOfDay);//setHour/setMinute 要 API 23
        timePicker.setCurrentMinute(minute);
        // Registered after the starting values are set, so setting them does not fire
        // onTimeChanged.
        timePicker.setOnTimeChangedListener(this);
        return new AlertDialog.Builder(getActivity())
                .setView(radialPickerLayout)
                .setPositiveButton("确定", this)
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads radialPickerLayout, so it relies on onCreateDialog having built it first.
        outState.putIntArray("state", new int[]{radialPickerLayout.timePicker.getCurrentHour(), radialPickerLayout.timePicker.getCurrentMinute()});
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (vibrate) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // An hour-only change leaves minuteTapped false, so a change from 9:30 to 10:30 keeps the
        // dialog open.
        boolean minuteTapped = minute != this.minute;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        if (closeOnSingleTapMinute && minuteTapped) {
            onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getCurrentHour is 0 to 23 even when the picker shows a 12-hour clock.
        onTimeSetListener.onTimeSet(radialPickerLayout, radialPickerLayout.timePicker.getCurrentHour(), radialPickerLayout.timePicker.getCurrentMinute());
    }
}
