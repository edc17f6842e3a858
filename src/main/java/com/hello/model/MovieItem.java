/*
 * Holds a movie's name, description and raw poster and thumbnail bytes. The gallery and home grid
 * adapters decode those bytes into bitmaps on every getView. The static items list is shared
 * app-wide and starts empty rather than null.
 */
package com.hello.model;

import java.util.ArrayList;
import java.util.List;

public class MovieItem {
	public static List items = new ArrayList();
	private String name;
	/**
	 * The arrays are stored and returned as the same objects, not copies, so changes by a caller
	 * show up here.
	 */
	private byte[] posterBytes;
	private byte[] thumbBytes;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String _name) {
		this.name = _name;
	}

	public void setPosterBytes(byte[] _posterBytes) {
		this.posterBytes = _posterBytes;
	}

	public void setDescription(String _description) {
		this.description = _description;
	}

	public void setThumbBytes(byte[] _thumbBytes) {
		this.thumbBytes = _thumbBytes;
	}

	public byte[] getPosterBytes() {
		return posterBytes;
	}

	public byte[] getThumbBytes() {
		return thumbBytes;
	}

	public String getDescription() {
		return description;
	}

}
