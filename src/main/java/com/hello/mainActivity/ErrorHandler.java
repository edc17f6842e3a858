/*
 * Carries the update flow's screen work onto the handler's thread. Messages posted by
 * DownloadThread and VersionCheckTask are matched by their what code to the upgrade dialog, the
 * no-network dialog, or a toast followed by a new update check.
 */
package com.hello.mainActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ErrorHandler extends Handler {
	final ErrorActivity activity;
	ErrorHandler(ErrorActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes other than these four are ignored.
		switch (msg.what) {
		case ErrorActivity.msgUpgrade:
			activity.showUpgradeDialog();
			break;
		case ErrorActivity.msgNoNetwork:
			if (activity.dialogBuilder != null) {
				activity.dialogBuilder.create().show();
			}
			break;
		case ErrorActivity.msgDownloadFailed:
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.xzxbbsb),
					Toast.LENGTH_LONG).show();
			activity.startUpdateCheck();
			break;
		case ErrorActivity.msgError:
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.wzdhdxsb),
					Toast.LENGTH_LONG).show();
			activity.startUpdateCheck();
			break;
		}
	}

}
