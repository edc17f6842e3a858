/*
 * Lists the shows of one type. onCreate reads showTypeID, showName, startTime, endTime and siteId
 * from the intent, shows a loading dialog and wires the buttons and list. onReady either queues
 * task 14 with those values plus pageIndex or, when ShowLoader.shows already exists, handles code
 * 14 at once, which builds a TypeSonAdapter and dismisses the dialog. Code 13 appends
 * ShowLoader.showList to that adapter. Leaving by the back button or Back key clears
 * ShowLoader.shows, so the next visit requests fresh data.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.hello.data.ShowLoader;
import com.hello.service.HelloActivity;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

import java.util.HashMap;

/**
 * Lists the shows of one show type. The query comes from the launching intent's extras, and
 * results come back through onMessage codes 13 and 14.
 */
public class TypeSonActivity extends HelloActivity implements
		View.OnClickListener {
	private boolean hasNetwork;
	private Button backButton,cityButton;
	/**
	 * These start empty and are replaced from the intent in onCreate; a key missing there gives
	 * null from getString, not the empty default.
	 */
	String startTime="", endTime = "", showTypeId = "", showName = "";
	TypeSonAdapter adapter;
	/**
	 * pageIndex starts at 1 and is sent with task 14; siteId stays 0 unless the intent supplies
	 * it, since getInt returns 0 for a missing key.
	 */
	int siteId,pageIndex = 1;
	private ProgressDialog loadingDialog;

	private ListView typeSonListView;

	// 初始化操作
	private void initViews() {
		cityButton = (Button) findViewById(R.id.city_type_son);
		backButton = (Button) findViewById(R.id.back_typeson_btn);
		backButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
	}

	@Override
	public void onReady() {
		// MainService is started only when its running flag is false.
		if (!MainService.running) {
			startService(new Intent(this, MainService.class));
		}

		hasNetwork = NetworkUtil.isNetworkAvailable(this);
		if (!hasNetwork) {
			Toast.makeText(this, getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
			loadingDialog.dismiss();
		} else {
			// A non-null ShowLoader.shows is reused without a new request, and onMessage(14)
			// builds the list from it straight away.
			if(ShowLoader.shows==null){
				HashMap<String, Object> args = new HashMap<String, Object>();
				args.put("showTypeId", showTypeId);
				args.put("showName", showName);
				args.put("startTime", startTime);
				args.put("endTime", endTime);
				args.put("siteId", siteId);
				args.put("pageIndex", pageIndex);
				MainService.addTask(new TaskMessage(14,args));
			}
			else onMessage(14);
		}
	}

	@Override
	public void onMessage(Object... objects) {
		// objects[0] must be an Integer code; codes other than 13 and 14 are ignored.
		switch ((Integer) objects[0]) {
		case 13:
			if(cityDialog!=null){
				cityDialog.dismiss();
			}
			// A null showList shows fiale_load and an empty one shows yjmyycxx. Otherwise the cast
			// expects the TypeSonAdapter that case 14 installed on the list view, and the new rows
			// are appended to it.
			if (ShowLoader.showList == null) {
				Toast.makeText(this, getResources().getString(R.string.fiale_load),
						Toast.LENGTH_LONG).show();
			} else if (ShowLoader.showList.size() < 1) {
				Toast.makeText(this, getResources().getString(R.string.yjmyycxx),
						Toast.LENGTH_LONG).show();
			} else{
				((TypeSonAdapter)typeSonListView.getAdapter()).appendItems(ShowLoader.showList);
				break;
			}
			break;
		case 14:
			// A null or empty shows list ends loading with a toast and no adapter; the dialog is
			// dismissed in both cases.
			if (ShowLoader.shows == null) {
				Toast.makeText(this, getResources().getString(R.string.fiale_load),
						Toast.LENGTH_LONG).show();
				 loadingDialog.dismiss();
				 break;
			}
			if (ShowLoader.shows.size() == 0) {
				 loadingDialog.dismiss();
				Toast.makeText(this,getResources().getString(R.string.no_resou),
						Toast.LENGTH_LONG).show();
				break;
			}
			typeSonListView =  (ListView) findViewById(R.id.type_son_no);
			// Each code 14 builds a new adapter, so a repeated code 14 replaces the list rather
			// than adding to it.
			adapter =new TypeSonAdapter(this, this);
			typeSonListView.setAdapter(adapter);

			 loadingDialog.dismiss();
			break;
		}
	}
	
	ProgressDialog cityDialog;
	// 点击事件的处理操作
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_type_son: // 切换城市
			// The dialog is dismissed right after it is shown, before CityActivity starts.
			cityDialog= ProgressDialog.show(this,
					getResources().getString(R.string.qiehuan_city), getResources()
							.getString(R.string.qingshaohou), true, true);
			cityDialog.dismiss();
			startActivity(new Intent(this, CityActivity.class));
			break;
			
		case R.id.back_typeson_btn:
			 // Clearing ShowLoader.shows before finishing makes the next TypeSonActivity request
			 // shows again in onReady instead of reusing these.
			 if(ShowLoader.shows!=null){
				 ShowLoader.shows=null;
			 }
			finish();
			break;
		default:
			break;
		}
		// initViews runs after every click, finding both buttons again and reattaching this
		// listener, even after finish().
		initViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.type_son);
		 
		MyApplication.getInstance().addActivity(this);
		Bundle bundleFrom = getIntent().getExtras();
		
		// Shown before any data is requested and cancelable by the user. It is dismissed in
		// onReady when offline, or in onMessage case 14.
		loadingDialog =new ProgressDialog(this);
		loadingDialog.setMessage(getResources().getString(R.string.loading_zhong));
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		
		// This check only warns; onReady checks the network again before requesting data.
		hasNetwork = NetworkUtil.isNetworkAvailable(TypeSonActivity.this);
		if (!hasNetwork) {
			Toast.makeText(this, getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
		}

		if (bundleFrom != null) {
			showTypeId = bundleFrom.getString("showTypeID");
			showName = bundleFrom.getString("showName");
			startTime = bundleFrom.getString("startTime");
			endTime = bundleFrom.getString("endTime");
			siteId = bundleFrom.getInt("siteId");
		}
		initViews();
		// 从SharePreferences中取 城市信息
		SharedPreferences settings = getSharedPreferences("city_info", Context.MODE_PRIVATE);
		String cityName = settings.getString("cityName", getResources()
				.getString(R.string.city_beijing)); // 默认为 北京
		cityButton.setText(cityName);
		typeSonListView =  (ListView) findViewById(R.id.type_son_no);
		
		// Only the row click listener is set here; the adapter is attached when code 14 arrives.
		typeSonListView.setOnItemClickListener(new TypeSonItemListener(this));
	}
	
	protected void onDestroy() {
		super.onDestroy();
		 adapter =new TypeSonAdapter(this, this);
		 adapter.notifyDataSetChanged();
	}

	// 对键盘上返回键的处理
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does what the back button does: it clears ShowLoader.shows, finishes and consumes
		// the event by returning true. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 if(ShowLoader.shows!=null){
				 ShowLoader.shows=null;
			 }
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
