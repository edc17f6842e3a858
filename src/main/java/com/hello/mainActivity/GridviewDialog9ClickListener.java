/*
 * Click handler that asks the owning Gridview to show dialog 9 and keeps no state of its own.
 */
package com.hello.mainActivity;

import android.view.View;

/**
 * 时间选择输入框的点击事件监听器   显示id为9的Dialog
 */
class GridviewDialog9ClickListener implements View.OnClickListener {
	final Gridview gridview;

	GridviewDialog9ClickListener(Gridview gridview){
		this.gridview=gridview;
	}
	@Override
	public void onClick(View view) {
		gridview.showDialog(9);
	}

}
