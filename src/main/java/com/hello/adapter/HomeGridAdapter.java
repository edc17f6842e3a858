/*
 * Fills grid cells inflated from home_gv with each MovieItem's thumbnail, decoded from its stored
 * bytes, and falls back to the simload drawable for positions beyond the item list. As in the
 * gallery adapter, getCount returns the constructor's count, not items.size(), and getItem returns
 * the position rather than the item.
 */
package com.hello.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hello.model.MovieItem;
import com.hello.mainActivity.R;

import java.util.List;

public class HomeGridAdapter extends BaseAdapter {
	public List items;
	public int count;

	public Context context;

	public HomeGridAdapter(List _items, Context _context, int _count) {
		this.items = _items;
		this.context = _context;
		this.count = _count;
	}

	public int getCount() {
		return this.count;
	}

	public Object getItem(int _index) {
		return Integer.valueOf(_index);
	}

	public long getItemId(int _index) {
		return _index;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view still shows its old image, so the image must be set on every call, which
		// both branches below do.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.home_gv, null);
		}

		ImageView _imageView = (ImageView) convertView
				.findViewById(R.id.home_gv_imagev);

		if (position < items.size()) {
			// thumbBytes must be non-null; undecodable bytes give a null bitmap and an empty
			// image.
			byte[] _thumbBytes = ((MovieItem) items.get(position)).getThumbBytes();
			Bitmap _thumb = BitmapFactory.decodeByteArray(_thumbBytes, 0,
					_thumbBytes.length);
			_imageView.setImageBitmap(_thumb);
		} else {
			_imageView.setImageResource(R.drawable.simload);
		}

		return convertView;
	}
}
