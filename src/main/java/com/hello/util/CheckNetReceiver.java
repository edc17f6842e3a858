/*
 * Reacts to connectivity-change broadcasts by asking the ConnectivityManager for the active
 * network, and shows a long toast when there is none. getNetworkInfo is static, so other code can
 * query the same state without a receiver.
 */
package com.hello.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class CheckNetReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored; TextUtils.equals also tolerates a null action.
		if (TextUtils.equals(intent.getAction(),
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			NetworkInfo networkInfo = getNetworkInfo(context);
			if (networkInfo == null) {
				// 没有可用的网络
				Toast.makeText(context, "未检测到网络连接", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 获取当前连接的网络信息
	 * 
	 * @param context
	 *            上下文
	 * @return 当前连接的网络信息
	 * @see android.net.NetworkInfo
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		// A null context, a missing service and no active network all return null, and onReceive
		// treats each as no connection.
		if (context == null)
			return null;
		NetworkInfo networkInfo = null;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null)
			return null;
		networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			Log.i("wangluo", networkInfo.getTypeName());
			networkInfo.getTypeName().equalsIgnoreCase("mobile");
		}
		return networkInfo;
	}
}
