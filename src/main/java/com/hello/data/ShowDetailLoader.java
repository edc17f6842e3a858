/*
 * Fetches show details from a URL and puts one CityInfo per entry of every "results" array into
 * the static CityInfo.cityList. The loader keeps no list of its own, so callers read the outcome
 * from CityInfo.
 */
package com.hello.data;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.hello.model.CityInfo;

public class ShowDetailLoader {
	/**
	 * Set to true when loading starts. This method never sets it back to false.
	 */
	public static boolean loading=false;
	public  static void loadShowDetails(String url){
		loading=true;
		try {
			HttpGet request=new HttpGet(url);
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				// The shared list is replaced only on a 200 response, so other statuses keep the
				// entries from the previous call.
				CityInfo.cityList=new ArrayList();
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
							
							// All six fields must be JSON strings. A number or null ends parsing
							// at that entry and keeps only the earlier ones.
							String imgPath=(String)resultObject.get("imgPath");
							String introduction=(String)resultObject.get("introduction");
							String showID=(String)resultObject.get("showID");
							String showName=(String)resultObject.get("showName");
							String siteMapCoord=(String)resultObject.get("siteMapCoord");
							String siteName=(String)resultObject.get("siteName");
								
							CityInfo item=new CityInfo();
							// The mapping is: imgPath to district, introduction to zone, showID to
							// code, showName to name, siteMapCoord to note, siteName to province.
							item.setDistrict(imgPath);
							item.setZone(introduction);
							item.setCode(showID);
							item.setName(showName);
							item.setNote(siteMapCoord);
							item.setProvince(siteName);
							
							CityInfo.cityList.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
