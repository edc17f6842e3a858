/*
 * Bean for a film's duration, rating, vote count, subtitle, genre, language and country. The int
 * fields read as 0 and the strings as null until set. Setters store values as given, with no range
 * checks on rating, votes or duration.
 */
package com.hello.model;

public class FilmDetail {
	private int duration;
	private int rating;
	private String subtitle;
	private String genre;
	private String language;
	private String country;
	private int votes;
	
	public String getGenre() {
		return genre;
	}
	public void setRating(int _rating) {
		this.rating = _rating;
	}
	public void setGenre(String _genre) {
		this.genre = _genre;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setVotes(int _votes) {
		this.votes = _votes;
	}
	public void setSubtitle(String _subtitle) {
		this.subtitle = _subtitle;
	}
	public int getRating() {
		return rating;
	}
	public void setDuration(int _duration) {
		this.duration = _duration;
	}
	public void setLanguage(String _language) {
		this.language = _language;
	}
	public int getVotes() {
		return votes;
	}
	public void setCountry(String _country) {
		this.country = _country;
	}
	public String getLanguage() {
		return language;
	}
	public String getCountry() {
		return country;
	}
	
	public int getDuration() {
		return duration;
	}

}
