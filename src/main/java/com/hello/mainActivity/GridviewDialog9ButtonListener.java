/*
 * Click handler for the time filter field that asks the owning Gridview to show dialog 9.
 */
package com.hello.mainActivity;

import android.view.View;

/**
 * 时间筛选输入框点击事件  id=9
 */
class GridviewDialog9ButtonListener implements View.OnClickListener {
	 final Gridview gridview;

	 GridviewDialog9ButtonListener(Gridview gridview){
		 this.gridview=gridview;
	 }
	public void onClick(View view) {
		gridview.showDialog(9);

	}

}
