/*
 * Shows the ticket price tiers for one show and session, using the static PriceLoader.prices as a
 * shared cache. onCreate reads showId and showTime from the launching intent, shows a loading
 * dialog and wires up the city and back buttons. When onReady runs with a network, it either
 * queues task 11 for MainService or, if prices are already cached, calls onMessage(11) itself.
 * Either way, onMessage fills the list and closes the dialog. Leaving through the back button or
 * the Back key sets PriceLoader.prices to null, so the next visit loads the prices again.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.hello.data.PriceLoader;
import com.hello.service.HelloActivity;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

import java.util.HashMap;

/** 票档价格列表
 */
public class TicketsFileActivity extends HelloActivity implements View.OnClickListener{
	
	public ListView ticketsListView;
	public Button cityButton;
	public Button backButton;
	/**
	 * Shown in onCreate and dismissed in onMessage case 11 on both the success branch and the
	 * failure branch.
	 */
	ProgressDialog loadingDialog;
	String showId; //节目Id
	String showTime; //场次时间
	 
	@Override
	public void onReady() {
		if(NetworkUtil.isNetworkAvailable(this)){   //判断网络
			// startService is called only when the static MainService.running flag is false, and
			// it runs before the task is added.
			if(!MainService.running)
				this.startService(new Intent(this, MainService.class));
			// Any non-null list counts as cached, even an empty one, and is shown without a new
			// request.
			if(PriceLoader.prices == null){
				Log.i("sssssss", "111111");
				HashMap<String, Object> arguments = new HashMap<String, Object>();
				arguments.put("showID", showId);
				arguments.put("showTime", showTime);
				// Type 11 must match the case in onMessage that shows the result.
				MainService.addTask(new TaskMessage(11, arguments)); //票档价格
			}
			else onMessage(11);
		}else{
			Toast.makeText(TicketsFileActivity.this, this.getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
		}
	
	}
	@Override
	public void onMessage(Object... msgs) {
		// The first argument is the task type; only type 11 is handled and other types fall
		// through the switch untouched.
		int type = (Integer)msgs[0];

        switch(type)
        {
        
            case 11:
                if(PriceLoader.prices != null)
                {
                	// The list view is looked up again here, and a new adapter is set on each
                	// call.
                	ticketsListView = (ListView)findViewById(R.id.bijia_list_view);
        			TicketsListAdapter adapter = new TicketsListAdapter(TicketsFileActivity.this, this);
        			ticketsListView.setAdapter(adapter);
        			loadingDialog.dismiss();
        			// An empty result still gets an adapter on the list; a toast then reports that
        			// no tickets were found.
        			if(PriceLoader.prices.size() == 0){
        				Toast.makeText(TicketsFileActivity.this, this.getResources().getString(R.string.piao_no), Toast.LENGTH_LONG).show();
        			}
                }
                else
                {
                    // Null prices at this point take the load-failure path: a toast is shown and
                    // the dialog is still closed.
                    Toast.makeText(TicketsFileActivity.this, this.getResources().getString(R.string.fiale_load), Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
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
        // Needs cityButton to be assigned already; onCreate calls this only after looking the
        // button up.
        this.cityButton.setText(cityname);

    }
    
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ticketfile_city_btn) {
			Intent cityIntent = new Intent(TicketsFileActivity.this,
					CityActivity.class);
			startActivity(cityIntent);
		}
		if (id == R.id.tickets_file_backbtn) {
			// Clearing the cache makes onReady queue task 11 again the next time this screen
			// opens.
			if(PriceLoader.prices != null){
				PriceLoader.prices = null;
			}
			finish();
		}
		
		
	} 
		
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tickets_file);
		
		MyApplication.getInstance().addActivity(this);
		
		// getExtras is used without a null check, so this screen must be started with extras;
		// showId and showTime become the task arguments in onReady.
		Bundle extras = getIntent().getExtras();
		showId = extras.getString("showId");  //获取页面传过来的showId
		showTime = extras.getString("showTime");  //获取页面传过来的showTime
		
		// Cancelable, so the user can close the dialog with Back before the load finishes.
		loadingDialog = new ProgressDialog(this);		
		loadingDialog.setMessage(this.getResources().getString(R.string.loading_zhong));
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		
		
		ticketsListView = (ListView) findViewById(R.id.bijia_list_view); //获取ListView
		cityButton = (Button) findViewById(R.id.ticketfile_city_btn);  //获取城市按钮
		backButton = (Button) findViewById(R.id.tickets_file_backbtn);  //获取返回按钮
		
		refreshCityButton();  //调用修改城市按钮文字的方法
		
		cityButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		ticketsListView.setOnItemClickListener(new TicketsItemListener(this));   //给ListView的每条绑定事件
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TicketsListAdapter adapter = new TicketsListAdapter(TicketsFileActivity.this, this);
		adapter.notifyDataSetChanged();		
		Log.e("onDestroy", "TicketsFileDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same cleanup as the back button, clearing PriceLoader.prices. Returning true
		// keeps the default Back handling from running, and other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			if(PriceLoader.prices != null){
				PriceLoader.prices = null;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
