/*
 * Fetches the sites available for filtering and builds two parallel static lists: sites as Paging
 * objects (ID and name) and siteNames as display strings headed by "全部". With one outer element,
 * siteNames[k+1] is the name for sites[k].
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

import com.hello.model.Paging;

public class SiteFilterLoader {
	public static List<Paging> sites;
	/**
	 * Holds "全部" followed by site names, so it has one more entry than sites for each outer
	 * element.
	 */
	public static List    siteNames;
	
	public static void loadSiteFilters(String url){

		HttpGet request=new HttpGet(url);
		
		try {
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				JSONArray arr=new JSONArray(data);
				// Both lists are replaced only after the body has parsed, so a failed request
				// keeps the previous filters.
				sites=new ArrayList();
				siteNames=new ArrayList();
				for(int index=0;index<arr.length();index++){
					String dataItem=arr.getString(index);
					JSONObject obj=new JSONObject(dataItem); 
					Object items=obj.get("results");
					String in=String.valueOf(items);
					JSONArray resultsArray=new JSONArray(in);
					// Added once per outer element, even when its results array is empty. A reply
					// with two outer elements therefore puts "全部" into siteNames twice.
					siteNames.add("全部");
					if(resultsArray.length()>0){
						for(int i=0;i<resultsArray.length();i++){
							Object itemObject=resultsArray.get(i);
							JSONObject resultObject=new JSONObject(String.valueOf(itemObject));
							String siteName=(String)resultObject.get("siteName");
							// "siteId" must be an integral JSON number. It is stored as the Paging
							// page count and the name as the page title.
							int siteId=(Integer)resultObject.get("siteId");
							Paging item=new Paging();
							item.setPageCount(siteId);
							item.setPageTitle(siteName);
							sites.add(item);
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
