/*
 * Takes the picked date, stores year, month and day on the TypeChildActivity and refreshes its
 * end-time text; when the start-time field is still empty it fills that as well.
 */
package com.hello.mainActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
	final TypeChildActivity activity;

	DatePickerListener(TypeChildActivity typeChildActivity) {
		this.activity= typeChildActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		activity.year = year;
		// DatePickerDialog reports the month zero-based (0 for January), and it is stored
		// unchanged.
		activity.month = month;
		activity.day = day;
		activity.setEndTimeText();
		activity.startDate=activity.startTimeText.getText().toString();
		if(activity.startDate==null||"".equals(activity.startDate)){
			activity.setStartTimeText();
		}
	}
}
