/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it prints the
 * stack trace, starts a CrashToast that shows the exception message, waits four seconds, then asks
 * MyApplication to exit the app. register must run before any crash, because the toast reads the
 * context that register stores.
 */
package com.hello.crash;

import android.content.Context;

import com.hello.util.MyApplication;

import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Package-private so CrashToast can read it when it builds the toast.
	 */
	Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	private Properties properties = new Properties();

	private static CrashHandler instance;
	
	public static CrashHandler getInstance() {
		if(instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}
	
	private boolean handleException(Throwable e) {
        if (e == null) {
			return true;
		}
        
        e.printStackTrace();
        
        //捕获异常后,提示用户
        // The toast runs on its own thread with its own Looper, independent of the crashing
        // thread.
        new CrashToast(this, e.getLocalizedMessage()).start();
        return true;
	}
	
	public void register(Context context) {
		this.context = context;
		// Keeps the previously installed handler for the branch that passes the exception on.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	public void uncaughtException(Thread _thread, Throwable _e) {
		if (!handleException(_e) && this.defaultHandler != null) {
			//出现异常后交给系统处理
			this.defaultHandler.uncaughtException(_thread, _e);
		} else {
			//自行处理
			try {
				// The pause keeps the process alive while the toast thread displays its message,
				// before exitApp runs.
				Thread.sleep(4000);
			} catch (InterruptedException _ie) {
				_ie.printStackTrace();
			}
			MyApplication.getInstance().exitApp();
		}
	}
}
