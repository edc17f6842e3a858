/*
 * Applies the time filter when the dialog's confirm button is pressed. It copies both text fields
 * into the Gridview's startTime and endTime, then builds the time button's label from whichever of
 * them are filled.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;
import android.util.Log;

/**
 * 筛选栏目时间Dialog确认按钮点击的Listener
 */
class GridviewTimeConfirmListener implements DialogInterface.OnClickListener{
	final Gridview gridview;

	GridviewTimeConfirmListener(Gridview gridview){
		this.gridview = gridview;
	}
	public void onClick(DialogInterface dialog, int which) {
		gridview.startTime = gridview.startTimeView.getText().toString();
		gridview.endTime = gridview.endTimeView.getText().toString();
		Log.i("time",gridview.startTime);
		Log.i("time",gridview.endTime);
		// The three tests exclude each other. Both filled gives the cong string, start, the zhi
		// string and end. When both are empty, none match and the button keeps its previous label.
		if ((!"".equals(gridview.startTime)) && (!"".equals(gridview.endTime))) {
			gridview.timeButton.setText(gridview.getResources().getString(R.string.cong)+gridview.startTime+gridview.getResources().getString(R.string.zhi)+gridview.endTime);
		}
		if ((!"".equals(gridview.startTime)) && ("".equals(gridview.endTime))) {
			gridview.timeButton.setText(gridview.getResources().getString(R.string.starttime)+gridview.startTime);
		}
		if (("".equals(gridview.startTime)) && (!"".equals(gridview.endTime))) {
			gridview.timeButton.setText(gridview.getResources().getString(R.string.endtime)+gridview.endTime);
		}
	}

}
