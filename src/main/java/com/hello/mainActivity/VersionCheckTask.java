/*
 * Checks for an app update off the main thread, then chooses on the main thread between restarting
 * the check and offering an upgrade. doInBackground fetches the update list and photos, and a
 * failure posts msgNoNetwork. onPostExecute reads the static ErrorActivity.updateList directly,
 * not its result argument.
 */
package com.hello.mainActivity;

import android.os.AsyncTask;
import android.os.Message;

import com.hello.data.PhotoLoader;

class VersionCheckTask extends AsyncTask<Object, Void, Object> {
	final ErrorActivity activity;

	VersionCheckTask(ErrorActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			ErrorActivity.fetchUpdates();
			PhotoLoader.loadPhotos();
		} catch (Exception e) {
			e.printStackTrace();
			if (activity.dialogBuilder != null) {
				// Shown by the handler on the main thread, not from this worker thread.
				activity.handler.sendEmptyMessage(ErrorActivity.msgNoNetwork);
			}
		}
		return ErrorActivity.updateList;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (ErrorActivity.updateList != null) {
			// Example: a tag of 5 with upgradeVersion 7 restarts the check, while a tag of 7 or
			// more posts msgUpgrade so the handler shows the upgrade dialog.
			if(Integer.parseInt(ErrorActivity.updateList.get(0).getTag())<activity.upgradeVersion){
				activity.startUpdateCheck();
			}else{
				Message msg = new Message();
				msg.what = ErrorActivity.msgUpgrade;
				activity.handler.sendMessage(msg);
			}
		} else {
			// A null list builds and shows the stored dialog directly on the main thread.
			if (activity.dialogBuilder != null) {
				activity.dialogBuilder.create().show();
			}
		}
	}

}
