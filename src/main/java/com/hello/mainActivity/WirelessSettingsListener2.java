/*
 * Dialog button handler that opens the system wireless settings screen so a network can be turned
 * on. The activity stays beneath that screen, and no result is handled when the user returns.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener2 implements android.content.DialogInterface.OnClickListener {
	final ErrorActivity activity;
	WirelessSettingsListener2(ErrorActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent wifiIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(wifiIntent);
	}
}
