/*
 * Downloads a JSON list of agency offers from the given URL and rebuilds the shared static
 * agencies list from it, with the loading flag raised for the length of the call. The body must be
 * a JSON array whose elements each hold a "results" array of objects. Each object of that array
 * becomes one ShowDetail.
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

import com.hello.model.ShowDetail;

public class AgencyLoader {
	/**
	 * Is true only while loadAgencies runs, so other code can poll it to see whether agencies is
	 * still being filled.
	 */
	public static boolean loading=false;
	public static List<ShowDetail> agencies;
	public static void loadAgencies(String url){
		loading=true;
		HttpGet request=new HttpGet(url);
		try {
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				// The list is replaced only after a 200 response, so any other status keeps the
				// previous agencies list. A failure after this point leaves a new list holding
				// only the entries read before the failure.
				agencies=new ArrayList();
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
							// Each field must be a JSON string: a number or null makes the cast
							// throw, the catch swallows it, and the loop stops at that entry.
							String standardPrice=(String)resultObject.get("standardPrice");
							String serviceTime=(String)resultObject.get("serviceTime");
							String agencyID=(String)resultObject.get("agencyID");
							String agencyName=(String)resultObject.get("agencyName");
							String agencyPrice=(String)resultObject.get("agencyPrice");
							String agencyTel=(String)resultObject.get("agencyTel");
								
							ShowDetail item=new ShowDetail();
							// The agency fields are stored in ShowDetail setters with different
							// names: agencyID in showName, serviceTime in cinema, agencyName in
							// showTime, agencyPrice in seat, standardPrice in price, agencyTel in
							// hall. Readers of agencies must use the same mapping.
							item.setShowName(agencyID);
							item.setCinema(serviceTime);
							item.setShowTime(agencyName);
							item.setSeat(agencyPrice);
							item.setPrice(standardPrice);
							item.setHall(agencyTel);
							
							agencies.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The catch handles every Exception, so the flag returns to false after a failed request
		// as well as after a successful one.
		loading=false;
	}
}
