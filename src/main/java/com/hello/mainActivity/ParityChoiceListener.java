/*
 * Applies the schedule entry picked from a list dialog. The picked index selects both a time and a
 * date from ShowScheduleLoader, and then the time and compare buttons are restyled to show that a
 * choice exists.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;

import com.hello.data.ShowScheduleLoader;

class ParityChoiceListener implements
		android.content.DialogInterface.OnClickListener {
	final ParityActivity activity;

	ParityChoiceListener(ParityActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.lastAction = "dianji"; 
		activity.selectedPosition = which;
		// showTimes and dates are read at the same index, so they must stay parallel and in the
		// dialog's order.
		activity.selectedTime = ShowScheduleLoader.showTimes.get(which);
		activity.selectedDate = ShowScheduleLoader.dates.get(which);
		activity.timeButton.setText(ShowScheduleLoader.dates.get(which));
		activity.timeButton.setTextSize(15);
		activity.timeButton.setBackgroundResource(R.drawable.xuanzebijia_s);
		activity.compareButton.setBackgroundResource(R.drawable.type_xuanzebijia_bt_bg);
		activity.compareButton.setText(activity.getResources().getString(R.string.gpbj));
		activity.compareButton.setTextSize(15);
	}
	
}
