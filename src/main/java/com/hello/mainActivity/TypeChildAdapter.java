/*
 * Lists articles from the static Article.topList and adds one trailing "more" row once the list
 * holds more than nine entries. The count, item, id and view methods all agree on that row: it
 * holds no article, gets id -2 that a click handler can test for, and uses its own layout.
 */
package com.hello.mainActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hello.model.Article;

import java.util.List;

/**
 * 
 * List adapter for the child type screen.
 * 
 */
class TypeChildAdapter extends BaseAdapter {

	final TypeChildActivity activity;

	private Context context;

	private LayoutInflater inflater;

	public TypeChildAdapter(TypeChildActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void clear() {
		// nothing to reset
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Appends to the shared static list itself, so every reader of Article.topList sees the new
	 * page, then redraws.
	 */
	public void appendItems(List<? extends Object> newItems) {
		Article.topList.addAll((List<Article>) newItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Example: 9 articles give 9 rows; 10 articles give 11 rows, the last being the more row.
		if (Article.topList != null) {
			if (Article.topList.size() > 9) {
				// one extra row for the "more" item
				return Article.topList.size() + 1;
			} else {
				return Article.topList.size();
			}
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (Article.topList.size() > 9) {
			// the "more" row is the last one and holds no article
			return position < Article.topList.size() ? Article.topList.get(position) : null;
		} else {
			return Article.topList.get(position);
		}
	}

	/**
	 * Example with 15 articles (16 rows): positions 0–9 get -1, positions 10–14 get 15, and the
	 * last row, 15, keeps -2, the more-row marker. The -2 for an empty list covers no real row,
	 * since the count is then zero.
	 */
	@Override
	public long getItemId(int position) {
		long rtnInt = -2;
		if (position <= 9) {
			if (Article.topList.size() == 0) {
				rtnInt = -2;
			} else {
				rtnInt = -1;
			}
		} else if (position > 9 && position > 0
				&& position < getCount() - 1) {
			rtnInt = Article.topList.size();
		}
		return rtnInt;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;

		inflater = LayoutInflater.from(activity);
		// getCount() exceeds nine only when the more row exists, so this picks the last row
		// exactly then. That row is inflated fresh each time and carries no holder.
		if (position == getCount() - 1 && getCount() > 9) {
			// the last row shows the "more" hint
			holder = null;
			view = inflater.inflate(R.layout.moreitemsview, null);

		} else {

			// A recycled more-row view, found by its linemore child, has no holder tag, so it is
			// replaced by a newly inflated article row.
			if (view == null || view.findViewById(R.id.linemore) != null) {
				view = inflater.inflate(R.layout.type_child_listview, null);
				holder = new ViewHolder(this);

				holder.titleView = (TextView) view
						.findViewById(R.id.type_child_listview1);
				holder.sourceView = (TextView) view
						.findViewById(R.id.type_child_listview2);
				holder.authorView = (TextView) view
						.findViewById(R.id.type_child_listview3);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// When the list is null, a recycled row keeps its old text.
			if (Article.topList != null) {
				holder.titleView.setText((Article.topList.get(position))
						.getSubtitle());
				holder.titleView.setTextSize(17);

				holder.sourceView.setText(activity.getResources().getString(
						R.string.cgmh)
						+ (Article.topList.get(position)).getSource());
				holder.sourceView.setTextSize(14);

				holder.authorView.setText(activity.getResources().getString(
						R.string.sjmh)
						+ (Article.topList.get(position)).getAuthor());
				holder.authorView.setTextSize(14);
			}
		}
		return view;
	}

}
