/*
 * Registers CrashHandler on start and keeps a list of activities that callers add. They can all be
 * finished at once, optionally ending the process.
 */
package com.hello.util;

import android.app.Activity;
import android.app.Application;

import com.hello.crash.CrashHandler;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {

	private static MyApplication instance;

	/**
	 * Raw list; the loops cast it to List<Activity>.
	 */
	private List activities = new LinkedList();

	public static MyApplication getInstance() {
		// onCreate assigns instance, so this branch runs only if called before onCreate.
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	// 添加Activity.
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	// 结束所有Activity并退出进程.
	public void exitApp() {
		for (Activity acti : (List<Activity>) activities) {
			acti.finish();
		}
		// Cleared so a later call does not finish the same activities again.
		activities.clear();
		System.exit(0);
	}

	public void finishActivities() {
		for (Activity acti : (List<Activity>) activities) {
			acti.finish();
		}
		activities.clear();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.register(getApplicationContext());
	}
}
