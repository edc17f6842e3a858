/*
 * Downloads a show schedule from the given URL on the calling thread and flattens its JSON into
 * parallel static lists. The JSON is an array of objects, each holding a "results" array. Index k
 * of dates, showTimes and minPrices describes the same show. All five lists are reset to empty
 * before the request, so after any failure readers find empty or partly filled lists rather than
 * null.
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

public class ShowScheduleLoader {

	public static List<String> showTimes;
	public static List<String> dates;
	public static List minPrices;
	public static List results;
	public static List extras;

	public static void fetchShows(String url) {
		HttpGet httpRequest = new HttpGet(url);

		try {
			// Resetting before the request means a non-200 status leaves every list empty, not
			// holding the previous schedule.
			results = new ArrayList();
			extras = new ArrayList();
			showTimes = new ArrayList();
			dates = new ArrayList();
			minPrices = new ArrayList();

			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String sResponse = EntityUtils.toString(httpResponse
						.getEntity());
				JSONArray jsa = new JSONArray(sResponse);

				for (int i = 0; i < jsa.length(); i++) {
					String sa = jsa.getString(i);
					JSONObject jsdata = new JSONObject(sa);
					String s = String.valueOf(jsdata.get("results"));
					JSONArray jsa2 = new JSONArray(s);
					if (jsa2.length() > 0) {
						for (int j = 0; j < jsa2.length(); j++) {
							Object listItem = jsa2.get(j);

							JSONObject item = new JSONObject(String.valueOf(listItem));
							String date = (String) item.get("date");
							String showTime = (String) item.get("showTime");
							// minPrice must be a whole number; a value such as 35.5 parses as a
							// Double, the cast throws, and the lists keep only the rows added so
							// far.
							Integer minPrice = (Integer) item.get("minPrice");

							// The three adds come after all three reads, so the lists always grow
							// together and stay the same length.
							minPrices.add(minPrice);
							showTimes.add(showTime);
							dates.add(date);
						}						
					}
				}
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
