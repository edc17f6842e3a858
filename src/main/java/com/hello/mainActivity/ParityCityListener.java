/*
 * Opens the city picker from the parity screen, which stays beneath it on the back stack.
 */
package com.hello.mainActivity;

import android.content.Intent;
import android.view.View;

class ParityCityListener implements android.view.View.OnClickListener {
	final ParityActivity activity;

	ParityCityListener(ParityActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CityActivity.class);
		activity.startActivity(intent);
	}
}
