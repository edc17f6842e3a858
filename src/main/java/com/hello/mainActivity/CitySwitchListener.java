/*
 * Opens the city picker from the More screen behind a brief cancelable progress dialog.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

class CitySwitchListener implements android.view.View.OnClickListener {
	final MoreActivity activity;

	CitySwitchListener(MoreActivity moreActivity) {
		activity = moreActivity;
	}

	@Override
	public void onClick(View v) {

		activity.progressDialog = ProgressDialog.show(activity,
				activity.getResources().getString(R.string.qiehuan_city),
				activity.getResources().getString(R.string.qingshaohou), true,
				true);
		Intent intent = new Intent(activity, CityActivity.class);
		activity.startActivity(intent);
		// startActivity only queues the launch, so the dialog is dismissed within this same click,
		// not when the city screen appears.
		activity.progressDialog.dismiss();
	}
}
