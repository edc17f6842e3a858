/*
 * Dialog click listener that keeps its owning activity but whose onClick body is empty, so a click
 * does nothing here.
 */
package com.hello.service;

import android.content.DialogInterface;

/**
 * 取消Dialog
 * 
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final HelloActivity activity;

	CancelClickListener(HelloActivity helloactivity) {
		activity = helloactivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}
}
