/*
 * Shows one row per entry of the static PriceLoader.prices list. Each row fills five text views
 * from that entry and derives a discount figure from the entry's votes and rating values. Rows
 * expose no item and no id, so click handlers rely on the position.
 */
package com.hello.mainActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hello.data.PriceLoader;

import java.text.DecimalFormat;

/**
 * 
 * List adapter for the ticket price tiers.
 * 
 */
public class TicketsListAdapter extends BaseAdapter {

	final TicketsFileActivity activity;

	private Context context;

	private LayoutInflater inflater;

	public TicketsListAdapter(TicketsFileActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list, before prices are loaded, shows as an empty list.
		if (PriceLoader.prices != null) {
			return PriceLoader.prices.size();
		} else {
			return 0;
		}
	}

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

		// A fresh inflater is fetched on every call but kept in the field. A passed view is
		// reused, and its text views are looked up again each time because no holder is kept.
		inflater = LayoutInflater.from(activity);
		
		if (view == null) {
			view = inflater.inflate(R.layout.tickets_list, null);
		}

		TextView fendangText = (TextView) view.findViewById(R.id.fendang_text);
		TextView yuanjiaText = (TextView) view.findViewById(R.id.yuanjia_text);
		TextView gongbaojiaText = (TextView) view.findViewById(R.id.gongbaojia_text);
		TextView zuodiText = (TextView) view.findViewById(R.id.zuodi_text);
		TextView zhekouText = (TextView) view.findViewById(R.id.zhekou_text);

			if (PriceLoader.prices != null
					&& PriceLoader.prices.size() >= position) {
				fendangText.setText(PriceLoader.prices.get(position)
						.getGenre());

				yuanjiaText
						.setText(activity.getResources()	.getString(R.string.yj)
								+ PriceLoader.prices.get(position)
										.getRating());

				gongbaojiaText
						.setText(activity.getResources()
								.getString(R.string.gong)
								+ (PriceLoader.prices.get(position)
								.getDuration()) + activity.getResources().getString(R.string.gbjxx));

				zuodiText.setText("\uffe5"+PriceLoader.prices.get(position)
						.getVotes());

				// discount in tenths of the original price
				float discount = ((float) PriceLoader.prices.get(position)
						.getVotes())
						/ ((float) PriceLoader.prices.get(position).getRating())
						* 10;
				// Example: votes 80 and rating 100 give 80/100*10 = 8.0, shown as "8.0" plus the
				// zhe string. DecimalFormat rounds half-even to one decimal, so 9.96 also becomes
				// "10.0".
				DecimalFormat df = new DecimalFormat("0.0");
				String dis = df.format(discount);
				
				zhekouText.setText(dis
						+ activity.getResources().getString(R.string.zhe));
				
				// A figure that formats to exactly "10.0", meaning votes equal rating or come
				// within rounding of it, is replaced by the wzk string.
				if(dis.equals("10.0")){
					zhekouText.setText(activity.getResources().getString(R.string.wzk));
				}
			}
		return view;
	}

}
