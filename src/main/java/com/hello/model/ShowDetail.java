/*
 * Bean describing one screening with show name, time, cinema, hall, seat and price, all kept as
 * strings. The price is stored as text, so callers must parse it before any arithmetic, and only
 * time, hall and seat have getters.
 */
package com.hello.model;

public class ShowDetail {
    private String showName;
    private String showTime;
    
	private String cinema;
	private String hall;
	private String seat;
	private String price;
	
	public String getShowTime() {
		return showTime;
	}
	public void setShowName(String _showName) {
		this.showName = _showName;
	}
	public String getHall() {
		return hall;
	}
	public void setShowTime(String _showTime) {
		this.showTime = _showTime;
	}
	public String getSeat() {
		return seat;
	}
	public void setCinema(String _cinema) {
		this.cinema = _cinema;
	}
	public void setHall(String _hall) {
		this.hall = _hall;
	}
	public void setSeat(String _seat) {
		this.seat = _seat;
	}
	public void setPrice(String _price) {
		this.price = _price;
	}

}
