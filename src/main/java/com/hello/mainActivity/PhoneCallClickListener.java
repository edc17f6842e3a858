/*
 * TicketsPriceAdapter creates one per row with that row's position. A click reads the agency at
 * that position and asks the adapter's activity to confirm calling it, or shows a toast when there
 * is no number.
 */
package com.hello.mainActivity;

import android.view.View;
import android.widget.Toast;

import com.hello.data.AgencyLoader;

class PhoneCallClickListener implements View.OnClickListener {
	final TicketsPriceAdapter owner;

	PhoneCallClickListener(TicketsPriceAdapter ticketsPriceAdapter,int position) {
		this.owner=ticketsPriceAdapter;
		
		this.position=position;
	}

	private final int position;

	public void onClick(View v) {
		String phoneNum = AgencyLoader.agencies.get(position).getHall();
		if (phoneNum != null && !"".equals(phoneNum)) {
			// Hyphens are dropped before confirming, so "12-34" becomes "1234".
			phoneNum = phoneNum.replace("-", "");
			this.owner.activity.showConfirmDialog(phoneNum);

		} else {
			Toast.makeText(this.owner.activity, this.owner.activity.getResources().getString(R.string.zwdhfw),
					Toast.LENGTH_LONG).show();
		}
	}
}
