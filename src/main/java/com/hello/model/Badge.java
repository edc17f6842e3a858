/*
 * Bean holding a tag, alias and label as strings, filled through setters; only tag and label can
 * be read back.
 */
package com.hello.model;

public class Badge {
    private String tag;
    private String alias;
	private String label;
	
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getLabel() {
		return label;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setLabel(String label) {
		this.label = label;
	}

}
