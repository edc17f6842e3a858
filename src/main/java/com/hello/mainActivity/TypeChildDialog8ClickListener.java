/*
 * Click handler that asks the owning TypeChildActivity to show dialog 8.
 */
package com.hello.mainActivity;

import android.view.View;

class TypeChildDialog8ClickListener implements View.OnClickListener {
	final TypeChildActivity activity;

	TypeChildDialog8ClickListener(TypeChildActivity activity){
		this.activity = activity;

	}

	 public void onClick(View v) {
	    	activity.showDialog(8);
	    }

}
