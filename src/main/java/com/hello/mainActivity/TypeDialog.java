/*
 * Registers itself with MyApplication, then creates a TypeListAdapter and calls
 * notifyDataSetChanged on it, without setting any layout.
 */
package com.hello.mainActivity;

import android.app.Activity;
import android.os.Bundle;

import com.hello.util.MyApplication;

public class TypeDialog extends Activity {
	String items[];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		new TypeListAdapter(this, this).notifyDataSetChanged();
		
		
		
	}

}
