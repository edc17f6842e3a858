package com.hello.mainActivity;

import android.widget.TextView;

/**
 * Holds the title, source and author text views of one TypeChildAdapter row.
 */
class ViewHolder{
	final TypeChildAdapter owner;

	ViewHolder(TypeChildAdapter typeChildAdapter) {
		this.owner=typeChildAdapter;
	}
	TextView  titleView,sourceView,authorView;
}
