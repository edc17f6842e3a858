/*
 * Resets the date filter on the TypeChildActivity and, if the network is marked available, reloads
 * the listing. The label, the stored startDate and endDate and both date text fields are cleared
 * first. The reload request therefore carries empty times together with the current siteId.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.hello.data.ShowIndexLoader;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;

import java.util.HashMap;

class TypeChildConfirmListener implements DialogInterface.OnClickListener {
	final TypeChildActivity activity;

	TypeChildConfirmListener(TypeChildActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.spinnerView.setText(activity.getResources().getString(R.string.djycanjxsx));
		activity.spinnerView.setTextSize(17);
		activity.startDate = "";
		activity.endDate = "";
		activity.startTimeText.setText("");
		activity.endTimeText.setText("");
		// The cached hasNetwork flag is read without a fresh check. With no network, only a toast
		// appears and pageIndex and rawShows stay untouched.
		if (!activity.hasNetwork) {
			Toast.makeText(activity, activity.getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
		} else {
			activity.loadingDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.loadinfo), activity.getResources().getString(R.string.qingshaohou), true, true);
			HashMap<String, Object> variables = new HashMap<String, Object>();
			variables.put("startTime", activity.startDate);
			variables.put("endTime", activity.endDate);
			variables.put("siteId", activity.siteId);
			// Task 9 is sent without a pageIndex entry, unlike the load-more request, which uses
			// task 8.
			MainService.addTask(new TaskMessage(9, variables));
			// Setting pageIndex to 1 restarts paging, and clearing rawShows drops the previously
			// loaded list.
			activity.pageIndex=1;
			if(ShowIndexLoader.rawShows!=null)
			{
				ShowIndexLoader.rawShows=null;

			}
		
		}
	}

}
