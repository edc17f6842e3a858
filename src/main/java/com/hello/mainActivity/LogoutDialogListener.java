/*
 * On any dialog button, opens LogoutActivity with extra f set to "t" and finishes the
 * HelloBufferActivity, so Back does not return to it.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutDialogListener implements DialogInterface.OnClickListener {
	final HelloBufferActivity activity;

	LogoutDialogListener(HelloBufferActivity helloBufferActivity) {
		this.activity=helloBufferActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, LogoutActivity.class);
		intent.putExtra("f", "t");
		activity.startActivity(intent);
		activity.finish();
	}
}
