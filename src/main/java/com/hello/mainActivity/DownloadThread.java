/*
 * Runs off the main thread to fetch the package named by the first update entry, wait one second,
 * install it and close the progress dialog. Any failure instead posts msgDownloadFailed to the
 * activity's handler, which ErrorHandler turns into a toast and a new update check.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.os.Message;

import com.hello.util.ApiUrls;

import java.io.File;

class DownloadThread extends Thread {
	final ErrorActivity activity;
	private final ProgressDialog dialog;
	DownloadThread(ErrorActivity mainActivity, ProgressDialog progressDialog) {
		activity = mainActivity;
		dialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			String url = "";
			if (ErrorActivity.updateList != null) {
				url = ApiUrls.ImageServerUrl
						+ ErrorActivity.updateList.get(0).getLabel();
			}
			File file = activity.downloadApk(url, dialog);
			sleep(1000);
			activity.installApk(file);
			dialog.dismiss();
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = ErrorActivity.msgDownloadFailed;
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
