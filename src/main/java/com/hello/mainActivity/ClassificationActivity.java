/*
 * Shows nine category rows with an item count next to each and a button naming the current city.
 * onCreate binds the views, checks the network once and reads the city name saved under city_info;
 * onReady then either shows counts already held in CityCountLoader.typeCounts or queues task 2
 * with MainService, whose result arrives in onMessage. Tapping a row opens TypeChildActivity with
 * that row's number, and tapping the city button opens CityActivity.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hello.data.CityCountLoader;
import com.hello.service.HelloActivity;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

public class ClassificationActivity extends HelloActivity implements
		View.OnClickListener {
	/**
	 * Created only for the city button click and dismissed in the same call.
	 */
	private ProgressDialog progressDialog;

	private Button  cityButton;

	/**
	 * Set once in onCreate; onReady and onMessage read this value and do not check the
	 * network again.
	 */
	boolean hasNetwork;

	/**
	 * All nine rows and the city button share this activity as listener; onClick tells them apart
	 * by view id, so a new row needs both a listener here and a case there.
	 */
	private void bindViews() {
		// 各个分类列表
		RelativeLayout ychList = (RelativeLayout) findViewById(R.id.ychlist);
		RelativeLayout yyhList = (RelativeLayout) findViewById(R.id.yyhlist);
		RelativeLayout hjgjList = (RelativeLayout) findViewById(R.id.hjgjlist);
		RelativeLayout wdblList = (RelativeLayout) findViewById(R.id.wdbllist);
		RelativeLayout qyztList = (RelativeLayout) findViewById(R.id.qyztlist);
		RelativeLayout etqzList = (RelativeLayout) findViewById(R.id.etqzlist);
		RelativeLayout tybsList = (RelativeLayout) findViewById(R.id.tybslist);
		RelativeLayout djxxList = (RelativeLayout) findViewById(R.id.djxxlist);
		RelativeLayout qtList = (RelativeLayout) findViewById(R.id.qtlist);

		cityButton = (Button) findViewById(R.id.type_cibtn);

		//为各个按钮添加监听器
		ychList.setOnClickListener(this);
		yyhList.setOnClickListener(this);
		hjgjList.setOnClickListener(this);
		wdblList.setOnClickListener(this);
		qyztList.setOnClickListener(this);
		etqzList.setOnClickListener(this);
		tybsList.setOnClickListener(this);
		djxxList.setOnClickListener(this);
		qtList.setOnClickListener(this);
		cityButton.setOnClickListener(this);
	}

	@Override
	public void onReady() {
		// 判断是否有网络
		if (!hasNetwork) {
			Toast.makeText(ClassificationActivity.this,
					getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();

		} else {
			// The service is started when not running even if counts are already loaded and no
			// task is queued.
			if (!MainService.running) {

				// 运行服务
				startService(new Intent(this, MainService.class));
			}
			// While CityCountLoader.typeCounts is non-null, no new counting task is queued, and the
			// counts already loaded are reused.
			if (CityCountLoader.typeCounts == null) {

				// 发送统计分类数量任务
				TaskMessage message = new TaskMessage(2,
						null);
				
				Log.i("t1","innt");
				// Task code 2 is the one onMessage matches to display the result; the second
				// argument is null.
				MainService.addTask(message);
			}
			else showTypeCounts();
		}

	}

	/**
	 * Other codes are ignored; a first element that is not an Integer would throw on the cast.
	 */
	@Override
	public void onMessage(Object... contents) {
		// contents[0] is the task code; 2 matches the counting task queued in onReady.
		switch ((Integer) contents[0]) {
		// 统计成功，显示每种数量
		case 2:

			// These checks are not exclusive: the toasts and the display are chosen separately, so
			// with no network a non-null typeCounts is still displayed after the network toast.
			if (!hasNetwork) {
				Toast.makeText(ClassificationActivity.this,
						getResources().getString(R.string.intent_set),
						Toast.LENGTH_LONG).show();

			} else if (CityCountLoader.typeCounts == null) {

				Toast.makeText(ClassificationActivity.this,
						getResources().getString(R.string.fiale_load),
						Toast.LENGTH_LONG).show();

			}

			if (CityCountLoader.typeCounts != null) {

				showTypeCounts();

			}

			break;

		}

	}

	// 显示各分类数量，若数量为0，显示为红色
	public void showTypeCounts() {

		// Indexes 0 to 8 of CityCountLoader.typeCounts map in order to the nine rows, so the list
		// needs at least nine Counter entries. A count of zero is shown as "(0)" in red.
		TextView ychNumber = (TextView) findViewById(R.id.ychid);
		// The count is wrapped in brackets, so a count of 12 shows as (12).
		ychNumber.setText("(" + CityCountLoader.typeCounts.get(0).getCount()
				+ ")");

		// Only a zero count changes the color; other counts keep whatever color the view already
		// has.
		if (CityCountLoader.typeCounts.get(0).getCount() == 0) {
			ychNumber.setTextColor(Color.RED);
		}

		TextView yyhNumber = (TextView) findViewById(R.id.yyhid);
		yyhNumber.setText("(" + CityCountLoader.typeCounts.get(1).getCount()
				+ ")");

		if (CityCountLoader.typeCounts.get(1).getCount() == 0) {
			yyhNumber.setTextColor(Color.RED);
		}

		TextView hjgjNumber = (TextView) findViewById(R.id.hjgjid);

		hjgjNumber.setText("(" + CityCountLoader.typeCounts.get(2).getCount()
				+ ")");

		if (CityCountLoader.typeCounts.get(2).getCount() == 0) {
			hjgjNumber.setTextColor(Color.RED);
		}

		TextView wdblNumber = (TextView) findViewById(R.id.wdblid);
		wdblNumber.setText("(" + CityCountLoader.typeCounts.get(3).getCount()
				+ ")");
		if (CityCountLoader.typeCounts.get(3).getCount() == 0) {
			wdblNumber.setTextColor(Color.RED);
		}

		TextView qyztNumber = (TextView) findViewById(R.id.qyztid);
		qyztNumber.setText("(" + CityCountLoader.typeCounts.get(4).getCount()
				+ ")");

		if (CityCountLoader.typeCounts.get(4).getCount() == 0) {
			qyztNumber.setTextColor(Color.RED);
		}

		TextView etqzNumber = (TextView) findViewById(R.id.etqzid);
		etqzNumber
				.setText("(" + CityCountLoader.typeCounts.get(5).getCount() + ")");

		if (CityCountLoader.typeCounts.get(5).getCount() == 0) {
			etqzNumber.setTextColor(Color.RED);
		}

		TextView tybsNumber = (TextView) findViewById(R.id.tybsid);
		tybsNumber
				.setText("(" + CityCountLoader.typeCounts.get(6).getCount() + ")");

		if (CityCountLoader.typeCounts.get(6).getCount() == 0) {
			tybsNumber.setTextColor(Color.RED);
		}
		TextView djxxNumber = (TextView) findViewById(R.id.djxx);
		djxxNumber
				.setText("(" + CityCountLoader.typeCounts.get(7).getCount() + ")");

		if (CityCountLoader.typeCounts.get(7).getCount() == 0) {
			djxxNumber.setTextColor(Color.RED);
		}

		TextView qtNumber = (TextView) findViewById(R.id.qtid);
		qtNumber.setText("(" + CityCountLoader.typeCounts.get(8).getCount()
				+ ")");

		if (CityCountLoader.typeCounts.get(8).getCount() == 0) {
			qtNumber.setTextColor(Color.RED);
		}

	
	}

	
	/**
	 * Dispatches on view id; ids not in the switch do nothing. The nine row cases differ only in
	 * the number they pass to TypeChildActivity.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.type_cibtn:
			// With the last two arguments true, ProgressDialog.show makes the dialog indeterminate
			// and cancelable.
			progressDialog = ProgressDialog
					.show(ClassificationActivity.this,
							getResources().getString(R.string.qiehuan_city),
							getResources().getString(R.string.qingshaohou), true,
							true);

			// 切换城市
			startActivity(new Intent(this, CityActivity.class));
			// startActivity returns without waiting for CityActivity, so the dialog is closed
			// right after being shown.
			progressDialog.dismiss();
			break;
		case R.id.ychlist:
			Intent intent = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			// typeId and typePosition carry the same value, 1 to 9, in row order. The matching
			// count in showTypeCounts sits at index value minus one, so type 1 reads
			// typeCounts.get(0).
			intent.putExtra("typeId", 1);
			intent.putExtra("typePosition", 1);
			this.startActivity(intent);
			break;

		case R.id.yyhlist:
			Intent intent2 = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			intent2.putExtra("typeId", 2);
			intent2.putExtra("typePosition", 2);
			this.startActivity(intent2);
			break;

		case R.id.hjgjlist:
			Intent intent3 = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			intent3.putExtra("typeId", 3);
			intent3.putExtra("typePosition", 3);
			this.startActivity(intent3);
			break;

		case R.id.wdbllist:
			Intent intent4 = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			intent4.putExtra("typeId", 4);
			intent4.putExtra("typePosition", 4);
			this.startActivity(intent4);
			break;

		case R.id.qyztlist:
			Intent intent5 = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			intent5.putExtra("typeId", 5);
			intent5.putExtra("typePosition", 5);
			this.startActivity(intent5);
			break;

		case R.id.etqzlist:
			Intent intent6 = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			intent6.putExtra("typeId", 6);
			intent6.putExtra("typePosition", 6);
			this.startActivity(intent6);
			break;

		case R.id.tybslist:
			Intent intent7 = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			intent7.putExtra("typeId", 7);
			intent7.putExtra("typePosition", 7);
			this.startActivity(intent7);
			break;

		case R.id.djxxlist:
			Intent intent8 = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			intent8.putExtra("typeId", 8);
			intent8.putExtra("typePosition", 8);
			this.startActivity(intent8);
			break;

		case R.id.qtlist:
			Intent intent9 = new Intent(ClassificationActivity.this, TypeChildActivity.class);
			intent9.putExtra("typeId", 9);
			intent9.putExtra("typePosition", 9);
			this.startActivity(intent9);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classification);
		MyApplication.getInstance().addActivity(this);
		bindViews();
		// bindViews already sets cityButton; this lookup returns the same view.
		cityButton = (Button) findViewById(R.id.type_cibtn);
		// 判断是否有网络
		hasNetwork = NetworkUtil.isNetworkAvailable(this);
		// The toast is shown here at creation; onReady shows it again when it runs without
		// network.
		if (!hasNetwork) {
			Toast.makeText(ClassificationActivity.this,
					getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
		}

		// city_info and cityName are the same file and key that CityActivity.saveCity writes;
		// until a city is saved the R.string.city_beijing text is shown.
		SharedPreferences preferences = getSharedPreferences("city_info",
				Context.MODE_PRIVATE);
		String cityName = preferences
				.getString("cityName", getResources()
						.getString(R.string.city_beijing));

		// 显示当前城市
		cityButton.setText(cityName);

	}

}
