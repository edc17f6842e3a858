/*
 * Dialog click handler holding a HelloBufferActivity; its onClick leaves both the dialog and the
 * activity untouched.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;

class HelloBufferDialogListener implements DialogInterface.OnClickListener {
	final HelloBufferActivity activity;

	HelloBufferDialogListener(HelloBufferActivity helloBufferActivity) {
		this.activity= helloBufferActivity;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
