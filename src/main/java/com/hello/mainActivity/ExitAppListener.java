/*
 * Quits the app from a dialog button: it finishes the activity, then kills its own process, which
 * ends every other component running in it.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;

class ExitAppListener implements android.content.DialogInterface.OnClickListener {
	final ErrorActivity activity;
	ExitAppListener(ErrorActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
