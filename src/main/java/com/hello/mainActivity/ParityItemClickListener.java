/*
 * Handles a pick from the show-time list shown in an AlertDialog on ParityActivity. It records the
 * position, time and date on the activity, relabels the time and compare buttons, then cancels the
 * dialog.
 */
package com.hello.mainActivity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.hello.data.ShowScheduleLoader;

class ParityItemClickListener implements
		AdapterView.OnItemClickListener {
	final ParityActivity activity;
	/**
	 * The dialog that holds this list; the listener cancels it as the last step of a pick.
	 */
	private final AlertDialog dialog;

	ParityItemClickListener(ParityActivity parityActivity, AlertDialog dialog) {
		this.activity=parityActivity;
		
		this.dialog=dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.timeAdapter.notifyDataSetChanged();
		activity. lastAction = "dianji";
		activity. selectedPosition = position;
		// The same position indexes both ShowScheduleLoader.showTimes and ShowScheduleLoader.dates, so the two
		// lists must stay parallel.
		activity. selectedTime = ShowScheduleLoader.showTimes.get(position);
		activity. selectedDate = ShowScheduleLoader.dates.get(position);
		// 选择时间和票价时
		activity. timeButton.setText(ShowScheduleLoader.dates.get(position));
		activity. timeButton.setTextSize(15);
		activity. timeButton.setBackgroundResource(R.drawable.xuanzebijia_s);
		// The compare button is restyled and relabelled on every pick, whatever state it had
		// before.
		activity. compareButton.setBackgroundResource(R.drawable.type_xuanzebijia_bt_bg);
		activity. compareButton.setText(activity.getResources().getString(R.string.gpbj));
		activity. compareButton.setTextSize(15);
		this.dialog.cancel();
	}
}
