/*
 * Dialog button handler that starts a phone call to the number it was given, whichever button it
 * is attached to.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 确认拨打代售点电话
 */
class PriceConfirmListener implements DialogInterface.OnClickListener {
	final TicketsPriceActivity activity;
	private final String phoneNum;

	PriceConfirmListener(TicketsPriceActivity ticketsPriceActivity, String phoneNum) {
		this.activity = ticketsPriceActivity;
		this.phoneNum = phoneNum;
	}

	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL places the call directly instead of opening the dialler; phoneNum goes into
		// the tel: URI exactly as passed.
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
	}
}
