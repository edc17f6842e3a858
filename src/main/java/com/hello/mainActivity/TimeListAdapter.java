/*
 * Supplies one row per entry of the ParityActivity's timeOptions. Each row pairs a time option,
 * followed by the zdj string, with the matching minimum price from ShowScheduleLoader.minPrices
 * shown in red. getItem and getItemId return placeholders, so callers must work from the position.
 */
package com.hello.mainActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hello.data.ShowScheduleLoader;

public class TimeListAdapter extends BaseAdapter
{
	private Context context;
	final ParityActivity activity;
	public TimeListAdapter(ParityActivity activity, Context context)
	{
		this.activity=activity;
	    this.context = context;
	    }
	@Override
	public int getCount()
	{
		// Rows follow timeOptions. ShowScheduleLoader.minPrices is read at the same index, so it needs at
		// least as many entries.
		return activity.timeOptions.length;
	}

	@Override
	public Object getItem(int position)
	{

		return null;
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}
	
	

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		LayoutInflater  inflater=LayoutInflater.from(activity);
		if (view == null)
		{
			// Only a null view is inflated. Text, size and color are set on every call, so a
			// recycled row is fully restyled.
			view = inflater.inflate(R.layout.alert_dialog_timelist, null);
		}
		TextView timeText = (TextView) view.findViewById(R.id.tiem_text_view);
		TextView priceText = (TextView)view.findViewById(R.id.tiem_text_view1);
		timeText.setText(activity.timeOptions[position]+"  "+activity.getResources().getString(R.string.zdj));	
		// The price is printed after a yuan sign exactly as the loader's list holds it, with no
		// formatting.
		priceText.setText("￥"+ShowScheduleLoader.minPrices.get(position));
	    timeText.setTextSize(15);
	    priceText.setTextSize(15);
		priceText.setTextColor(Color.RED);
		return view;
	}

}
