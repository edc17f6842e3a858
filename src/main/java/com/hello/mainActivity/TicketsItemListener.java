/*
 * Opens the price detail screen for a tapped ticket row.
 */
package com.hello.mainActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hello.data.PriceLoader;

class TicketsItemListener implements android.widget.AdapterView.OnItemClickListener {
	
	final TicketsFileActivity activity;

	TicketsItemListener(TicketsFileActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {

		// The row position indexes PriceLoader.prices directly, the same way TicketsListAdapter
		// fills its rows. Four values of that entry travel as extras under the keys below, beside
		// the show id and time taken from the activity.
		Intent intent = new Intent(activity, TicketsPriceActivity.class);
		intent.putExtra("showId", activity.showId);
		intent.putExtra("showTime", activity.showTime);
		intent.putExtra("remark", PriceLoader.prices.get(position).getLanguage());
		intent.putExtra("pageUrl", PriceLoader.prices.get(position).getSubtitle());
		intent.putExtra("StandardLevel", PriceLoader.prices.get(position).getCountry());
		intent.putExtra("standardPrice", PriceLoader.prices.get(position).getRating());
		activity.startActivity(intent);
	}
}
