/*
 * Hosts the app's four screens as tabs: home, TS_MSG (ClassificationActivity), TS_SEARCH
 * (Gridview) and TS_MORE, switched through a RadioGroup. onCreate chooses the tab order and the
 * first tab from the launch extras and the static CityActivity.searchText. It also copies the
 * incoming city position into CityLoader.cityCount. A connectivity receiver is registered in
 * onCreate and unregistered in onDestroy. The Back key opens a confirmation dialog instead of
 * closing the activity.
 */
package com.hello.mainActivity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.hello.data.CityLoader;
import com.hello.util.CheckNetReceiver;
import com.hello.util.MyApplication;

/**
 * TabHost管理类
 */
public class HelloBufferActivity extends TabActivity {
	/**
	 * Read from the "cityIdPosition" extra; Bundle.getInt gives 0 when the key is absent.
	 */
	int cityPosition;

	public TabHost tabHost;// 声明
	public View msgTitle;
	RadioButton radioMsg;
	RadioButton radioHome;
	RadioButton radioSearch;
	/**
	 * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired.
	 */
	CheckNetReceiver netReceiver;

	public HomeActivity homeActivity = new HomeActivity();

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// 防止两次哦
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The dialog is shown only on the first key-down, so holding Back does not stack
			// dialogs; key-up is still consumed below.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				String dialog_message = getResources().getString(
						R.string.niqueding);
				new AlertDialog.Builder(HelloBufferActivity.this)
						.setIcon(R.drawable.question)
						.setTitle(dialog_message)
						.setPositiveButton(R.string.ok,
								new LogoutDialogListener(this))
						.setNegativeButton(R.string.cancel,
								new HelloBufferDialogListener(this)).show();
			}

			// Returning true for every Back event keeps the default Back handling from finishing
			// the activity.
			handled = true;
		} else {
			// All other keys get the normal TabActivity dispatch.
			handled = super.dispatchKeyEvent(event);
		}

		return handled;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Adds this activity to the application-wide registry held by MyApplication.
		MyApplication.getInstance().addActivity(this);

		// 注册广播
		netReceiver = new CheckNetReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Listens for connectivity changes for as long as the activity exists.
		registerReceiver(netReceiver, mFilter);
		
		setContentView(R.layout.main);
		// 接收传入的参数
		Bundle extras = getIntent().getExtras();

		msgTitle = findViewById(R.id.msg_title);
		tabHost = this.getTabHost();
		Intent intent_msg = new Intent(this, ClassificationActivity.class);
		Intent intent_search = new Intent(this, Gridview.class);

		// The position is also stored in the static CityLoader.cityCount, where the search branch
		// below and other screens can read it.
		if (extras != null) {
			// 这是蓝色城市加载
			cityPosition = extras.getInt("cityIdPosition");
			// 这是LIST城市加载
			CityLoader.cityCount = cityPosition;
		}

		// JUMP跳转开始
		if (extras != null && (CityActivity.searchText == null)) {
			// 这是蓝色城市加载
			intent_msg.putExtra("cityId", cityPosition);

			// With extras and no pending search text, the message tab is added first with the
			// chosen city id and made current.
			TabHost.TabSpec tab_msg = this.tabHost.newTabSpec("TS_MSG")
					.setIndicator("TS_MSG").setContent(intent_msg);
			this.tabHost.addTab(tab_msg);

			// The title view is hidden when opening directly on a city-specific tab.
			this.msgTitle.setVisibility(View.GONE);
			this.tabHost.setCurrentTabByTag("TS_MSG");
			radioMsg = (RadioButton) this.findViewById(R.id.radio_button1);
			radioHome = (RadioButton) this.findViewById(R.id.radio_button0);
			radioMsg.setBackgroundResource(R.drawable.home_btn_bg_d);
			radioHome.setBackgroundResource(R.drawable.home_btn_bg_dtou);
			radioMsg.setChecked(true);
			radioHome.setChecked(false);
			TabHost.TabSpec tab_home = this.tabHost.newTabSpec("TS_HOME")
					.setIndicator("TS_HOME").setContent(
							new Intent(this, HomeActivity.class));
			this.tabHost.addTab(tab_home);

			TabHost.TabSpec tab_search = this.tabHost.newTabSpec("TS_SEARCH")
					.setIndicator("TS_SEARCH").setContent(
							new Intent(this, Gridview.class));
			this.tabHost.addTab(tab_search);

			TabHost.TabSpec tab_more = this.tabHost.newTabSpec("TS_MORE")
					.setIndicator("TS_MORE").setContent(
							new Intent(this, MoreActivity.class));
			this.tabHost.addTab(tab_more);

		} else if (extras != null && (CityActivity.searchText != null)) {
			// 把文本框的文本设置为空，默认的字显示出来
			CityActivity.searchText = null;
			// 这是LIST城市加载
			intent_search.putExtra("cityId", CityLoader.cityCount);

			// The search text was cleared above, so the next creation with extras takes the first
			// branch; the search tab, added first, carries CityLoader.cityCount as "cityId".
			TabHost.TabSpec tab_search = this.tabHost.newTabSpec("TS_SEARCH")
					.setIndicator("TS_SEARCH").setContent(intent_search);
			this.tabHost.addTab(tab_search);

			this.msgTitle.setVisibility(View.GONE);
			this.tabHost.setCurrentTabByTag("TS_SEARCH");
			radioMsg = (RadioButton) this.findViewById(R.id.radio_button1);
			radioSearch = (RadioButton) this.findViewById(R.id.radio_button2);
			radioHome = (RadioButton) this.findViewById(R.id.radio_button0);
			radioMsg.setBackgroundResource(R.drawable.home_btn_bg_dtou);
			radioHome.setBackgroundResource(R.drawable.home_btn_bg_dtou);
			radioSearch.setChecked(true);
			radioHome.setChecked(false);
			TabHost.TabSpec tab_home = this.tabHost.newTabSpec("TS_HOME")
					.setIndicator("TS_HOME").setContent(
							new Intent(this, HomeActivity.class));
			this.tabHost.addTab(tab_home);

			TabHost.TabSpec tab_msg = this.tabHost.newTabSpec("TS_MSG")
					.setIndicator("TS_MSG").setContent(intent_msg);
			this.tabHost.addTab(tab_msg);

			TabHost.TabSpec tab_more = this.tabHost.newTabSpec("TS_MORE")
					.setIndicator("TS_MORE").setContent(
							new Intent(this, MoreActivity.class));
			this.tabHost.addTab(tab_more);

		} else {
			// Without extras, home is added first; the message tab gets a copy of intent_msg,
			// which carries no city id.
			TabHost.TabSpec tab_home = this.tabHost.newTabSpec("TS_HOME")
					.setIndicator("TS_HOME").setContent(
							new Intent(this, HomeActivity.class));
			this.tabHost.addTab(tab_home);

			TabHost.TabSpec tab_msg = this.tabHost.newTabSpec("TS_MSG")
					.setIndicator("TS_MSG").setContent(new Intent(intent_msg));
			this.tabHost.addTab(tab_msg);

			TabHost.TabSpec tab_search = this.tabHost.newTabSpec("TS_SEARCH")
					.setIndicator("TS_SEARCH").setContent(
							new Intent(this, Gridview.class));
			this.tabHost.addTab(tab_search);

			TabHost.TabSpec tab_more = this.tabHost.newTabSpec("TS_MORE")
					.setIndicator("TS_MORE").setContent(
							new Intent(this, MoreActivity.class));
			this.tabHost.addTab(tab_more);
		}
		// JUMP结束

		// 绑定radiogroup组件
		RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.main_radio);
		// 给radiogroup加事件
		radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}
	/**
	 * Unregisters the receiver registered in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(netReceiver);
	}
}
