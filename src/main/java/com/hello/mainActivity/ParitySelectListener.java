package com.hello.mainActivity;

import android.view.View;
import android.widget.Toast;

import com.hello.data.ShowLoader2;

class ParitySelectListener implements android.view.View.OnClickListener {
	final ParityActivity activity;

	ParitySelectListener(ParityActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		if (ShowLoader2.dates != null) {
			if (ShowLoader2.dates.size() != 0) {
				if (ShowLoader2.dates.size() == 1) {
					activity.timeButton.setText(ShowLoader2.dates.get(0));
					activity.selectedTime = ShowLoader2.showTimes.get(0);
					activity.selectedPrice = ShowLoader2.dates.get(0);
				} else {
						activity.showDialog(2);
				}
			} else {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.sjsjwcg), 1)
						.show();
			}
		}
	}

}
