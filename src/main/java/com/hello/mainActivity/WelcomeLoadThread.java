/*
 * Runs ErrorActivity's startup work off the main thread. With a network it loads photos, starts
 * MainService if needed, queues task 1, waits one second, then opens HelloBufferActivity and
 * finishes the activity.
 */
package com.hello.mainActivity;

import android.content.Intent;

import com.hello.data.PhotoLoader;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.NetworkUtil;

class WelcomeLoadThread extends Thread {
	final ErrorActivity activity;

	WelcomeLoadThread(ErrorActivity welcomeActivity) {
		
		this.activity=welcomeActivity;
	}

	@Override
	public void run() {
		try {
			if (NetworkUtil.isNetworkAvailable(activity)) {
			    PhotoLoader.loadPhotos();
				
				if (!MainService.running) {
					Intent service = new Intent(activity,
							MainService.class);
					activity. startService(service);
				}
				MainService.addTask(new TaskMessage(
						1, null));
				// The one-second sleep blocks only this thread, delaying the switch to the next
				// screen after task 1 is queued.
				sleep(1000);
				
				Intent i = new Intent(activity, HelloBufferActivity.class);
					activity. startActivity(i);
					activity. finish();
			} else {
				// When offline, the handler shows the network dialog on the main thread.
				activity.handler.sendEmptyMessage(ErrorActivity.msgNoNetwork);
			}
		} catch (Exception e) {
			
			// Any exception, including an interrupted sleep, is only printed, and the activity
			// stays on screen.
			e.printStackTrace();
		}
	}
}
