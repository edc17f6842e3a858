/*
 * On any button, opens the system wireless settings through Settings.ACTION_WIRELESS_SETTINGS,
 * leaving the ErrorActivity open beneath it.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
	final ErrorActivity activity;

	WirelessSettingsListener(ErrorActivity welcomeActivity) {
		this.activity= welcomeActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
	}
}
