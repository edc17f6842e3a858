package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hello.util.NetworkUtil;

class HomeCityClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeCityClickListener(HomeActivity homeActivity) {
		this.activity= homeActivity;
	}

	public void onClick(View v) {
		// The progress dialog is shown before the network check. It is dismissed after
		// CityActivity starts, or with the toast when offline.
		activity. progressDialog = ProgressDialog.show(activity, activity.getResources()
				.getString(R.string.qiehuan_city), activity.getResources().getString(
				R.string.qingshaohou), true, true);
		activity. networkAvailable = NetworkUtil.isNetworkAvailable(activity);
		if (!activity. networkAvailable) {
			Toast.makeText(activity, activity.getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
			activity. progressDialog.dismiss();
		} else {
			Intent intent = new Intent(activity, CityActivity.class);
			activity. startActivity(intent);
			activity. progressDialog.dismiss();
		}
	}
}
