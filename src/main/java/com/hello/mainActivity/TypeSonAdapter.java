/*
 * Lists shows from the static ShowLoader.shows and adds one trailing "more" row once the list
 * holds more than nine entries. The count, item, id and view methods all agree on that row: it
 * holds no show, gets id -2, and uses its own layout. TypeSonItemListener treats that id as a
 * request for the next page, and appendItems adds the page that comes back.
 */
package com.hello.mainActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hello.data.ShowLoader;
import com.hello.model.Article;

import java.util.List;

/**
 * 
 * List adapter for the son type screen.
 * 
 */
class TypeSonAdapter extends BaseAdapter {

	final TypeSonActivity activity;

	private Context context;

	private LayoutInflater inflater;

	public TypeSonAdapter(TypeSonActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Appends to the shared static list itself, so every reader of ShowLoader.shows sees the new
	 * page, then redraws.
	 */
	public void appendItems(List<? extends Object> newItems) {
		ShowLoader.shows.addAll((List<Article>) newItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Example: 9 shows give 9 rows; 10 shows give 11 rows, the last being the more row.
		if (ShowLoader.shows != null) {
			if (ShowLoader.shows.size() > 9) {
				// one extra row for the "more" item
				return ShowLoader.shows.size() + 1;
			} else {
				return ShowLoader.shows.size();
			}
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (ShowLoader.shows.size() > 9) {
			// the "more" row is the last one and holds no show
			return position < ShowLoader.shows.size() ? ShowLoader.shows.get(position) : null;
		} else {
			return ShowLoader.shows.get(position);
		}
	}

	/**
	 * Example with 15 shows (16 rows): positions 0–9 get -1, positions 10–14 get 14, and the last
	 * row, 15, keeps -2, which makes TypeSonItemListener load the next page.
	 */
	@Override
	public long getItemId(int position) {
		long rtnInt = -2;
		if (position <= 9) {
			if (ShowLoader.shows.size() == 0) {
				rtnInt = -2;
			} else {
				rtnInt = -1;
			}
		} else if (position > 9 && position > 0
				&& position < getCount() - 1) {
			rtnInt = ShowLoader.shows.size() - 1;
		}
		return rtnInt;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TypeSonViewHolder holder = null;

		inflater = LayoutInflater.from(activity);
		// getCount() exceeds nine only when the more row exists, so this picks the last row
		// exactly then. That row is inflated fresh each time and carries no holder.
		if (position == getCount() - 1 && getCount() > 9) {
			// the last row shows the "more" hint
			holder = null;
			view = inflater.inflate(R.layout.moreitemsview, null);

		} else {

			// A recycled more-row view, found by its linemore child, has no holder tag, so it is
			// replaced by a newly inflated show row.
			if (view == null || view.findViewById(R.id.linemore) != null) {
				view = inflater.inflate(R.layout.type_son_listview, null);
				holder = new TypeSonViewHolder(this);

				holder.nameView = (TextView) view
						.findViewById(R.id.type_son_listview1);
				holder.timeView = (TextView) view
						.findViewById(R.id.type_son_listview2);
				holder.siteView = (TextView) view
						.findViewById(R.id.type_son_listview3);
				view.setTag(holder);
			} else {
				holder = (TypeSonViewHolder) view.getTag();
			}

			// When the list is null, a recycled row keeps its old text.
			if (ShowLoader.shows != null) {
				holder.nameView.setText((ShowLoader.shows.get(position))
						.getSubtitle());
				holder.nameView.setTextSize(17);
				holder.timeView.setText(activity.getResources().getString(
						R.string.sjmh)
						+ (ShowLoader.shows.get(position)).getAuthor());
				holder.timeView.setTextSize(14);
				holder.siteView.setText(activity.getResources().getString(
						R.string.cgmh)
						+ (ShowLoader.shows.get(position)).getSource());
				holder.siteView.setTextSize(14);
			}
		}
		return view;
	}

}
