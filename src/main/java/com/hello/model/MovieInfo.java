/*
 * Bean for a movie's poster and thumbnail as already decoded Bitmaps, plus title, genre, summary
 * and director. Unlike MovieItem, which keeps raw image bytes, it holds bitmaps directly, so
 * nothing here decodes images.
 */
package com.hello.model;

import android.graphics.Bitmap;

public class MovieInfo {
    private Bitmap poster;
    private Bitmap thumbnail;
	private String title;
	private String genre;
	private String summary;
	private String director;
	
	public Bitmap getPoster() {
		return poster;
	}
	public void setPoster(Bitmap poster) {
		this.poster = poster;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public Bitmap getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public String getTitle() {
		return title;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getGenre() {
		return genre;
	}
	public String getDirector() {
		return director;
	}

}
