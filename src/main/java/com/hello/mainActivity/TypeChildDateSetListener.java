/*
 * Stores the picked date in the TypeChildActivity's year, month and day fields and writes it to
 * the start text. It then calls updateEndDate once those fields hold the new date.
 */
package com.hello.mainActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TypeChildDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TypeChildActivity activity;

	TypeChildDateSetListener(TypeChildActivity activity){
		this.activity = activity;

	}
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		activity.year = year;
		activity.month = month;
		activity.day = day;
		activity.setStartTimeText();
		activity.updateEndDate();
	}

}
