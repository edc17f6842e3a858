/*
 * On each list click, builds an intent to TicketsPriceActivity carrying the tapped row's index as
 * the position extra.
 */
package com.hello.mainActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TicketsPriceItemClickListener implements
		AdapterView.OnItemClickListener {
	final TicketsPriceActivity activity;

	TicketsPriceItemClickListener(TicketsPriceActivity ticketsPriceActivity) {
		this.activity=ticketsPriceActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The target is the same activity class that owns this listener.
		Intent intent = new Intent(activity,
				TicketsPriceActivity.class);
		intent.putExtra("position", position);
		
	}
}
