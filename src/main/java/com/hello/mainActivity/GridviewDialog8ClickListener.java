/*
 * Click handler that asks the owning Gridview to show dialog 8 and keeps no state of its own.
 */
package com.hello.mainActivity;

import android.view.View;

/**
 * 场馆选择输入框的点击Listener    显示id为8的Dialog
 */
class GridviewDialog8ClickListener implements View.OnClickListener {
	final Gridview gridview;

	GridviewDialog8ClickListener(Gridview gridview){
		this.gridview = gridview;
	}

	@Override
	public void onClick(View view) {
		gridview.showDialog(8);
	}

}
