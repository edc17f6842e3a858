/*
 * Dialog click listener that logs out by opening LogoutActivity with an extra and then finishing
 * the current activity.
 */
package com.hello.service;

import android.content.DialogInterface;
import android.content.Intent;

import com.hello.mainActivity.LogoutActivity;

/**
 * 注销功能
 * 
 */
class LogoutClickListener implements DialogInterface.OnClickListener {

	final HelloActivity activity;

	LogoutClickListener(HelloActivity helloactivity) {
		activity = helloactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// 退出程序
		Intent logoutIntent = new Intent(activity, LogoutActivity.class);
		logoutIntent.putExtra("f", "t");
		activity.startActivity(logoutIntent);
		// Finishing after the start removes this screen, so Back does not return to it.
		activity.finish();
	}
}
