/*
 * Opens myMapActivity for the first entry of CityInfo.cityList, passing the coordinates parsed
 * from its note and its province as the site name.
 */
package com.hello.mainActivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hello.map.myMapActivity;
import com.hello.model.CityInfo;

class ParityMapClickListener implements View.OnClickListener {
	final ParityActivity activity;

	ParityMapClickListener(ParityActivity parityActivity) {
		this.activity= parityActivity;
	}

	public void onClick(View v) {
		// Does nothing when cityList is null or empty; only the first city is ever used.
		if (CityInfo.cityList != null&&CityInfo.cityList.size()!=0) {
			if(((CityInfo) CityInfo.cityList.get(0)).getNote()!=null&&
					((CityInfo) CityInfo.cityList.get(0)).getNote().contains(",")){
				Intent intent = new Intent(activity, myMapActivity.class);
				// The note must hold "latitude,longitude". "39.9,116.4" sends weidu "39.9" and
				// jindu "116.4". A note without a comma gets the no-map toast.
				String[] coords=((CityInfo) CityInfo.cityList.get(0)).getNote().split(",");
				// Both halves are logged under the same tag, jindu.
				Log.i("jindu", coords[0]);
				Log.i("jindu", coords[1]);
				
				intent.putExtra("jindu", coords[1]);//经度
				// The province is what the map receives as siteName.
				intent.putExtra("siteName", ((CityInfo) CityInfo.cityList.get(0)).getProvince());
					intent.putExtra("weidu", coords[0]);
				activity. startActivity(intent);
			}else{
				Toast.makeText(activity, activity.getResources().getString(R.string.zwdtxx), Toast.LENGTH_LONG).show();
			}
		}
	}
}
