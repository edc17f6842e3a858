/*
 * Screen that reads siteName, weidu and jindu from its starting intent and shows them on three
 * lines in one TextView that fills the window.
 */
package com.hello.map;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stands in for the map screen: the map library behind it can't be had here, so this plain screen
 * shows the site's name and its latitude (weidu) and longitude (jindu).
 */
public class myMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The starting intent must carry extras; a missing key is read as null and appears as the
		// text null.
		Bundle extras = getIntent().getExtras();
		TextView text = new TextView(this);
		text.setTextSize(18);
		text.setText(extras.getString("siteName") + "\n纬度：" + extras.getString("weidu")
				+ "\n经度：" + extras.getString("jindu"));
		setContentView(text);
	}
}
