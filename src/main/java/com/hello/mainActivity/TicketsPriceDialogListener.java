/*
 * Dialog click handler holding a TicketsPriceActivity; its onClick is empty, so a press changes
 * neither the dialog nor the activity.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;

class TicketsPriceDialogListener implements DialogInterface.OnClickListener {
	final TicketsPriceActivity activity;

	TicketsPriceDialogListener(TicketsPriceActivity ticketsPriceActivity) {
		this.activity=ticketsPriceActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
