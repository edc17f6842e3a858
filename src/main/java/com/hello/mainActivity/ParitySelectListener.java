package com.hello.mainActivity;

import android.view.View;
import android.widget.Toast;

import com.hello.data.ShowScheduleLoader;

class ParitySelectListener implements android.view.View.OnClickListener {
	final ParityActivity activity;

	ParitySelectListener(ParityActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		if (ShowScheduleLoader.dates != null) {
			if (ShowScheduleLoader.dates.size() != 0) {
				if (ShowScheduleLoader.dates.size() == 1) {
					activity.timeButton.setText(ShowScheduleLoader.dates.get(0));
					activity.selectedTime = ShowScheduleLoader.showTimes.get(0);
					activity.selectedDate = ShowScheduleLoader.dates.get(0);
				} else {
						activity.showDialog(2);
				}
			} else {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.sjsjwcg), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
