/*
 * Fetches show listings and turns each entry of every "results" array into an Article, storing the
 * name in subtitle, the ID in title, the site in source and the time in author. loadShows fills
 * the typed shows list and loadShowList fills the raw showList. The two methods share only the
 * parsing pattern: each replaces just its own list.
 */
package com.hello.data;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.hello.model.Article;

public class ShowLoader {
	/**
	 * Filled only by loadShows.
	 */
	public static List<Article> shows;
	/**
	 * Filled only by loadShowList.
	 */
	public static List  showList;
	/**
	 * Holds the last "results" array read by loadShowList. loadShows does not touch it.
	 */
	public static JSONArray rawResults;

	public static void loadShows(String url){
		try {
			HttpGet request=new HttpGet(url);
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				// Replaced only on a 200 response, so another status keeps the previous shows.
				shows=new ArrayList();
				JSONArray arr=new JSONArray(data);
				for(int index=0;index<arr.length();index++){
					String dataItem=arr.getString(index);
					JSONObject obj=new JSONObject(dataItem); 
					Object items=obj.get("results");
					String in=String.valueOf(items);
					JSONArray resultsArray=new JSONArray(in);
					if(resultsArray.length()>0){
						for(int i=0;i<resultsArray.length();i++){
							Object itemObject=resultsArray.get(i);
							JSONObject resultObject=new JSONObject(String.valueOf(itemObject));
							// All four fields must be JSON strings. Any other type throws and
							// stops parsing, keeping only the entries already added.
							String showName=(String)resultObject.get("showName");
							String siteName=(String)resultObject.get("siteName");
							String showTime=(String)resultObject.get("showTime");
							String showID=(String)resultObject.get("showID");
							Article item=new Article();
							item.setSource(siteName);
							item.setSubtitle(showName);
							item.setTitle(showID);
							item.setAuthor(showTime);
							shows.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void loadShowList(String url){
		HttpGet request=new HttpGet(url);
		try {
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());

				JSONArray arr=new JSONArray(data);
				
				// Created after the body has parsed, so a body that is not a JSON array keeps the
				// old showList.
				showList=new ArrayList();
				for(int index=0;index<arr.length();index++){
					String dataItem=arr.getString(index);
					JSONObject obj=new JSONObject(dataItem); 
					Object items=obj.get("results");
					String in=String.valueOf(items);
					rawResults=new JSONArray(in);
					if(rawResults.length()>0){
						for(int i=0;i<rawResults.length();i++){
							Object itemObject=rawResults.get(i);
							JSONObject resultObject=new JSONObject(String.valueOf(itemObject));
							String showName=(String)resultObject.get("showName");
							String siteName=(String)resultObject.get("siteName");
							String showTime=(String)resultObject.get("showTime");
							String showID=(String)resultObject.get("showID");
							Article item=new Article();
							item.setSource(siteName);
							item.setSubtitle(showName);
							item.setTitle(showID);
							item.setAuthor(showTime);
							showList.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
