/*
 * Loads show image metadata and then downloads and stores the images. loadPhotos must run first:
 * it fills photoItems with one MovieInfo per show (big image path, small image path, show ID,
 * name). buildPhotos then takes Integer indexes from ErrorActivity.pendingUpdates and downloads
 * both images for each selected show. Shows whose images both arrive are collected in photos and
 * saved as PNG bytes through ErrorActivity.imageDao and MovieItem.items.
 */
package com.hello.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hello.mainActivity.ErrorActivity;
import com.hello.model.MovieInfo;
import com.hello.model.MovieItem;
import com.hello.util.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoLoader  {
	
	/**
	 * Holds only shows whose two images were both downloaded, in pendingUpdates order.
	 */
	public static List photos;
	/**
	 * Indexed by the Integers in ErrorActivity.pendingUpdates, so those indexes must be smaller
	 * than this list's size.
	 */
	public static List photoItems;
	/**
	 * Keeps every show ID in response order, duplicates included; seenIds holds the same IDs
	 * without duplicates.
	 */
	public static List showIds;
	public static Set  seenIds=new HashSet();
	
	/**
	 * Returns the decoded bitmap on a 200 response. Returns null on any other status, on a
	 * malformed URL, or when BitmapFactory cannot decode the stream. Other IOExceptions reach the
	 * caller after the stream and connection are closed.
	 */
	public static Bitmap downloadBitmap(String url) throws IOException{
		HttpURLConnection urlConnection=null;
		InputStream in=null;
		try{
			urlConnection=(HttpURLConnection)new URL(url).openConnection();
			// Only connecting is limited to 10 seconds; no read timeout is set, so a stalled
			// transfer can block.
			urlConnection.setConnectTimeout(10000);
			urlConnection.setRequestMethod("GET");
			if(urlConnection.getResponseCode()==HttpStatus.SC_OK){
				in= urlConnection.getInputStream();
				BitmapFactory.Options options =new BitmapFactory.Options();
				return BitmapFactory.decodeStream(in, null, options);
			}
		}catch(MalformedURLException e){
			System.out.println("");
			e.printStackTrace();
		}finally{
			if(in!=null){
				in.close();
			}
			if(urlConnection!=null){
				urlConnection.disconnect();
			}
		}
		return null;
	}
	/**
	 * Replaces photos on every call, so it must run after loadPhotos has filled photoItems. An
	 * IOException from a download aborts the whole loop and leaves photos partly filled.
	 */
	public static void buildPhotos() throws IOException{
		photos=new ArrayList();
		
		for(int index=0;index<ErrorActivity.pendingUpdates.size();++index){
			MovieInfo item=new MovieInfo();
			
			// getDirector holds the big image path and getSummary the small one, as loadPhotos
			// stores them. Both are appended to ApiUrls.ImageBaseUrl.
			Bitmap icon=downloadBitmap(ApiUrls.ImageBaseUrl+((MovieInfo)photoItems.get(((Integer)ErrorActivity.pendingUpdates.get(index)).intValue())).getDirector());
			Bitmap thumb=downloadBitmap(ApiUrls.ImageBaseUrl+((MovieInfo)photoItems.get(((Integer)ErrorActivity.pendingUpdates.get(index)).intValue())).getSummary());
			
			item.setTitle(((MovieInfo)photoItems.get(((Integer)ErrorActivity.pendingUpdates.get(index)).intValue())).getTitle());	
			item.setGenre(((MovieInfo)photoItems.get(((Integer)ErrorActivity.pendingUpdates.get(index)).intValue())).getGenre());
			item.setThumbnail(icon);
			item.setPoster(thumb);
			
			// skip shows whose images could not be downloaded
			if(icon==null||thumb==null){
				continue;
			}
			photos.add(item);
			
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			ByteArrayOutputStream baosT=new ByteArrayOutputStream();
			
			MovieItem image=new MovieItem();
			// The thumbnail, taken from the big image path, is written to posterBytes, and the
			// poster, from the small path, to thumbBytes. Quality 100 has no effect on lossless
			// PNG.
			item.getThumbnail().compress(Bitmap.CompressFormat.PNG, 100, baos);
			item.getPoster().compress(Bitmap.CompressFormat.PNG, 100, baosT);
			image.setName(item.getTitle());
			image.setDescription(item.getGenre());
			image.setPosterBytes(baos.toByteArray());
			image.setThumbBytes(baosT.toByteArray());
			try {
				// MovieItem.items gets the image only if the insert succeeds. If the insert
				// throws, the show stays in photos but is not added to items.
				ErrorActivity.imageDao.insertItem(image);
				MovieItem.items.add(image);
			} catch (Exception e) {
				System.out.println("");
				e.printStackTrace();
			}
		}
	}

/**
 * 加载图片信息
 */
	public static void loadPhotos(){
		// Each call rebuilds photoItems, showIds and seenIds from ApiUrls.MobileShowIndexUrl and
		// downloads no images.
		HttpGet request=new HttpGet(ApiUrls.MobileShowIndexUrl);
		try {
			HttpParams connectionParams=new BasicHttpParams();
			// Limits only connection setup to 5000 ms.
			HttpConnectionParams.setConnectionTimeout(connectionParams, 5000);
			// Reset before the request, so a failed call leaves showIds empty while photoItems and
			// seenIds keep their old contents.
			showIds=new ArrayList();
			HttpClient client=new DefaultHttpClient(connectionParams);
			HttpResponse response=client.execute(request);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				photoItems=new ArrayList();
				seenIds=new HashSet();
				String data=EntityUtils.toString(response.getEntity());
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
							String bigImagePath=(String)resultObject.get("img_big_path");
							String smallImagePath=(String)resultObject.get("img_small_path");
							String showID=(String)resultObject.get("showID");
							String showName=(String)resultObject.get("showName");
							
							seenIds.add(showID);
							showIds.add(showID);
							
							MovieInfo item=new MovieInfo();
							// MovieInfo fields hold other data here: director is the big image
							// path, title the show ID, summary the small image path, and genre the
							// show name. buildPhotos reads them back with the same mapping.
							item.setDirector(bigImagePath);
							item.setTitle(showID);
							item.setSummary(smallImagePath);
							item.setGenre(showName);
							photoItems.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
