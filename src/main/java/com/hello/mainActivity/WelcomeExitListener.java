/*
 * On any button, finishes the ErrorActivity and then kills the app's own process, which ends every
 * activity and service running in it.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;
import android.os.Process;

class WelcomeExitListener implements DialogInterface.OnClickListener {
	final ErrorActivity activity;

	WelcomeExitListener(ErrorActivity welcomeActivity) {
		this.activity=welcomeActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity. finish();
		Process.killProcess(Process.myPid());
		
	}
}
