package com.hello.util;

import android.content.Context;
import android.net.NetworkInfo;

/**
 * 判断网络是否可用
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return getNetworkInfo(context);
	}

	/**
	 * True when there is a connected network.
	 */
	public static boolean getNetworkInfo(Context context) {
		NetworkInfo networkInfo = CheckNetReceiver.getNetworkInfo(context);
		return networkInfo != null && networkInfo.isConnected();
	}
}
