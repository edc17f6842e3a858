/*
 * Shows the list of city names and lets the user pick one. onCreate sets up the views and a
 * cancelable loading dialog; onReady then either shows the list from the static CityLoader data or
 * queues task 17 with MainService and waits for onMessage to build the list. The adapter and
 * saveCity both read CityLoader.cityNames, and saveCity also reads cityIds at the same position,
 * storing the pick under city_info in shared preferences.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hello.data.CityLoader;
import com.hello.service.HelloActivity;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表页面
 */
public class CityActivity extends HelloActivity implements View.OnClickListener {
	/**
	 * Created in onCreate; onReady and onMessage dismiss it, so they need onCreate to have
	 * run first.
	 */
	private ProgressDialog loadingDialog;
	
	private Button backButton;	
	//判断是否有网络
	boolean hasNetwork;
	
	/**
	 * Shared with CityListAdapter, which sets it in its constructor and uses it to inflate rows.
	 */
	LayoutInflater inflater;
	//保存查询类型传入的跳转信息
	public static String searchText;
	//城市列表数据
	public List cityList = new ArrayList();
	//城市listview
	private ListView cityListView;
	//显示城市列表
	ListView listView;
	ProgressDialog dialog;
	//加载城市数据
	@Override
	public void onReady() {
		//判断是否有网络
		hasNetwork = NetworkUtil.isNetworkAvailable(this);
		// Three paths: with no network only a toast is shown. While CityLoader.loading is false,
		// task 17 is queued and onMessage builds the list. Otherwise the list is built at once
		// from the static city names.
		if (!hasNetwork) {
			Toast.makeText(CityActivity.this,
					getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
			loadingDialog.dismiss();
		}
		else
		//判断是否在加载城市
		if (!CityLoader.loading) {
			//判断服务是否运行
			if (!MainService.running) {
				//运行服务
				startService(new Intent(this, MainService.class));
			}
			//发送加载城市信息任务
			MainService.addTask(new TaskMessage(17, null));
		} else {
			//加载成功，进入主线程界面
			loadingDialog.dismiss();
			
			listView = (ListView) findViewById(R.id.city_list_view);				
			CityListAdapter cityListAdapter = new CityListAdapter(CityActivity.this,this);
			listView.setAdapter(cityListAdapter);
			
		}
		
	}
	/**
	 * cityNames and cityIds must be parallel lists with an entry at position; each key is
	 * committed by its own edit, and the cityIds entry is cast to Integer, so any other type there
	 * throws.
	 */
	public void saveCity(int position){
		//保存用户选择的城市名与城市id
		SharedPreferences preferences=getSharedPreferences("city_info", Context.MODE_PRIVATE);
		preferences.edit().putString("cityName", CityLoader.cityNames.get(position)).commit();
		preferences.edit().putInt("cityId", (Integer) CityLoader.cityIds.get(position)).commit();
		
	}

	@Override
	public void onMessage(Object... contents) {
		// contents[0] is the task code; 17 matches the task queued in onReady.
		switch ((Integer) contents[0]) {
		//若城市数据不为空，则显示城市列表
		case 17:							
			// The dialog is dismissed whether the load worked or not; a null cityNames is taken as
			// a failed load.
			loadingDialog.dismiss();
			if (CityLoader.cityNames == null) {

				Toast.makeText(CityActivity.this,
						getResources().getString(R.string.fiale_load),
						Toast.LENGTH_LONG).show();					
				
			} else {

				listView = (ListView) findViewById(R.id.city_list_view);				
				CityListAdapter cityListAdapter = new CityListAdapter(CityActivity.this,this);
				listView.setAdapter(cityListAdapter);

			}
			break;
			
		}		

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city);
		MyApplication.getInstance().addActivity(this);
		// This local and the cityListView field set below point to the same view; the divider and
		// scroll settings are applied through the local.
		ListView cityListView = (ListView) findViewById(R.id.city_list_view);
		//判断是否有网
		hasNetwork = NetworkUtil.isNetworkAvailable(this);
		if (!hasNetwork) {
			Toast.makeText(CityActivity.this,
					getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
			}
		//显示加载城市对话框
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getResources().getString(R.string.loading_zhong));
		loadingDialog.setIndeterminate(true);
		//设置可以取消本对话框
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		// A transparent divider, so row dividers are not drawn.
		cityListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		// searchText is static, so when there are no extras it keeps the value from an earlier
		// launch of this screen.
		Bundle myBundle = this.getIntent().getExtras();
		//保存首页传入的查询信息
		if(myBundle!=null)
			searchText =myBundle.getString("serch");
		cityListView.setVerticalScrollBarEnabled(false);
		cityListView.setScrollbarFadingEnabled(true);
		cityListView.setItemsCanFocus(false);
		
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new CityBackClickListener(this));
		
		listView = (ListView) findViewById(R.id.city_list_view);	
		
		this.cityListView = (ListView) findViewById(R.id.city_list_view);
        
        this.cityListView.setOnItemClickListener(new CityItemClickListener(this));

	}
	//城市列表适配器
	class CityListAdapter extends BaseAdapter {
		CityActivity cActivity;
		/**
		 * The adapter keeps no copy of the data: every call reads CityLoader.cityNames directly,
		 * so that list must be non-null before the adapter is set.
		 */
		public CityListAdapter(Context context,CityActivity cActivity) {
			inflater = LayoutInflater.from(context);
			this.cActivity=cActivity;
		}

		@Override
		public int getCount() {
			
			return CityLoader.cityNames.size();
		}

		@Override
		public Object getItem(int position) {
			
			return CityLoader.cityNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View item;
			// Reuses a recycled row when the list offers one, inflating a new row only when
			// convertView is null.
			if (convertView == null) {
				
				item = inflater.inflate(R.layout.city_list_item, null);
			}
			else item =convertView;
			
			TextView cityNameText = (TextView) item.findViewById(R.id.city_name);
			cityNameText.setText(CityLoader.cityNames.get(position));	
			//若城市名为“北京市”，字体颜色设为红色
			if(CityLoader.cityNames.get(position).equals("北京市"))
			{
				// The black branch resets recycled rows, so a row that once showed 北京市 does not
				// stay red when reused for another city.
				cityNameText.setTextColor(Color.RED);
			}
			else cityNameText.setTextColor(Color.BLACK);
			return item;
		}
		
	}

	/**
	 * Clicks are handled by the listeners set in onCreate; this method does nothing.
	 */
	@Override
	public void onClick(View v) {
		
	}

}
