/*
 * Handles the start date picked in a date dialog. It stores year, month and day on the Gridview
 * and redraws the start field. It then calls computeEndDate after the shared fields already hold
 * the new date.
 */
package com.hello.mainActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 开始获筛选栏目选中时间后所调用的Listener  配合OnDateSetListener接口使用 更新UI
 *
 */
class GridviewStartDateListener implements DatePickerDialog.OnDateSetListener {
	final Gridview gridview;

	GridviewStartDateListener(Gridview gridview){
		this.gridview = gridview;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		gridview.year = year;
		gridview.month = month;
		gridview.day = day;
		gridview.updateStartView();
		gridview.computeEndDate();
	}

}
