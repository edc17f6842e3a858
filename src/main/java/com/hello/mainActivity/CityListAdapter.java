/*
 * Feeds a list view with the city names in the static CityLoader.cityNames list, one text row per
 * name. It reads that list again on every call, so the rows show whatever the loader last stored.
 */
package com.hello.mainActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hello.data.CityLoader;

/**
 * 
 * List adapter for the city names.
 * 
 */
public class CityListAdapter extends BaseAdapter {

	final CityActivity activity;

	private Context context;

	public CityListAdapter(CityActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list, before any cities are loaded, shows as an empty list rather than failing.
		if (CityLoader.cityNames != null) {
			return CityLoader.cityNames.size();
		} else {
			return 0;
		}
	}

	/**
	 * Rows carry no item object and no id, so click handlers must work from the position alone.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The inflater is stored on the activity's shared field before use, replacing any earlier
		// one.
		activity.inflater = LayoutInflater.from(activity);
		if (view == null) {
			view = activity.inflater.inflate(R.layout.citylist, null);
		}
		TextView city_text = (TextView) view.findViewById(R.id.city_list_text);
		if (CityLoader.cityNames != null) {
			city_text.setText((CityLoader.cityNames.get(position)));
			city_text.setTextSize(20);
		}
		return view;
	}

}
