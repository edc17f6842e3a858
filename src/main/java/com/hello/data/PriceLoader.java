/*
 * Downloads ticket price tiers from a URL and stores one FilmDetail per entry of every "results"
 * array in the static prices list. The JSON fields go into FilmDetail setters whose names differ,
 * so readers of prices must use the mapping below.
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

import com.hello.model.FilmDetail;

public class PriceLoader {
	/**
	 * Replaced only once the body has parsed as a JSON array, so a non-200 status or a body that
	 * is not an array keeps the previous list.
	 */
	public static List<FilmDetail> prices;
	
	public static void loadPrices(String url){
		HttpGet request=new HttpGet(url);
		try {
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				JSONArray arr=new JSONArray(data);
				prices=new ArrayList();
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
							// These three fields must be integral JSON numbers and the other four
							// must be strings. A mismatch throws, is caught, and ends parsing with
							// only the earlier entries kept.
							int minPrice=(Integer)resultObject.get("minPrice");
							int standardPrice=(Integer)resultObject.get("standardPrice");
							int priceCount=(Integer)resultObject.get("priceCount");
							String pageURL=(String)resultObject.get("pageURL");
							String setLevel=(String)resultObject.get("setLevel");
							String remark=(String)resultObject.get("remark");
							String standardLevel=(String)resultObject.get("standardLevel");
							
							FilmDetail item=new FilmDetail();
							// The mapping is: minPrice to votes, standardPrice to rating,
							// priceCount to duration, pageURL to subtitle, setLevel to genre,
							// remark to language, standardLevel to country.
							item.setVotes(minPrice);
							item.setRating(standardPrice);
							item.setDuration(priceCount);
							item.setSubtitle(pageURL);
							item.setGenre(setLevel);
							item.setLanguage(remark);
							item.setCountry(standardLevel);
							prices.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
