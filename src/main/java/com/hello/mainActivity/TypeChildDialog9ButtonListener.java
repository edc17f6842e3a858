/*
 * Opens dialog 9 on the owning TypeChildActivity whenever the attached view is clicked.
 */
package com.hello.mainActivity;

import android.view.View;

class TypeChildDialog9ButtonListener implements View.OnClickListener {
	final TypeChildActivity activity;

	TypeChildDialog9ButtonListener(TypeChildActivity activity){
		this.activity = activity;

	}

	public void onClick(View view) {
		activity.showDialog(9);

	}

}
