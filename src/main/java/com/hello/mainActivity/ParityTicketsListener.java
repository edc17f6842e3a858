/*
 * Moves from the parity screen to the ticket list once a date is chosen, passing the show id and
 * the chosen time.
 */
package com.hello.mainActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ParityTicketsListener implements android.view.View.OnClickListener {
	final ParityActivity activity;

	ParityTicketsListener(ParityActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		// Both an empty and a null date are refused with a toast; calling equals on the literal
		// cannot throw for null.
		if ("".equals(activity.selectedDate)||activity.selectedDate==null) {
			Toast.makeText(activity, activity.getResources().getString(R.string.qxxzsj), Toast.LENGTH_LONG).show();
		}else{
			Intent i = new Intent(activity, TicketsFileActivity.class);
			i.putExtra("showId", activity.showId);
			i.putExtra("showTime", activity.selectedTime);
			activity.startActivity(i);
		}
	}

}
