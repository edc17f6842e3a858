/*
 * Builds the city-specific request URL, runs a blocking GET, and turns each entry of every
 * "results" array into a Counter. The Counters keep the order the server sends, so their position
 * is the only link to a category. The URL and the request object are kept in static fields that
 * every call overwrites.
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

import com.hello.model.Counter;
import com.hello.util.ApiUrls;

/**
 * Fetches per-category show counts for one city into the shared static typeCounts list. Each
 * Counter carries only the count, not which category it belongs to.
 */
public class CityCountLoader {
	public static List<Counter> typeCounts;
	/**
	 * Shared by all callers: concurrent calls overwrite each other's request before it runs.
	 */
	static HttpGet request;
	public static String url;
	public static int version=1;
	
	/**
	 * Nine display labels. This is an instance field, so static code needs an instance to read it.
	 */
	public String[] categories={"演唱会","音乐会","话剧歌剧","舞蹈芭蕾","曲苑杂坛","儿童亲子","体育比赛","度假休闲","其他"};
	/*
	 * access server parse respond data
	 */
	public static void loadCityCounts(int cityID){

		// For cityID 5 the URL becomes ApiUrls.ShowTypeCountByCityUrl followed by "cityID=5", so
		// the base constant must already end with its query separator.
		url=ApiUrls.ShowTypeCountByCityUrl+"cityID="+cityID;

		request=new HttpGet(url);

		try {
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				// Replaced only on a 200 response, so other statuses keep the previous counts.
				typeCounts=new ArrayList();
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
							// "count" must be an integral JSON number. A string or a decimal fails
							// the cast, and the list is left holding only the earlier entries.
							int count=(Integer)resultObject.get("count");
							
							Counter item=new Counter();
							item.setCount(count);
							
							typeCounts.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
