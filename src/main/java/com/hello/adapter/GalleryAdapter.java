package com.hello.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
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

	public Object getItem(int _index) {
		return Integer.valueOf(_index);
	}

	public long getItemId(int _index) {
		return _index;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {

		LayoutInflater _mInflater = LayoutInflater.from(this.context);
		ImageView _imageView = null;
		if (_imageView == null) {
			// A new ImageView is built on each call; the recycled view argument is never reused.
			_imageView = new ImageView(this.context);
		}
        
		// Positions beyond the loaded items, up to count, show the placeholder.
		if (arg0 < items.size()) {
			byte[] _tempBytes = ((MovieItem) items.get(arg0)).getPosterBytes();
			Bitmap _thunmB = BitmapFactory.decodeByteArray(_tempBytes, 0,
					_tempBytes.length);
			_imageView.setImageBitmap(_thunmB);
		} else {
			_imageView.setImageResource(R.drawable.bimload);
		}

		// Transparent background. adjustViewBounds keeps the poster's aspect ratio inside its
		// bounds.
		_imageView.setBackgroundColor(Color.TRANSPARENT);
		_imageView.setAdjustViewBounds(true);
		// Each poster fills the gallery cell.
		Gallery.LayoutParams _para = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
		_imageView.setLayoutParams(_para);

		return _imageView;
	}

}
