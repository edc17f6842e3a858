/*
 * Static helpers that show a toast: long for show, short for showShort.
 */
package com.hello.util;

import android.content.Context;
import android.widget.Toast;

/**
* 用于提示信息
*/ 
public class ToastUtils {

	public static void show(Context context, String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showShort(Context context, String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
