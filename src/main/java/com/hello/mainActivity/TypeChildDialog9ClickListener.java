/*
 * Click handler that asks the owning TypeChildActivity to show dialog 9 and keeps no state.
 */
package com.hello.mainActivity;

import android.view.View;

/**
 * 时间筛选输入框点击事件   显示id为9的Dialog
 */
class TypeChildDialog9ClickListener implements View.OnClickListener {
	final TypeChildActivity activity;

	TypeChildDialog9ClickListener(TypeChildActivity activity){
		this.activity = activity;

	}

	
	public void onClick(View view) {
		activity.showDialog(9);
	}

}
