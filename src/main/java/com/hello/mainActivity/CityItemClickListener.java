/*
 * Handles a tap on a city list row. With a network, it finishes the activities registered with
 * MyApplication, clears CacheCleaner's data, saves the chosen position and starts
 * HelloBufferActivity with that position before finishing the city screen. Without one, it only
 * shows a toast.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.hello.data.CacheCleaner;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

	CityItemClickListener(CityActivity cityActivity) {
		this.activity=cityActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The dialog is dismissed on both paths; when offline, with the toast.
		activity. dialog = ProgressDialog.show(activity, activity.getResources()
				.getString(R.string.loadinfo), activity.getResources().getString(
				R.string.qingshaohou), true, true);
		activity. hasNetwork = NetworkUtil.isNetworkAvailable(activity);
		if (!activity. hasNetwork) {
			Toast.makeText(activity, activity.getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
			activity. dialog.dismiss();
		} else {
		    MyApplication.getInstance().finishActivities();
		    CacheCleaner.clearAll();
			Intent intent = new Intent(activity, HelloBufferActivity.class);
			// The position is both saved through saveCity and passed as the cityIdPosition extra,
			// so the list order must match what saveCity and the receiving screen index.
			activity.saveCity(position);
			intent.putExtra("cityIdPosition", position); 
			activity.startActivity(intent);
			activity. dialog.dismiss();
			activity. finish();
		}
	}
}
