/*
 * Shows a time picker that starts at the current hour and minute. It reports the chosen time,
 * tagged with a caller-supplied flag, to an IF_TimeDialog callback through onTimeSet.
 */
package com.obvabex.hnview;

import android.app.FragmentManager;
import android.os.Bundle;

import com.obvabex.hnnet.HN_Interface;
import com.obvabex.hnsupport.hntimedialog.RadialPickerLayout;
import com.obvabex.hnsupport.hntimedialog.TimePickerDialog;

import java.util.Calendar;

public class HN_TimeDialog implements TimePickerDialog.OnTimeSetListener {

	HN_Interface.IF_TimeDialog if_timeDialog;
	FragmentManager fragmentManager;
	TimePickerDialog timePickerDialog;
	Calendar calendar;
	int flag;
	boolean vibrate;
	
	public HN_TimeDialog(int flag, FragmentManager fragmentManager, HN_Interface.IF_TimeDialog if_timeDialog, boolean vibrate){
		
		this.flag = flag;
		this.fragmentManager = fragmentManager;
		this.if_timeDialog = if_timeDialog;
		this.vibrate = vibrate;
		
		exec();
	}

	/**
	 * Builds a listener only: exec() is not called, so no picker is shown, but onTimeSet still
	 * forwards a time together with this flag.
	 */
	public HN_TimeDialog(int flag, HN_Interface.IF_TimeDialog if_timeDialog){//时间对话框重建后的回调，不再弹出
		this.flag = flag;
		this.if_timeDialog = if_timeDialog;
	}
	
	private void exec(){

		calendar = Calendar.getInstance();
		timePickerDialog = TimePickerDialog.newInstance(
			this, 
			calendar.get(Calendar.HOUR_OF_DAY),
			calendar.get(Calendar.MINUTE), 
			false, 
			false
		);
		
		timePickerDialog.setVibrate(vibrate);
		timePickerDialog.setCloseOnSingleTapMinute(false);
		Bundle bundle = new Bundle();
		// The flag is stored in the fragment arguments under "flag", so it travels with the dialog
		// fragment.
		bundle.putInt("flag", flag);
		timePickerDialog.setArguments(bundle);
		timePickerDialog.show(fragmentManager, "timepicker");
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		// The flag lets a single callback tell apart several pickers opened by the same caller.
		if_timeDialog.timeDialogFinish(flag, hourOfDay, minute);
	}
}
