/*
 * Clears the time filter when the reset button is pressed. It restores the default button label
 * and empties both stored times and both text fields, so a later confirm sees them blank.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;

/**
 * 筛选栏目时间Dialog重置按钮点击的Listener
 */
class GridviewTimeResetListener implements DialogInterface.OnClickListener {
	final Gridview gridview;

	GridviewTimeResetListener(Gridview gridview){
		this.gridview = gridview;
	}
	public void onClick(DialogInterface dialog, int which) {
		gridview.timeButton.setText(R.string.selecttime);			
		gridview.startTime = "";
		gridview.endTime = "";						
		gridview.startTimeView.setText("");
		gridview.endTimeView.setText("");
	
	}

}
