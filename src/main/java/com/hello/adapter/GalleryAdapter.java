/*
 * Supplies one full-cell ImageView per gallery position. It decodes the poster bytes of the
 * MovieItem at that index in items, or shows the bimload drawable when the position lies past the
 * end of the list. The reported count comes from the constructor rather than from items, so the
 * gallery can show more cells than there are loaded movies.
 */
package com.hello.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.hello.model.MovieItem;
import com.hello.mainActivity.R;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	public List items;
	/**
	 * May be larger than items.size(); e.g. with 3 items and count 5, positions 3 and 4 show the
	 * placeholder.
	 */
	public int count;

	public Context context;

	public GalleryAdapter(List _items, Context _context, int _count) {
		this.items = _items;
		this.context = _context;
		this.count = _count;
	}

	public int getCount() {
		return this.count;
	}

	/**
	 * Returns the position itself, boxed, not the MovieItem at that position.
	 */
	public Object getItem(int _index) {
		return Integer.valueOf(_index);
	}

	public long getItemId(int _index) {
		return _index;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is not reused, so every call builds a new view.
		ImageView _imageView = new ImageView(this.context);
        
		if (position < items.size()) {
			// posterBytes must be non-null; if the bytes do not decode, decodeByteArray returns
			// null and the view shows no image.
			byte[] _posterBytes = ((MovieItem) items.get(position)).getPosterBytes();
			Bitmap _poster = BitmapFactory.decodeByteArray(_posterBytes, 0,
					_posterBytes.length);
			_imageView.setImageBitmap(_poster);
		} else {
			_imageView.setImageResource(R.drawable.bimload);
		}

		_imageView.setBackgroundColor(Color.TRANSPARENT);
		_imageView.setAdjustViewBounds(true);
		// Each poster fills the gallery cell.
		Gallery.LayoutParams _para = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
		_imageView.setLayoutParams(_para);

		return _imageView;
	}

}
