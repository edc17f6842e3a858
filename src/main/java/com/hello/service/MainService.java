/*
 * Runs queued load requests on a background thread and notifies the matching screen when each one
 * finishes. Callers put a TaskMessage into the static taskQueue through addTask. The worker thread
 * started in onCreate takes the head once a second, and handleTask runs the loader for its what
 * code, building a request URL from the task's parameters and the city id stored in preferences.
 * After a successful load the task is removed, and a Message with the same what code goes to
 * MessageHandler, which finds the target in the static activities list through findActivity.
 * onDestroy clears isRunning, which ends the worker loop.
 */
package com.hello.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.hello.data.AgencyLoader;
import com.hello.data.CityCountLoader;
import com.hello.data.CityLoader;
import com.hello.data.MessageLoader;
import com.hello.data.PhotoLoader;
import com.hello.data.PriceLoader;
import com.hello.data.ShowDetailLoader;
import com.hello.data.ShowIndexLoader;
import com.hello.data.ShowLoader;
import com.hello.data.ShowScheduleLoader;
import com.hello.data.SiteFilterLoader;
import com.hello.data.SiteLoader;
import com.hello.model.CityInfo;
import com.hello.util.ApiUrls;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 主程序Service 用来接收加载请求队列并处理
 * Handler处理完后向页面发消息通知
 * 
 */
public class MainService extends Service implements Runnable {

	/**
	 * Pending requests shared by every caller of addTask. run() reads them in insertion order, one
	 * per pass. The list is safe to add to from the UI thread while the worker reads or removes.
	 */
	public static List taskQueue = new CopyOnWriteArrayList();
	/**
	 * Static copy of isRunning, set and cleared together with it in onCreate and onDestroy.
	 */
	public static boolean running = false;
	/**
	 * Activities searched by findActivity in list order. This class only reads the list.
	 */
	public static ArrayList activities = new ArrayList();
	/**
	 * Created with the service, so it is bound to the main thread's looper, and handleMessage runs
	 * there rather than on the worker thread.
	 */
	public Handler handler = new MessageHandler(this);
	public boolean isRunning = false;
	int sleepSeconds = 1;
	/**
	 * Reloaded from preferences at the start of every task, with 1 as the default when none is
	 * stored.
	 */
	public int cityId;

	// find the registered activity whose class name contains the given name
	public static HelloActivity findActivity(String name) {
		// Returns the first match in list order, or null when none matches. For example,
		// HomeActivity matches a registered class whose full name ends in .HomeActivity.
		HelloActivity activity;
		Iterator iterator = activities.iterator();

		do {
			if (!iterator.hasNext())
				return null;
			activity = (HelloActivity) iterator.next();
		} while (activity.getClass().getName().indexOf(name) < 0);

		return activity;
	}

	/**
	 * Duplicates are not filtered, so adding the same request twice makes it run twice.
	 */
	public static void addTask(TaskMessage taskmessage) {
		taskQueue.add(taskmessage);
	}

	/**
	 * Runs one request to completion on the worker thread. Cases that cast an int parameter throw
	 * NullPointerException when the key is absent. That exception, like an IOException from a
	 * loader, reaches run(), which drops the task without sending a message.
	 */
	public void handleTask(TaskMessage taskmessage) throws IOException {
		SharedPreferences sp = getSharedPreferences("city_info", Context.MODE_PRIVATE);
		cityId = sp.getInt("cityId", 1);

		// 将我们要处理的消息放到message里
		Message message = handler.obtainMessage();
		message.what = taskmessage.getWhat();
		switch (taskmessage.getWhat()) {
		case 1:
			PhotoLoader.buildPhotos();
			break;

		case 2:
			CityCountLoader.loadCityCounts(cityId);
			break;

		case 3:
			// Cases 3, 8, 9, 10 and 18 all read ShowIndexLoader.showTypeIds.get(0), so that list
			// must hold at least one element. This case always requests page 1.
			ShowIndexLoader
					.loadShowIndex(ApiUrls.ShowListUrl
							+ "pageIndex="
							+ 1
							+ "&cityID="
							+ cityId
							+ "&showTypeID="
							+ ShowIndexLoader.showTypeIds
									.get(0));
			break;

		case 4:
			String showId = (String) taskmessage.getParams().get("showId");
			// Both the schedule loader and the detail loader run for the same showId before the
			// single notification is sent.
			ShowScheduleLoader.fetchShows(ApiUrls.ShowTimeListUrl + "showID="
					+ showId);
			ShowDetailLoader.loadShowDetails(ApiUrls.ShowDetailUrl + "showID="
					+ showId);
			break;

		case 8:

			String startTime0 = (String) taskmessage.getParams().get(
					"startTime");// 起始时间

			String endTime0 = (String) taskmessage.getParams().get("endTime");// 结束时间
			int pageIndex0 = (Integer) taskmessage.getParams().get("pageIndex");
			int siteId = (Integer) taskmessage.getParams().get("siteId");// 取得运营商的参数
			String showListUrl = ApiUrls.ShowListUrl + "pageIndex=" + pageIndex0
					+ "&cityID=" + cityId + "&showTypeID="
					+ ShowIndexLoader.showTypeIds.get(0) + "&startTime="
					+ startTime0 + "&endTime=" + endTime0;
			// Example: pageIndex 2 and siteId 5 give ...pageIndex=2&cityID=1&showTypeID=<first
			// type id>&startTime=...&endTime=...&siteID=5. With siteId 0 the siteID part is left
			// out.
			if (siteId == 0) {
				ShowIndexLoader.loadShowIndexOther(showListUrl);// 加载数据
			} else {
				showListUrl = ApiUrls.ShowListUrl + "pageIndex=" + pageIndex0
						+ "&cityID=" + cityId + "&showTypeID="
						+ ShowIndexLoader.showTypeIds.get(0) + "&startTime="
						+ startTime0 + "&endTime=" + endTime0 + "&siteID="
						+ siteId;
				ShowIndexLoader.loadShowIndexOther(showListUrl);// 加载数据
			}

			break;

		case 9:
			String startTime = (String) taskmessage.getParams().get("startTime");
			Log.i("runtime", startTime);
			String endTime = (String) taskmessage.getParams().get("endTime");
			Log.i("runtime", endTime);
			int siteId2= (Integer) taskmessage.getParams().get("siteId");// 取得运营商的参数
			// Same query as case 8, but always page 1 and loaded with loadShowIndex instead of
			// loadShowIndexOther.
			String siteUrl = ApiUrls.ShowListUrl + "pageIndex=" + 1
					+ "&cityID=" + cityId + "&showTypeID="
					+ ShowIndexLoader.showTypeIds.get(0) + "&startTime="
					+ startTime + "&endTime=" + endTime;
			if (siteId2 == 0) {
				ShowIndexLoader.loadShowIndex(siteUrl);
			} else {
				siteUrl = ApiUrls.ShowListUrl + "pageIndex=" + 1
						+ "&cityID=" + cityId + "&showTypeID="
						+ ShowIndexLoader.showTypeIds.get(0) + "&startTime="
						+ startTime + "&endTime=" + endTime + "&siteID="
						+ siteId2;
				ShowIndexLoader.loadShowIndex(siteUrl);
			}		
			Log.i("runtime", endTime);
			break;
		case 10:
			int siteId3= (Integer) taskmessage.getParams().get("siteId");// 取得运营商的参数
		    String startTime3 = (String) taskmessage.getParams().get("startTime");
			Log.i("runtime", startTime3);
			String endTime3= (String) taskmessage.getParams().get("endTime");
			Log.i("runtime", endTime3);
			String siteTimeUrl=ApiUrls.ShowListUrl + "pageIndex=" + 1
					+ "&cityID=" + cityId + "&showTypeID="
					+ ShowIndexLoader.showTypeIds.get(0)
					+ "&startTime="+startTime3+
					 "&endTime="+endTime3;
			if(siteId3==0){
				ShowIndexLoader.loadShowIndex(siteTimeUrl);
			}
			else{
				// Unlike case 9, siteID is placed before startTime. The parameter set is otherwise
				// the same.
				siteTimeUrl=ApiUrls.ShowListUrl + "pageIndex=" + 1
						+ "&cityID=" + cityId + "&showTypeID="
						+ ShowIndexLoader.showTypeIds.get(0)
						+ "&siteID="+siteId3+"&startTime="+startTime3+
						 "&endTime="+endTime3;
				ShowIndexLoader.loadShowIndex(siteTimeUrl);
			}
			break;
		case 11:
			String showID = (String) taskmessage.getParams().get("showID");
			String showTime = (String) taskmessage.getParams().get("showTime");
			String url = "";
			try {
				// If encoding fails, the empty default is sent as showTime. Encoding turns a space
				// into + and a colon into %3A.
				url = URLEncoder.encode(showTime, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			PriceLoader.loadPrices(ApiUrls.PriceLevelUrl + "showID=" + showID
					+ "&showTime=" + url);
			Log.i("siteId", showTime);
			break;
		case 12:
			// 场次地址
			String showID5 = (String) taskmessage.getParams().get("showID");
			String showTime5 = (String) taskmessage.getParams().get("showTime");
			String pageUrl5 = (String) taskmessage.getParams().get("pageUrl");

			String level = (String) taskmessage.getParams().get("StandardLevel");
			String remark = (String) taskmessage.getParams().get("remark");
			int standardPrice = (Integer) taskmessage.getParams().get(
					"standardPrice");
			String encodedShowTime = "";
			String encodedLevel = "";
			String encodedRemark = "";
			try {
				encodedShowTime = URLEncoder.encode(showTime5, "utf-8");
				encodedLevel = URLEncoder.encode(level, "utf-8");

				encodedRemark = URLEncoder.encode(remark, "utf-8");
				// The second pass re-encodes the percent signs and pluses from the first pass: a
				// space becomes + and then %2B, and a comma becomes %2C and then %252C.
				encodedRemark = URLEncoder.encode(encodedRemark, "utf-8");// 双重urlencode转码？

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Paging is fixed at page 1 with pageCount 100, whatever the caller passed.
			String mainParam = "pageCount=100&pageIndex=1&";
			String ticketParam = "showID=" + showID5 + "&showTime=" + encodedShowTime
					+ "&standardPrice=" + standardPrice + "&standard=" + encodedLevel
					+ "&remark=" + encodedRemark;
			// pageUrl is a path supplied by the caller and appended to MobileBaseUrl before the
			// query string.
			AgencyLoader.loadAgencies(ApiUrls.MobileBaseUrl + pageUrl5 + "?"
					+ mainParam + ticketParam);
			break;

		case 13:
			String typeId = (String) taskmessage.getParams().get("showTypeId");
			String showName = (String) taskmessage.getParams().get("showName");
			String startTime6 = (String) taskmessage.getParams().get(
					"startTime");// 起始时间

			String endTime6 = (String) taskmessage.getParams().get("endTime");// 结束时间
			int siteId6 = (Integer) taskmessage.getParams().get("siteId");// 运营商ID
			int pageIndex = (Integer) taskmessage.getParams().get("pageIndex");// 页数
			// With siteId 0 the URL still carries siteID with an empty value, as in
			// &siteID=&showName=....
			String orderlyUrl = ApiUrls.ShowListUrl + "pageIndex=" + pageIndex
					+ "&cityID=" + cityId + "&showTypeID=" + typeId
					+ "&siteID=" + "&showName=" + showName + "&startTime="
					+ startTime6 + "&endTime=" + endTime6;

			if (siteId6 == 0) {// 运营商id为0时，siteID参数为空
				ShowLoader.loadShowList(orderlyUrl);
			} else {// 运营商id不为0时，siteID参数为运营商id
				ShowLoader.loadShowList(ApiUrls.ShowListUrl + "pageIndex="
						+ pageIndex + "&cityID=" + cityId + "&showTypeID="
						+ typeId + "&siteID=" + siteId6 + "&showName="
						+ showName + "&startTime=" + startTime6 + "&endTime="
						+ endTime6);

			}
			break;

		case 14:
			String typeId7 = (String) taskmessage.getParams().get("showTypeId");
			String showName7 = (String) taskmessage.getParams()
					.get("showName");
			String startTime7 = (String) taskmessage.getParams().get(
					"startTime");// 起始时间

			String endTime7 = (String) taskmessage.getParams().get("endTime");// 结束时间
			int siteId7 = (Integer) taskmessage.getParams().get("siteId");// 运营商ID
			int pageIndex7 = (Integer) taskmessage.getParams().get("pageIndex");// 页数
			// Same URL as case 13. Only the loader method differs.
			String orderlyUrl7 = ApiUrls.ShowListUrl + "pageIndex="
					+ pageIndex7 + "&cityID=" + cityId + "&showTypeID="
					+ typeId7 + "&siteID=" + "&showName=" + showName7
					+ "&startTime=" + startTime7 + "&endTime=" + endTime7;

			if (siteId7 == 0) {// 运营商id为0时，siteID参数为空
				ShowLoader.loadShows(orderlyUrl7);
			} else {// 运营商id不为0时，siteID参数为运营商id
				ShowLoader.loadShows(ApiUrls.ShowListUrl + "pageIndex="
						+ pageIndex7 + "&cityID=" + cityId + "&showTypeID="
						+ typeId7 + "&siteID=" + siteId7 + "&showName="
						+ showName7 + "&startTime=" + startTime7 + "&endTime="
						+ endTime7);

			}
			break;

		case 15:

			SiteFilterLoader.loadSiteFilters(ApiUrls.SiteListSecondaryUrl+"cityID="+cityId);

			break;

		case 17:
			CityLoader.fetchCities();

			break;

		/**
		 * 购票流程里面，运营商
		 */

		case 18:
			// 场次的运营商
			SiteLoader.loadSites(ApiUrls.SiteListUrl+
						"&cityID="+ cityId	+ "&showTypeID="+ ShowIndexLoader.showTypeIds.get(0));
			
			
			break;

			
	case 19:			
	try {		
			// Any failure here, including an empty cityList, is caught in place. So unlike the
			// other cases, the task is still removed and the message is still sent.
			String cityUrl =ApiUrls.ImageBaseUrl + ((CityInfo) CityInfo.cityList.get(0)).getDistrict();	
			Bitmap cityResult = PhotoLoader.downloadBitmap(cityUrl);				
			// regionList is replaced on each run by a new list holding one entry, not appended to.
			CityInfo.regionList = new ArrayList<Bitmap>();			
			CityInfo.regionList.add(cityResult);				
			
	  } catch (Exception e) {							
			e.printStackTrace();
			System.out.println("1");
	}	
	break;
	
	case 20:
		//More里面用户提交意见
		String mtitle = (String) taskmessage.getParams().get(
				"title");
		String mcontent= (String) taskmessage.getParams().get(
				"content");
		String encodedTitle = "";
		String encodedContent = "";
		try {
			// Title and content are encoded twice, the same way as remark in case 12.
			encodedTitle = URLEncoder.encode(mtitle, "utf-8");
			encodedTitle= URLEncoder.encode(encodedTitle, "utf-8");// 双重urlencode转码？
			encodedContent = URLEncoder.encode(mcontent, "utf-8");
			encodedContent= URLEncoder.encode(encodedContent, "utf-8");// 双重urlencode转码？

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		MessageLoader.loadMessage(ApiUrls.AddUserCommentUrl+"&title="+encodedTitle+"&content="+encodedContent);
		break;
		}
		

		// 删除任务队列的消息
		taskQueue.remove(taskmessage);

		handler.sendMessage(message);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("", "sssss");
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Both flags are set before the thread starts, so its loop condition is true on the first
		// check.
		running = isRunning = true;
		new Thread(this).start();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The worker stops at its next loop check, after its current task and its one-second
		// sleep.
		running = isRunning = false;

	}

	@Override
	public void run() {
		// 当此service没被销毁
		while (isRunning) {

			// Only this loop locks taskQueue. addTask does not lock it and relies on the
			// copy-on-write list for concurrent adds.
			synchronized (taskQueue) {
				// 循环从消息队列取出消息
				if (taskQueue.size() > 0) {
					// The head is read here but not removed. handleTask removes it after success,
					// so tasks run first in, first out.
					TaskMessage taskmessage = (TaskMessage) taskQueue.get(0);
					// 对此消息处理
					try {
						handleTask(taskmessage);
						Log.i("run1111", "111111111111");

					} catch (Exception exception) {
						Log.d("error", "" + exception.getMessage());
						// A task that failed is dropped, so it does not block the ones after it.
						taskQueue.remove(taskmessage);
					}
				}
			}
			try {
				// 休息一秒钟 再从消息队列取消息
				java.lang.Thread.sleep(1000L);
			} catch (Exception exception1) {
			}
		}
	}

}
