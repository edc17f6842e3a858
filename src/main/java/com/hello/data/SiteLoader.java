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

public class SiteLoader {
	public static List<Paging> sites;
	
	public static List<String> siteNames;
	/**
	 * sites is emptied before the request, so a failed call leaves it empty rather than stale. A
	 * parse error partway leaves the items read so far. siteNames is built once across all outer
	 * elements, so it keeps lining up with sites.
	 */
	public static void loadSites(String url){

		HttpGet request=new HttpGet(url);
		sites=new ArrayList();
		try {
			HttpClient client=new DefaultHttpClient();
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				String data=EntityUtils.toString(response.getEntity());
				siteNames=new ArrayList();
				JSONArray arr=new JSONArray(data);
				for(int index=0;index<arr.length();index++){
					String dataItem=arr.getString(index);
					JSONObject obj=new JSONObject(dataItem); 
					Object items=obj.get("results");
					String in=String.valueOf(items);
					
					
					JSONArray resultsArray=new JSONArray(in);
					if(resultsArray.length()>0){
						// "全部" is put first, once, only when there are at least two sites. Then
						// siteNames[k+1] matches sites[k]; with a single site the two lists line
						// up directly.
						if(resultsArray.length()>1&&siteNames.isEmpty()){
							siteNames.add("全部");
						}
						for(int i=0;i<resultsArray.length();i++){
							Object itemObject=resultsArray.get(i);
							JSONObject resultObject=new JSONObject(String.valueOf(itemObject));
							String siteName=(String)resultObject.get("siteName");
							int siteId=(Integer)resultObject.get("siteId");
							Paging item=new Paging();
							// The site id is kept in the page-count field of Paging.
							item.setPageCount(siteId);
							item.setPageTitle(siteName);
							siteNames.add(siteName);
							sites.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
