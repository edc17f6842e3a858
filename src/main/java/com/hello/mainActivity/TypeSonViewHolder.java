package com.hello.mainActivity;

import android.widget.TextView;

class TypeSonViewHolder {
	final TypeSonAdapter adapter;
	TextView nameView;
	TextView priceView;
	TextView timeView;
	
	TypeSonViewHolder(TypeSonAdapter a){
		adapter=a;
	}
}
