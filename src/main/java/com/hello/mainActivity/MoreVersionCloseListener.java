/*
 * Closes the version screen by finishing its activity when the close button is clicked.
 */
package com.hello.mainActivity;

import android.view.View;

/**
 * 版本介绍   点击关闭按钮执行的ClickListener
 *
 */
class MoreVersionCloseListener implements View.OnClickListener {
	final MoreRersionActivity activity;

	MoreVersionCloseListener(MoreRersionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
