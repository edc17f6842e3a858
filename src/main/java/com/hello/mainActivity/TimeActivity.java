/*
 * Shows the tiem_chose layout and registers itself with MyApplication, with no further behaviour.
 */
package com.hello.mainActivity;

import android.app.Activity;
import android.os.Bundle;

import com.hello.util.MyApplication;

public class TimeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiem_chose);
		MyApplication.getInstance().addActivity(this);
	}

}
