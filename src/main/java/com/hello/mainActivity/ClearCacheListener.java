/*
 * Drops the city and region lists cached statically in CityInfo so they must be loaded again, then
 * closes the parity screen.
 */
package com.hello.mainActivity;

import android.view.View;

import com.hello.model.CityInfo;

class ClearCacheListener implements android.view.View.OnClickListener {
	final ParityActivity activity;

	ClearCacheListener(ParityActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		if (CityInfo.cityList != null) {
			CityInfo.cityList = null;
		}
		if (CityInfo.regionList != null) {
			CityInfo.regionList = null;
		}
		activity.finish();

	}

}
