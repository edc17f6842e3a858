/*
 * Runs at start-up to check the network and app version, download and install an update package,
 * and decide which cached poster images need refreshing. onCreate makes the shared CityDataLoader
 * and the no-network dialog; onStart shows that dialog when offline or otherwise runs
 * VersionCheckTask. startUpdateCheck compares the ids stored in the HomeImages table with
 * PhotoLoader.seenIds, queues task 1 for MainService when new posters exist, deletes stale rows
 * otherwise, and moves on to HelloBufferActivity. Storage and signature failures during an update
 * are reported by posting msgError to the handler.
 */
package com.hello.mainActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.hello.data.PhotoLoader;
import com.hello.database.CityDataLoader;
import com.hello.model.Badge;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.ApiUrls;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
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

//版本升级与网络检查页面
public class ErrorActivity extends Activity {
	/**
	 * Message what-codes for the handler; in this file only msgError is posted.
	 */
	static final int msgUpgrade = 0x01;
	static final int msgNoNetwork = 0x02;
	static final int msgDownloadFailed = 0x03;
	static final int msgError = 0x04;
	static final int msgCancel = 0x05;
	AlertDialog.Builder dialogBuilder;
	private boolean downloadInProgress = false;

	private boolean networkAvailable;
	/**
	 * Static and replaced on each onCreate; deleteStaleImages and findChangedIndexes use it.
	 */
	public static CityDataLoader imageDao;
	public static List<Badge> updateList;
	/**
	 * Rebuilt by every findChangedIndexes call with the ids stored locally but no longer in
	 * PhotoLoader.seenIds.
	 */
	public static List staleIds;
	//待更新数据
	public static List pendingUpdates = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.welcome);
		MyApplication.getInstance().addActivity(this);
		imageDao = new CityDataLoader(this);		
		networkAvailable =  NetworkUtil.isNetworkAvailable(this);
		buildNetworkErrorDialog();
	}
	// 下载程序更新包，外部存储不可用时发送错误消息
	public File downloadApk(String urlStr,
			ProgressDialog progressBar) throws IOException
	{
			// Without mounted external storage no download is attempted: msgError is posted and
			// null returned, which installApk treats as a failure.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				Message msg = new Message();
				msg.what = msgError;
				handler.sendMessage(msg);
				return null;
			}
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		// getContentLength is -1 when the server sends no length, so the bar's maximum is then not
		// the file size.
		progressBar.setMax(conn.getContentLength());
		InputStream is = conn.getInputStream();
		// The package always goes to the same file in the external storage root, so each download
		// overwrites the previous one.
		File file = new File(Environment.getExternalStorageDirectory(),
		 		"updata.apk");
		FileOutputStream fos = new FileOutputStream(file);	
		BufferedInputStream bis = new BufferedInputStream(is);	
		byte[] buffer = new byte[1024];
		int len ;
		int total = 0;
		// Progress is the running byte total: for a 3000-byte body where each read fills the
		// 1024-byte buffer, it goes 1024, 2048, 3000.
		while((len = bis.read(buffer))!=-1){	
			fos.write(buffer, 0, len);
			 total += len;
		 	progressBar.setProgress(total);
		 }
		fos.close();
		bis.close();
		is.close();
		return file;
	}
	protected void installApk(File apkFile){
		// A missing file, or one failing hasSameSigner, is deleted and msgError posted; only a
		// matching package reaches the installer.
		if (apkFile == null || !hasSameSigner(apkFile)) {
			if (apkFile != null) {
				apkFile.delete();
			}
			Message msg = new Message();
			msg.what = msgError;
			handler.sendMessage(msg);
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), 
				"application/vnd.android.package-archive");
		startActivity(intent);
		// The app exits right after handing the file to the installer.
		MyApplication.getInstance().exitApp();
	}
	// 校验安装包的包名与签名是否与当前程序一致
	private boolean hasSameSigner(File apkFile) {
		// The archive must declare this app's package name and carry a non-empty signature array
		// equal, entry by entry, to the installed app's; any lookup failure returns false.
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null && archive.signatures != null
					&& archive.signatures.length > 0
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Field initializers run at construction, so the handler exists before any method above posts
	 * to it.
	 */
	Handler handler = new ErrorHandler(this);
	protected void onStart()
	{
		super.onStart();
		// Network state is re-read on every start, so coming back from settings with a connection
		// skips the dialog.
		networkAvailable = NetworkUtil.isNetworkAvailable(this);
	 	if (!networkAvailable) {
	 		dialogBuilder.create().show();
	 	} else
	 		//版本更新检查任务		 	
			new VersionCheckTask(ErrorActivity.this).execute();
	 	 	
	}
	 public void deleteStaleImages(List staleIds){
	 	// Needs a non-null list; staleIds is only set once findChangedIndexes has run.
	 	for(int i = 0 ; i < staleIds.size(); i++)
	 		imageDao.deleteByIds(staleIds);
	 	return;			 	
	 }
	 //构建网络错误对话框
	 public void buildNetworkErrorDialog(){
	 	 // Built once in onCreate and reused by onStart each time the network is missing.
	 	 dialogBuilder = new AlertDialog.Builder(this);
	 	 dialogBuilder.setTitle(getResources().getString(R.string.internet_wrong));
		 dialogBuilder.setMessage(getResources().getString(R.string.check_set));
		 dialogBuilder.setPositiveButton(getResources().getString(R.string.internet_set),				 		 
				 new WirelessSettingsListener2(ErrorActivity.this));	 
		 dialogBuilder.setNegativeButton(getResources().getString(R.string.exit), new ExitAppListener(this));
	 }
	
	 //显示升级对话框
	 protected void showUpgradeDialog(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(ErrorActivity.this);
		 builder.setTitle(getResources().getString(R.string.Version_to_upgrade));
		 builder.setMessage(getResources().getString(R.string.Version_check));
		 builder.setPositiveButton(getResources().getString(R.string.shaixuan_time_ok),				 		 
				 new RetryListener(this));		 
		 
		 builder.setNegativeButton(getResources().getString(R.string.cancel), new FinishErrorListener(this));		
		 
		 Dialog dialog = builder.create();	
		 dialog.show();
	 }
	int upgradeVersion = 7;
	//显示下载进度对话框并开启下载线程
	protected void showDownloadDialog(){
		 ProgressDialog progressBar = new ProgressDialog(ErrorActivity.this);  	
		 progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  	
		 progressBar.setMessage(getResources().getString(R.string.zzxzgx));		  
		 progressBar.show();
		 //开启升级下载进程
		 new DownloadThread(this, progressBar).start();
	 }
	 
	 /**
	  * findChangedIndexes needs PhotoLoader.seenIds to be set; either way this activity then opens
	  * HelloBufferActivity and finishes.
	  */
	 final void startUpdateCheck(){
		 //获取发生更改的首页数据索引
		 List updateItems = 
				 findChangedIndexes();
			
		 if(updateItems.size() != 0){

			 if (!MainService.running) {
				 //若必要，启动更新服务
				 startService(new Intent(ErrorActivity.this, MainService.class));
			 }	
			 //存放发生更改的首页数据索引	
			 pendingUpdates = updateItems;
			 //发送更新首页数据任务
			 MainService.addTask(new TaskMessage(1, null));
				
			}
			else
			{
				// Stale rows are deleted only when nothing new was found and
				// PhotoLoader.photoItems is non-null.
				if (PhotoLoader.photoItems == null)
				 {}
				 else {
					 //若无海报消息更新，删除过时海报数据
				   		deleteStaleImages(staleIds);
			 	}
				 
			}
		 //进入缓冲页面
		 startActivity(new Intent(ErrorActivity.this,HelloBufferActivity.class));
		 finish();
	
	 }
	//检查发生更改的海报
	 public List findChangedIndexes(){
		 //从首页数据库中加载出所有的海报ids集合
		 Set storedIds =
				 imageDao.loadIds();	//从数据库中获得ids集合。
		 System.out.println(storedIds);	
		 //系统加载的海报的ids集合
		 Set seenIds = PhotoLoader.seenIds;
		 System.out.println(seenIds);
		 Set stalePosters = new HashSet();
		 Set newPosters = new HashSet();
		 // Worked example: stored {a, b} and seen {b, c} give stalePosters {a} and newPosters {c},
		 // so staleIds becomes [a] and the result holds c's position in showIds.
		 stalePosters.addAll(storedIds);
		 newPosters.addAll(seenIds);
		 
		 List newIds = new ArrayList();
		 List indexList = new ArrayList();
		 //若存在本地海报，则不需更新此类海报
		 stalePosters.removeAll(seenIds);
		 newPosters.removeAll(storedIds);
		 newIds.addAll(newPosters);
		 staleIds = new ArrayList();
		 staleIds.addAll(stalePosters);
		
		 for(int i = 0 ; i < newPosters.size() ; i++){
			
			 int index =
					 PhotoLoader.showIds.indexOf(newIds.get(i));
			 indexList.add(index);
		 }
		 return stalePosters == newPosters ? null : indexList;
		 
	}
	 
	 /**
	  * Static, so it needs no activity instance. The response must be a JSON array of objects
	  * whose results arrays hold updatePath, id and version strings, each turned into a Badge as
	  * label, alias and tag.
	  */
	 public static List fetchUpdates(){
			//查询首页APP数据
			HttpGet getRequest = new HttpGet(ApiUrls.MobileAppInfoUrl);
			String resp = null;
			try
			{
				HttpParams params = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params, 5000);		
				HttpClient client = new DefaultHttpClient(params);
				HttpResponse response = client.execute(getRequest);
				
				// updateList is reset only on status 200; for other statuses the previous static
				// value, possibly null, is returned.
				if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					HttpEntity entity = response.getEntity();
					updateList = new ArrayList();
					resp = EntityUtils.toString(entity);	
					JSONArray arr = new JSONArray(resp);
					for(int i = 0 ; i < arr.length() ; i++)	{
						String dataItem =arr.getString(i);					
						String results = String.valueOf(new JSONObject(dataItem).get("results"));
		       	    JSONArray array = new JSONArray(results);
		       	    
		       	    if(array.length() > 0){	       	    	
		       	    	for(int j = 0 ; j < array.length() ; j++)
		       	    	{
		       	    		Object ob = array.get(j);		       	    		
		       	    		JSONObject object = new JSONObject(String.valueOf(ob));
		       	    		// A missing key or a non-string value throws, the catch below ends
		       	    		// parsing, and the Badges added so far are returned.
		       	    		String updatePath = (String)object.get("updatePath");
		       	    		String id =  (String)object.get("id");
		       	    		String version =  (String)object.get("version");
		       	    		
		       	    		Badge b = new Badge();		       	    		
		       	    		b.setLabel(updatePath);
		       	    		b.setAlias(id);
		       	    		b.setTag(version);
		       	    		updateList.add(b);
		       	    	}		       	    	
		       	    }
					}
		       	    
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				System.out.println("sdfsdf");
			}
			return updateList;
		}
	 	//确保返回键时退出程序
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back ends the whole process, not just this screen; other keys get the default
			// handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
	 
}
