/*
 * Adapter listing ShowIndexLoader.showIds in a TypeDialog, one row per id inflated from
 * xuanze_venuelist. Each getView copies the id list into the dialog's items array and shows
 * items[position], so the count and the text come from the same list.
 */
package com.hello.mainActivity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hello.data.CityLoader;
import com.hello.data.ShowIndexLoader;

public class TypeListAdapter extends BaseAdapter {
	final TypeDialog dialog;

	public TypeListAdapter(TypeDialog typeDialog, Context context) {
		super();
		this.dialog=typeDialog;
		this.context = context;
	}

	private Context context;

	@Override
	public int getCount() {
    	return ShowIndexLoader.showIds.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem gives null and getItemId gives 0 for every row, so callers read the chosen id
		// from dialog.items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The whole list is copied on each row bind; drawing n rows copies n ids n times.
		this.dialog.items = (String[]) ShowIndexLoader.showIds
				.toArray(new String[ShowIndexLoader.showIds.size()]);
		LayoutInflater inflater = LayoutInflater.from(this.dialog);
		if (convertView == null) {
			// Rows are inflated only when no recycled view is offered; recycled rows just get new
			// text.
			convertView = inflater.inflate(R.layout.xuanze_venuelist, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.venue_xuanze);
		tv.setText(this.dialog.items[position]);

		Log.i("city", CityLoader.cityNames.size() + "");
		
		tv.setTextSize(15);
		
		return convertView;
	}

}
