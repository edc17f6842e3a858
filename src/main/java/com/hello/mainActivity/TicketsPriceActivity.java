/*
 * Loads and lists AgencyLoader.agencies for one show, session and price level, keeping the list in
 * that static field as a cache. onCreate copies the show, session, page URL, level, price and
 * remark from the intent extras, shows a loading dialog and wires up the city and back buttons.
 * When onReady runs with a network, it queues task 12 with those values or, if the cache is
 * filled, calls onMessage(12) directly. onMessage then sets a new TicketsPriceAdapter on the list
 * and closes the dialog. showConfirmDialog builds a confirmation dialog that hands a phone number
 * to its positive-button listener. Leaving by the back button or the Back key nulls the cache.
 */
package com.hello.mainActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.hello.data.AgencyLoader;
import com.hello.service.HelloActivity;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

import java.util.HashMap;

/** 级联票档价格列表
 */
public class TicketsPriceActivity extends HelloActivity implements View.OnClickListener{

	private ListView priceListView;
	private Button cityButton;
	private Button backButton;
	
	/**
	 * Kept after onCreate; the individual values below are copied out of it.
	 */
	private Bundle extras;
	private String pageUrl;
	private String showId;    //节目Id
	private String showTime;  //场次时间
	private String standardLevel,remark;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is absent.
     */
    int standardPrice;
    
    
    /**
     * Shown in onCreate and dismissed in onMessage case 12 whether or not data arrived.
     */
    ProgressDialog loadingDialog;
    LayoutInflater inflater;
    
    
	@Override
	public void onReady() {
		if(NetworkUtil.isNetworkAvailable(this)){   //判断网络
			if(!MainService.running)
				this.startService(new Intent(this, MainService.class));
			// Only a null cache triggers a request; a filled cache is shown as is, whatever show
			// it was loaded for.
			if(AgencyLoader.agencies == null){
				HashMap<String, Object> arguments = new HashMap<String, Object>();
				arguments.put("showID", showId);
				arguments.put("showTime", showTime);
				arguments.put("pageUrl", pageUrl); 
				// Keys are spelled exactly as written, including the capital S in StandardLevel
				// and the capital ID in showID.
				arguments.put("StandardLevel", standardLevel);
				arguments.put("standardPrice", standardPrice);
				arguments.put("remark", remark);
				// Type 12 must match the case in onMessage that fills the list.
				MainService.addTask(new TaskMessage(12, arguments)); //票档价格
			}
			else onMessage(12);
		}else{
			Toast.makeText(TicketsPriceActivity.this, this.getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
		}		
	}
	
	/**
     * 确认订阅提示框
     * @param phoneNum 代售点电话
     */
    public void showConfirmDialog(String phoneNum){
    	// The phone number reaches the positive listener only through its constructor; the
    	// negative listener receives just the activity.
    	String confirm_item = getResources().getString(R.string.nqdybddhdpm);
        new AlertDialog.Builder(this).setIcon(R.drawable.question)
        .setTitle(confirm_item)
        .setPositiveButton(getResources().getString(R.string.bd), new PriceConfirmListener(this,phoneNum)) //通过构造方法,传递数据
        .setNegativeButton(getResources().getString(R.string.cancel), new TicketsPriceDialogListener(this))
        .show();
    }
    	
	

	@Override
	public void onMessage(Object... msgs) {
		int type = (Integer)msgs[0];
		switch(type)
        {
            case 12:
                if(AgencyLoader.agencies != null)
                {
                	// The list view is looked up again and given a fresh adapter each time case 12
                	// runs.
                	priceListView = (ListView)findViewById(R.id.tickets_price_listview);
                	TicketsPriceAdapter adapter = new TicketsPriceAdapter(TicketsPriceActivity.this, this);
                	priceListView.setAdapter(adapter);                	
                }
                else
                {
                    Toast.makeText(TicketsPriceActivity.this, this.getResources().getString(R.string.fiale_load), Toast.LENGTH_LONG).show();
                }
                // Dismissed after both branches, so the dialog closes on success and on failure
                // alike.
                loadingDialog.dismiss();
                break;               
        }
		
	}
	
	

	/**
     * 修改当前选择的城市文本
     */
    public void refreshCityButton()
    {
        // The Beijing string is shown until a city is saved under "cityName".
        String cityname = this.getSharedPreferences("city_info", Context.MODE_PRIVATE)  // 通过首选项的文件方式保存城市信息
        .getString("cityName", this.getResources().getString(R.string.city_beijing));
        // Needs cityButton to be assigned first; onCreate calls this only after finding the button
        // and wiring it up.
        this.cityButton.setText(cityname);

    }
    
    
    @Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tickets_prive_back) {
			// Nulling the cache makes the next onReady queue task 12 again instead of reusing
			// these agencies.
			if (AgencyLoader.agencies != null) {
				AgencyLoader.agencies = null;
			}
			finish();
		}
		if (id == R.id.tickets_price_city) {
			Intent cityIntent = new Intent(TicketsPriceActivity.this,
					CityActivity.class);
			startActivity(cityIntent);
		}
	}
    
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tickets_price);
		
		MyApplication.getInstance().addActivity(this);
		
		// getExtras is used without a null check, so this screen must be started with extras.
		extras = getIntent().getExtras();
		pageUrl = extras.getString("pageUrl");
		showId = extras.getString("showId");  //获取页面传过来的showId
		showTime = extras.getString("showTime");  //获取页面传过来的showTime
		standardLevel = extras.getString("StandardLevel");
		remark = extras.getString("remark");
		// standardPrice is the only value read as an int; the other extras are strings and are
		// null when missing.
		standardPrice = extras.getInt("standardPrice");
		
		
		loadingDialog = new ProgressDialog(this);		
		loadingDialog.setMessage(this.getResources().getString(R.string.loading_zhong));
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
			
		cityButton = (Button) findViewById(R.id.tickets_price_city);
		cityButton.setOnClickListener(this);
		
		backButton = (Button) findViewById(R.id.tickets_prive_back);
		backButton.setOnClickListener(this);
		refreshCityButton();		
		
		priceListView = (ListView)findViewById(R.id.tickets_price_listview);		
		priceListView.setOnItemClickListener(new TicketsPriceItemClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TicketsPriceAdapter adapter = new TicketsPriceAdapter(TicketsPriceActivity.this, this);
		adapter.notifyDataSetChanged();		
		Log.e("onDestroy", "TicketsPriceDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same cleanup as the back button; returning true tells the system the Back key was
		// handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			finish();
			if(AgencyLoader.agencies != null){
				AgencyLoader.agencies = null;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	
}
