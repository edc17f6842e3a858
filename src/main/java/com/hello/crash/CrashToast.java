/*
 * Background thread that gives itself a Looper and shows a long toast made of a fixed prefix and
 * the crash message, reading the context from the CrashHandler it was built with.
 */
package com.hello.crash;

import android.os.Looper;
import android.widget.Toast;

class CrashToast extends Thread {
	/** 有参构造方法*/
	CrashToast(final CrashHandler handler, final String message) {
		super();
		this.message = message;
		this.handler = handler;
	}

	/** 线程运行*/
	public void run() {
		// Toast needs a Looper on the calling thread; loop() then blocks so this thread keeps
		// processing the toast.
		Looper.prepare();
		Toast.makeText(handler.context, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:" + message, Toast.LENGTH_LONG).show();
		Looper.loop();
	}

	private final String message;
	
	final private CrashHandler handler;
}
