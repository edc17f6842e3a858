/*
 * Holds a page count and a page title; only the count can be read back.
 */
package com.hello.model;

public class Paging {
	private int pageCount;
	private String pageTitle;
	
	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int _pageCount) {
		this.pageCount = _pageCount;
	}

	public void setPageTitle(String _pageTitle) {
		this.pageTitle = _pageTitle;
	}

}
