/*
 * Receives the end date picked in a date dialog, stores it in the Gridview's shared year, month
 * and day fields, and redraws the end field.
 */
package com.hello.mainActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class GridviewEndDateListener implements DatePickerDialog.OnDateSetListener {
	final Gridview gridview;

	GridviewEndDateListener(Gridview gridview){
		this.gridview = gridview;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// The month arrives from DatePickerDialog as zero-based, so January is 0, and it is stored
		// unchanged.
		gridview.year = year;
		gridview.month = month;
		gridview.day = day;
		
		gridview.updateEndView();
		gridview.startTime = gridview.startTimeView.getText().toString();
		// If the start field is still blank, updateStartView runs while the fields still hold this
		// date, so start is filled in too.
		if ((gridview.startTime == null) || "".equals(gridview.startTime)) {
			gridview.updateStartView();
		}		
	}

}
