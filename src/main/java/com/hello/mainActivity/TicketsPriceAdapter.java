/*
 * Fills a price list with one row per agency held in AgencyLoader.agencies. Each row shows the
 * entry's name text, its price and a discount against the activity's standardPrice. getView binds
 * the text views and gives the phone icon a PhoneCallClickListener tied to the row's position.
 */
package com.hello.mainActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hello.data.AgencyLoader;

import java.text.DecimalFormat;

public class TicketsPriceAdapter extends BaseAdapter
{

	private Context context;
	final TicketsPriceActivity activity;
	public TicketsPriceAdapter(TicketsPriceActivity activity, Context context){
	   this.activity=activity;
	   this.context = context;
	}
	@Override
	public int getCount()
	{
		// A null agency list counts as zero rows rather than failing.
		return AgencyLoader.agencies != null ? AgencyLoader.agencies.size():0;
	}

	@Override
	public Object getItem(int postition)
	{
		return null;
	}

	@Override
	public long getItemId(int postition)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		// activity.inflater is reassigned on every call, and the field is shared with the
		// activity.
		activity.inflater = LayoutInflater.from(activity);
		if (view == null)
		{
			// Only a null view is inflated; a recycled row is rebound below.
			view = activity.inflater.inflate(R.layout.tickets_price_list, null);
		}
		TextView agencyName = (TextView) view.findViewById(R.id.agencyName_text);
		TextView serviceTime = (TextView)view.findViewById(R.id.serviceTime_text);
		TextView price = (TextView)view.findViewById(R.id.price_text);
		TextView discount = (TextView) view.findViewById(R.id.tick_zhekou_text);
		ImageView dial_phone = (ImageView)view.findViewById(R.id.phone_tell);
		if(AgencyLoader.agencies != null && AgencyLoader.agencies.size() >= position )
		{
		agencyName.setText(AgencyLoader.agencies.get(position).getShowTime());
		dial_phone.findViewById(R.id.phone_tell).setOnClickListener(new PhoneCallClickListener(this,position));
		String seat = AgencyLoader.agencies.get(position).getSeat();
		// The price is the integer part of the seat string before its first dot, so the string is
		// expected to contain one; for example, 280.00 shows as ￥280.
		int dotIndex  = seat.indexOf(".");
		price.setText("￥"+AgencyLoader.agencies.get(position).getSeat().substring(0, dotIndex));
		
		int agencyPrice= Integer.parseInt(seat.substring(0, dotIndex));
		// The discount is the price in tenths of standardPrice, formatted to one decimal place:
		// 240 against 300 gives 10*0.8 = 8.0.
		float zhe = 10*((float)agencyPrice/(float)activity.standardPrice);
		DecimalFormat df = new DecimalFormat("0.0");  
		String discountFormat =df.format(zhe);
		// A price exactly equal to standardPrice shows the wzk string instead of 10.0 followed by
		// the zhe suffix.
		if(agencyPrice==activity.standardPrice)
		{
			discount.setText(activity.getResources().getString(R.string.wzk));
		}else
		{
		discount.setText(discountFormat+activity.getResources().getString(R.string.zhe));
		}
		}
		return view;
	}

}
