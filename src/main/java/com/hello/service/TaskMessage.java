/*
 * Holds a request code and the parameter map that handleTask reads by key. The map is stored and
 * returned without copying.
 */
package com.hello.service;

import java.util.HashMap;

/**
 * 加载队列请求消息 包括标识和参数
 *   
 *
 */
public class TaskMessage {

	private int what;
	private HashMap params;

	public TaskMessage(int i, HashMap map) {
		what = i;
		params = map;
	}

	public int getWhat() {
		return what;
	}

	public HashMap getParams() {
		return params;
	}
}
