/*
 * Applies the date filter chosen in the TypeChildActivity's time dialog when confirm is pressed.
 * It copies both date fields into startDate and endDate and labels the spinner view with whichever
 * dates are set. It then asks MainService for a fresh listing with task 9. Paging and stored shows
 * are reset whether or not the request is sent.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.hello.data.ShowIndexLoader;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;

import java.util.HashMap;

class TypeChildTimeConfirmListener implements DialogInterface.OnClickListener {
	final TypeChildActivity activity;

	TypeChildTimeConfirmListener(TypeChildActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		activity.startDate = activity.startTimeText.getText().toString();
		activity.endDate = activity.endTimeText.getText().toString();
		Log.i("time",activity.startDate);
		Log.i("time",activity.endDate);
		// hasNetwork is the flag cached on the activity. With no network, neither the label nor
		// the request is produced.
		if (!activity.hasNetwork) {
			Toast.makeText(activity, activity.getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
		} else {
			// At most one of the three tests passes. With both dates empty, none does and the
			// spinner keeps its old text, yet the request is still sent with empty times.
			if ((!"".equals(activity.startDate)) && (!"".equals(activity.endDate))) {
				activity.spinnerView.setText(activity.startDate+activity.getResources().getString(R.string.zhi)+activity.endDate);
				activity.spinnerView.setTextSize(14);
			}
			if ((!"".equals(activity.startDate)) && ("".equals(activity.endDate))) {
				activity.spinnerView.setText(activity.getResources().getString(R.string.starttime)+activity.startDate);
				activity.spinnerView.setTextSize(14);
			}
			if (("".equals(activity.startDate)) && (!"".equals(activity.endDate))) {
				activity.spinnerView.setText(activity.getResources().getString(R.string.endtime)+activity.endDate);	
				activity.spinnerView.setTextSize(14);
			}

			activity.loadingDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.loadinfo),activity.getResources().getString(R.string.qingshaohou), true, true);
			HashMap<String, Object> variables = new HashMap<String, Object>();
			variables.put("startTime", activity.startDate);
			variables.put("endTime", activity.endDate);
			variables.put("siteId", activity.siteId);
			MainService.addTask(new TaskMessage(9, variables));
		}
		activity.pageIndex=1;//初始化页码
		// rawShows is set to null even when no request went out.
		if(ShowIndexLoader.rawShows!=null)
		{
			ShowIndexLoader.rawShows=null;

		}
	}
}
