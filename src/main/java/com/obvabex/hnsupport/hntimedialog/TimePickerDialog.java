package com.obvabex.hnsupport.hntimedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.TimePicker;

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
        radialPickerLayout = new RadialPickerLayout(getActivity());
        TimePicker timePicker = radialPickerLayout.timePicker;
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
        timePicker.setOnTimeChangedListener(this);
        return new AlertDialog.Builder(getActivity())
                .setView(radialPickerLayout)
                .setPositiveButton("确定", this)
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (vibrate) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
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
        onTimeSetListener.onTimeSet(radialPickerLayout, radialPickerLayout.timePicker.getHour(), radialPickerLayout.timePicker.getMinute());
    }
}
