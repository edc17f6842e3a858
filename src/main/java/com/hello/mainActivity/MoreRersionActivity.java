package com.hello.mainActivity;

import android.os.Bundle;
import android.widget.Button;

import com.hello.service.HelloActivity;
import com.hello.util.MyApplication;

/**
 * Static screen with only a back button. onReady and onMessage do nothing because this screen
 * queues no tasks.
 */
public class MoreRersionActivity extends HelloActivity {
	
	@Override
	public void onReady() {
		
	}

	@Override
	public void onMessage(Object... data) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_version);
		
		MyApplication.getInstance().addActivity(this); 		
		Button vsBack=(Button) findViewById(R.id.more_vs_bcak);
		vsBack.setOnClickListener(new MoreVersionCloseListener(MoreRersionActivity.this));
	}
}
