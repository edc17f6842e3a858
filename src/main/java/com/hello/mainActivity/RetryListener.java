/*
 * Dialog button handler that reopens the download dialog so the update can be tried again.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;

class RetryListener implements android.content.DialogInterface.OnClickListener {
	final ErrorActivity activity;
	RetryListener(ErrorActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showDownloadDialog();
	}
}
