/*
 * Loads show listings into lists held in Article: loadShowIndex fills Article.topList and
 * loadShowIndexOther fills Article.recentList. Both turn each entry of every "results" array into
 * an Article and add its site name to the shared siteNames set. loadShowIndex is the only method
 * that creates siteNames, so it must run before loadShowIndexOther. Both reset ListStore.items
 * before their request.
 */
package com.hello.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.hello.model.Article;

public class ShowIndexLoader {

	/**
	 * Each is replaced by an empty map in loadShowIndex, and the methods shown add nothing to
	 * them.
	 */
	public static Map showsById,showsByName,sitesById;
	/**
	 * siteNames gathers distinct site names from both methods across calls, until loadShowIndex
	 * resets it.
	 */
	public static HashSet siteNames,showIds;
	/**
	 * Holds the last "results" array parsed by either method.
	 */
	public static JSONArray rawShows;
	public static List showTypeIds;
	public static String totalCount;
	
	public static void loadShowIndex(String url){
		HttpGet request=new HttpGet(url);
		try {
			// These resets happen before the request, so a failed call still leaves
			// ListStore.items and the maps and sets empty.
			ListStore.items=new ArrayList(); 
			showsById=new HashMap();
			showsByName=new HashMap();
			sitesById=new HashMap();
			siteNames=new HashSet();
			showIds=new HashSet();
			
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				// Takes the text from index 16 up to one character before the first comma. For a
				// first comma at index 20, totalCount is characters 16 to 18. A body with no
				// comma, or whose first comma is before index 17, throws and stops the call before
				// topList is created.
				totalCount=data.substring(16, data.indexOf(",")-1);
				Article.topList=new ArrayList();
				JSONArray arr=new JSONArray(data);
				for(int index=0;index<arr.length();index++){
					String dataItem=arr.getString(index);
					JSONObject obj=new JSONObject(dataItem); 
					Object items=obj.get("results");
					String in=String.valueOf(items);
					rawShows=new JSONArray(in);
					if(rawShows.length()>0){
						for(int i=0;i<rawShows.length();i++){
							Object itemObject=rawShows.get(i);
							JSONObject resultObject=new JSONObject(String.valueOf(itemObject));
							String showName=(String)resultObject.get("showName");
							String siteName=(String)resultObject.get("siteName");
							String showTime=(String)resultObject.get("showTime");
							String showID=(String)resultObject.get("showID");
							Article item=new Article();
							item.setSource(siteName);
							item.setSubtitle(showName);
							// The Article mapping is: showID to title, showName to subtitle,
							// siteName to source, showTime to author. ShowLoader uses the same
							// mapping.
							item.setTitle(showID);
							item.setAuthor(showTime);
							Article.topList.add(item);
							siteNames.add(siteName);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void loadShowIndexOther(String url){
		HttpGet request=new HttpGet(url);
		try {
			// Clears ListStore.items the same way loadShowIndex does. The maps and sets are left
			// alone, so site names build up across both methods.
			ListStore.items=new ArrayList(); 
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				JSONArray arr=new JSONArray(data);
				// Created only after the body has parsed as a JSON array, so a bad body keeps the
				// previous recentList.
				Article.recentList=new ArrayList();
				for(int index=0;index<arr.length();index++){
					String dataItem=arr.getString(index);
					JSONObject obj=new JSONObject(dataItem); 
					Object items=obj.get("results");
					String in=String.valueOf(items);
					rawShows=new JSONArray(in);
					if(rawShows.length()>0){
						for(int i=0;i<rawShows.length();i++){
							Object itemObject=rawShows.get(i);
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
							Article.recentList.add(item);
							// If loadShowIndex has not run, siteNames is null and this throws. The
							// catch ends the call, leaving recentList with only its first Article.
							siteNames.add(siteName);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
