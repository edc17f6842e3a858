/*
 * Calls only the superclass onCreate and sets no layout; its menu click handler returns false,
 * leaving each click unhandled.
 */
package com.hello.mainActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

public class TypeActivity extends Activity implements MenuItem.OnMenuItemClickListener{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}

}
