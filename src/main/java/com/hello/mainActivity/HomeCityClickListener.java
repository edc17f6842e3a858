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
		// The progress dialog is shown before the network check. It is dismissed only after
		// CityActivity starts. When offline it stays up until the user cancels it.
		activity. progressDialog = ProgressDialog.show(activity, activity.getResources()
				.getString(R.string.qiehuan_city), activity.getResources().getString(
				R.string.qingshaohou), true, true);
		activity. networkAvailable = NetworkUtil.isNetworkAvailable(activity);
		if (!activity. networkAvailable) {
			Toast.makeText(activity, activity.getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, CityActivity.class);
			activity. startActivity(intent);
			activity. progressDialog.dismiss();
		}
	}
}
