/*
 * Plain bean for an article's title, subtitle, author and source, plus two static lists shared
 * across the app. CacheCleaner resets topList to null, but it leaves recentList unchanged.
 */
package com.hello.model;

import java.util.List;

public class Article {
	
     public static List<Article> topList;
     public static List recentList;
     private String title;
     private String subtitle;
     private String author;
     private String source;
     
     public String getTitle() {
 		return title;
 	}
 	public void setTitle(String title) {
 		this.title = title;
 	}
 	public String getSubtitle() {
 		return subtitle;
 	}
 	public void setSubtitle(String subtitle) {
 		this.subtitle = subtitle;
 	}
 	public String getAuthor() {
 		return author;
 	}
 	public void setAuthor(String author) {
 		this.author = author;
 	}
 	public String getSource() {
 		return source;
 	}
 	public void setSource(String source) {
 		this.source = source;
 	}
	
	 

}
