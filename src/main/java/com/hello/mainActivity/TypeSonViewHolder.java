/*
 * Caches a show row's three text views so TypeSonAdapter can reuse a recycled row through its tag.
 */
package com.hello.mainActivity;

import android.widget.TextView;

class TypeSonViewHolder {
	final TypeSonAdapter adapter;
	TextView nameView;
	TextView timeView;
	TextView siteView;
	
	TypeSonViewHolder(TypeSonAdapter a){
		adapter=a;
	}
}
