/*
 * Abstract activity that ties each screen's lifetime to the shared MainService.activities
 * collection and calls onReady from onPostCreate.
 */
package com.hello.service;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the screens that MainService serves. A screen is registered in MainService.activities
 * while it lives, starts its loading in onReady once its onCreate has run, and gets the task
 * results (what, obj) through onMessage.
 */
public abstract class HelloActivity extends Activity {

	public abstract void onReady();

	public abstract void onMessage(Object... data);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the subclass's own onCreate body runs.
		MainService.activities.add(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// onPostCreate comes after onCreate and onStart, so a subclass's views exist by the time
		// onReady starts its loading.
		onReady();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainService.activities.remove(this);
	}
}
