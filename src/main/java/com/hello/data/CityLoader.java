/*
 * Fetches the city list over HTTP on the calling thread, which blocks until the server answers or
 * the client throws. The response is a JSON array whose elements each carry a "results" array of
 * objects with cityName and cityId. These fill two static lists, cityNames and cityIds, one entry
 * per city at the same index. The loading flag tells other code whether the last fetch finished
 * without failure.
 */
package com.hello.data;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.hello.util.ApiUrls;

public class CityLoader {
   
   public static List<String> cityNames;
   /**
    * Replaced with a fresh list together with cityNames on each successful response, so the two
    * stay index-aligned.
    */
   public static List cityIds = new ArrayList();
   public static int cityCount;
   public static boolean loading = false;
   
   public static void fetchCities(){
	   	String url = ApiUrls.CityListUrl;
	   	// Stays true after a successful response; a non-200 status or the catch block below sets it
	   	// back to false.
	   	loading = true;
		HttpGet httpRequest = new HttpGet(url);
		
		try{
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{	
				String sResponse = EntityUtils.toString(httpResponse.getEntity());
				JSONArray jsa = new JSONArray(sResponse);
		        // Both lists are replaced before parsing, so an exception midway leaves them
		        // partly filled. They still have equal lengths, because each pair is added only
		        // after both values are read.
		        cityNames = new ArrayList();
		        cityIds = new ArrayList();
				for (int i = 0; i < jsa.length(); i++) {
		        	String sa = jsa.getString(i);	
			        JSONObject jsdata = new JSONObject(sa);		        
			        String s = String.valueOf(jsdata.get("results"));
			        JSONArray jsa2 = new JSONArray(s);
			        if(jsa2.length() > 0)
			        {
			           for (int j = 0; j < jsa2.length(); j++) {
				          Object listItem = jsa2.get(j);
		               
		                  JSONObject item = new JSONObject(String.valueOf(listItem));
		                  String cn = (String)item.get("cityName");
		                  // Keeps only the first two characters, e.g. "Hangzhou" becomes "Ha"; a
		                  // shorter name throws, and the catch then sets loading to false.
		                  cn = cn.substring(0,2);
		                  // cityId must arrive as an Integer; any other type throws
		                  // ClassCastException, which the catch handles.
		                  int cid = (Integer) item.get("cityId");
		                  cityNames.add(cn);
		                  cityIds.add(cid);
		               }		                
			        }			               
		        }
			}
			else
			{
				// A non-200 status leaves both lists as they were before this call.
				loading = false;
				return;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			loading = false;
		}
   }
}
