/*
 * Opens the dialog with id 8 on the owning Gridview whenever the attached view is clicked.
 */
package com.hello.mainActivity;

import android.view.View;

/**
 * id=8  场馆筛选输入框事件监听器
 */
class GridviewDialog8ButtonListener implements View.OnClickListener {
	final Gridview gridview;

	GridviewDialog8ButtonListener(Gridview gridview){
		this.gridview = gridview;
	}

	public void onClick(View view) {
		gridview.showDialog(8);
	}

}
