/*
 * An Activity with no layout that only registers itself with MyApplication when created.
 */
package com.hello.mainActivity;

import android.app.Activity;
import android.os.Bundle;

import com.hello.util.MyApplication;

	public class SerchVenueDialog extends Activity{

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		       MyApplication.getInstance().addActivity(this); 		

			}
	}
