/*
 * Dialog button handler that starts the error activity's update check over again.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;

class FinishErrorListener implements android.content.DialogInterface.OnClickListener {
	final ErrorActivity activity;
	FinishErrorListener(ErrorActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startUpdateCheck();
	}
}
