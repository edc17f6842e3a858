/*
 * Fetches a JSON reply and stores the text of its "returnStr" field in the static message field.
 * Each entry of every "results" array overwrites message in turn, so only the last one counts.
 */
package com.hello.data;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MessageLoader {
	/**
	 * Is left unchanged when the reply has no results, the status is not 200, or the request
	 * fails, so it can still hold an earlier call's text.
	 */
	public static String message;
	
	public static void loadMessage(String url){
		HttpGet request=new HttpGet(url);
		try {
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());

				JSONArray arr=new JSONArray(data);
				
				for(int index=0;index<arr.length();index++){
					String dataItem=arr.getString(index);
					JSONObject obj=new JSONObject(dataItem); 
					Object items=obj.get("results");
					String in=String.valueOf(items);
					JSONArray rawResults=new JSONArray(in);
					if(rawResults.length()>0){
						for(int i=0;i<rawResults.length();i++){
							Object itemObject=rawResults.get(i);
							JSONObject resultObject=new JSONObject(String.valueOf(itemObject));
							// No break follows, so with three results message ends as the third
							// entry's returnStr.
							message=(String)resultObject.get("returnStr");						
							}
						}
					}
				}
		} catch (Exception e) {
			Log.i("","");
			e.printStackTrace();
		}
	}
}
