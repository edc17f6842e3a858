package com.hello.mainActivity;

import android.widget.TextView;

/**
 * Holds the name, date and price text views of one TypeChildAdapter row.
 */
class ViewHolder{
	final TypeChildAdapter owner;

	ViewHolder(TypeChildAdapter typeChildAdapter) {
		this.owner=typeChildAdapter;
	}
	TextView  nameView,dateView,priceView;
}
