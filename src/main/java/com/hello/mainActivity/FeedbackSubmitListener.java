/*
 * Sends feedback typed into a dialog. It checks for a network, requires non-empty content, starts
 * MainService if it is not running, and queues the title and content as a task for that service.
 */
package com.hello.mainActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.NetworkUtil;

import java.util.HashMap;

class FeedbackSubmitListener implements android.view.View.OnClickListener {
	final MoreActivity activity;
	private final EditText contentInput;
	private final EditText titleInput;
	private final AlertDialog dialog;

	FeedbackSubmitListener(MoreActivity moreActivity, EditText contentInput,
			EditText titleInput, AlertDialog dialog) {
		activity = moreActivity;
		this.contentInput = contentInput;
		this.titleInput = titleInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With no network nothing is sent, and the dialog stays open with its text.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.intent_set, Toast.LENGTH_LONG)
					.show();
		} else {
			// The title may be empty; only empty content is refused, which again leaves the dialog
			// open.
			if (contentInput.getText().toString() != null
					&& !"".equals(contentInput.getText().toString())) {
				// start the service if it is not running
				if (!MainService.running) {
					Intent intent = new Intent(activity, MainService.class);
					activity.startService(intent);
				}
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("title", titleInput.getText().toString());
				params.put("content", contentInput.getText().toString());
				MainService.addTask(new TaskMessage(20,
						params));
				// Fields are cleared and the dialog closed only after the task is queued, so a
				// refused submit keeps what the user typed.
				contentInput.setText("");
				titleInput.setText("");
				dialog.cancel();
			} else {
				Toast.makeText(activity, R.string.fankui, Toast.LENGTH_LONG).show();
			}
		}
	}
}
