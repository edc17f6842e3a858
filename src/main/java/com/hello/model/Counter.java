/*
 * Mutable holder for a single int count, zero until set.
 */
package com.hello.model;

public class Counter {
	private int count;
	
	public int getCount() {
		return count;
	}

	public void setCount(int _count) {
		this.count = _count;
	}
}
