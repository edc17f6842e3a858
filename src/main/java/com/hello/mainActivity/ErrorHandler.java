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
		switch (msg.what) {
		case 1:
			activity.showUpgradeDialog();
			break;
		case 2:
			if (activity.dialogBuilder != null) {
				activity.dialogBuilder.create().show();
			}
			break;
		case 3:
			// download failed
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.xzxbbsb),
					Toast.LENGTH_LONG).show();
			activity.startUpdateCheck();
			break;
		case 4:
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.wzdhdxsb),
					Toast.LENGTH_LONG).show();
			activity.startUpdateCheck();
			break;
		}
	}

}
