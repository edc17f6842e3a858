/*
 * Registers with MyApplication and reads the "f" string extra: "t" calls exitApp, while "z" or any
 * other value does nothing beyond registering.
 */
package com.hello.mainActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hello.util.MyApplication;

public class LogoutActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this); 
		Intent intent = getIntent();
		Log.d("intent", intent.toString());
		String f = intent.getStringExtra("f");
		
		if(!f.equals("z")){
			if(f.equals("t")){
				 MyApplication.getInstance().exitApp();
	    	  }
		}	
	}
}
