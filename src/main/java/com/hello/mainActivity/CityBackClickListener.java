/*
 * Finishes the CityActivity it holds whenever the attached view is clicked.
 */
package com.hello.mainActivity;

import android.view.View;

class CityBackClickListener implements View.OnClickListener {
	final CityActivity activity;

	CityBackClickListener(CityActivity cityActivity) {
		this.activity= cityActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
