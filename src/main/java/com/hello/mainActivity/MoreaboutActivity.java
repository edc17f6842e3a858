/*
 * Shows the about screen with a back button handled by MoreaboutBackClickListener. onReady and
 * onMessage are empty because this class queues no tasks.
 */
package com.hello.mainActivity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.hello.service.HelloActivity;
import com.hello.util.MyApplication;

public class MoreaboutActivity extends HelloActivity {
	
	@Override
	public void onReady() {
		
	}

	@Override
	public void onMessage(Object... data) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreabout);

		MyApplication.getInstance().addActivity(this); 		
		TextView textView=(TextView) findViewById(R.id.text1);
		// LinkMovementMethod makes links in text1 respond to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		Button aboutBack=(Button) findViewById(R.id.more_ab_back);
		aboutBack.setOnClickListener(new MoreaboutBackClickListener(MoreaboutActivity.this));
		
		
	}

}
