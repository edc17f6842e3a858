/*
 * Asks CheckNetReceiver for the current network info and reports whether one exists and is
 * connected.
 */
package com.hello.util;

import android.content.Context;
import android.net.NetworkInfo;

/**
 * 判断网络是否可用
 */
public class NetworkUtil {

	/**
	 * True when there is a connected network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo networkInfo = CheckNetReceiver.getNetworkInfo(context);
		return networkInfo != null && networkInfo.isConnected();
	}
}
