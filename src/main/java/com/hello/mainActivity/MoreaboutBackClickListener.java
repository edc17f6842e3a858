/*
 * Finishes the MoreaboutActivity it holds when the attached view is clicked.
 */
package com.hello.mainActivity;

import android.view.View;

class MoreaboutBackClickListener implements View.OnClickListener {
	final MoreaboutActivity activity;

	MoreaboutBackClickListener(MoreaboutActivity moreaboutActivity) {
		this.activity=moreaboutActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
