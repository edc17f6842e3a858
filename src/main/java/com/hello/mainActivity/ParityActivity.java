/*
 * Loads one show, named by the "showId" extra, and lets the user pick a date and go on to
 * TicketsFileActivity. onCreate shows a loading dialog. onReady then queues task 4 on MainService,
 * unless CityInfo.cityList is already filled. Message 4 fills the title and date and queues task
 * 19, and message 19 sets the image. onClick switches tabs and handles the city, back and compare
 * buttons, then rebinds the tab buttons each time. Leaving the screen clears CityInfo.cityList and
 * regionList so the next visit loads again.
 */
package com.hello.mainActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hello.data.ShowScheduleLoader;
import com.hello.model.CityInfo;
import com.hello.service.HelloActivity;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

import java.util.HashMap;

/**
 * Show screen with two tabs: price comparison (R.layout.parity) and details (R.layout.raiders).
 * Each switch calls setContentView, so every view field must be looked up again afterwards. The
 * loaded show data lives in static CityInfo and ShowScheduleLoader lists.
 */
public class ParityActivity extends HelloActivity implements View.OnClickListener {

	public TextView titleText;
	Button compareButton;
	private Button cityButton;
	private Button backButton;
	Button timeButton; // 时间按钮
	/**
	 * Time string paired with selectedDate and sent as the "showTime" extra to
	 * TicketsFileActivity.
	 */
	public String selectedTime; // 时间选择
	private ImageView showImage;
	/**
	 * Show id from the launching intent; sent with task 4 and on to TicketsFileActivity.
	 */
	String showId;
	private Button detailsButton;
	private Button parityButton;
	private final int parityMode = 1;
	private final int detailsMode = 2;
	public String selectedDate;
	ProgressDialog loadingDialog;
	/**
	 * Date strings for the time dialogs, copied from ShowScheduleLoader.dates in onCreateDialog.
	 */
	String[] timeOptions;
	boolean networkAvailable;
	/**
	 * When this equals "dianji", returning to the parity tab restores the date at
	 * selectedPosition.
	 */
	String lastAction = "";
	public View progressView;
	/**
	 * Index into ShowScheduleLoader.dates used for that restore.
	 */
	int selectedPosition;
	TimeListAdapter timeAdapter;
	
	@Override
	public void onClick(View viewButton) {

		final int id = viewButton.getId();
		if (id == R.id.bt_parity) {
			networkAvailable = NetworkUtil.isNetworkAvailable(ParityActivity.this);
			if (!networkAvailable) {
				Toast.makeText(ParityActivity.this, getResources().getString(R.string.intent_set),
						Toast.LENGTH_LONG).show();
			}
			// showParityView calls setContentView, so the button fields below point at old views
			// until they are looked up again here.
			showParityView();
			cityButton = (Button) findViewById(R.id.parity_city_btn);
			backButton = (Button) findViewById(R.id.parity_back_btn);
			backButton.setOnClickListener(this);
			cityButton.setOnClickListener(this);
			compareButton = (Button) findViewById(R.id.bijia_btn);
			timeButton = (Button) findViewById(R.id.chose_time_btn);

			// Exactly one date means it is selected automatically: text and selectedDate come from
			// dates[0], and the time from showTimes[0].
			if (ShowScheduleLoader.dates != null && ShowScheduleLoader.dates.size() == 1) {
				timeButton.setText(ShowScheduleLoader.dates.get(0));
				selectedTime = ShowScheduleLoader.showTimes.get(0);
				selectedDate = ShowScheduleLoader.dates.get(0);
				timeButton.setBackgroundResource(R.drawable.xuanzebijia_s);
				compareButton
						.setBackgroundResource(R.drawable.type_xuanzebijia_bt_bg);
				compareButton
						.setText(getResources().getString(
								R.string.gpbj));
			}
			// Runs after the one-date case, so a stored selectedPosition wins: with dates [a, b]
			// and selectedPosition 1 the button shows b. It changes only the button text and
			// styles.
			if (lastAction.equals("dianji")) {
				timeButton.setText(ShowScheduleLoader.dates.get(selectedPosition));
				timeButton.setTextSize(15);
				timeButton.setBackgroundResource(R.drawable.xuanzebijia_s);
				compareButton
						.setBackgroundResource(R.drawable.type_xuanzebijia_bt_bg);
				compareButton
						.setText(getResources().getString(
								R.string.gpbj));
				compareButton.setTextSize(15);
			}

			// A view holds one click listener, so bindButtons at the end of onClick replaces this
			// one with the activity, and compare clicks then reach the bijia_btn branch.
			compareButton
					.setOnClickListener(new ParityTicketsListener(ParityActivity.this));

			timeButton.setOnClickListener(new ParityPickListener(ParityActivity.this));

		} else if (id == R.id.parity_city_btn) {

			// startActivity returns without waiting for CityActivity, so the dialog is dismissed
			// right after the launch request.
			final ProgressDialog progressDialog = ProgressDialog.show(
					ParityActivity.this,
					getResources().getString(R.string.loadinfo),
					getResources().getString(R.string.qingshaohou), true, true);
			Intent intent = new Intent(ParityActivity.this, CityActivity.class);
			startActivity(intent);
			progressDialog.dismiss();

		} else if (id == R.id.parity_back_btn) {

			// Nulling the static lists makes the next ParityActivity's onReady see cityList ==
			// null and queue a fresh load.
			finish();
			if (CityInfo.cityList != null)
				CityInfo.cityList = null;
			if (CityInfo.regionList != null)
				CityInfo.regionList = null;

		} else if (id == R.id.bt_details) {
			// The tab backgrounds are set here and set again on the new views inside
			// showDetailsView.
			detailsButton.setBackgroundResource(R.drawable.yanchubijiaa_s);
			parityButton.setBackgroundResource(R.drawable.yanchuxiangqing_f);
			showDetailsView();

		} else if (id == R.id.bijia_btn) {
			// Comparison needs a selected date. A null or empty one shows a prompt instead.
			if (!"".equals(selectedDate) && selectedDate != null) {
				Intent parityTicIntent = new Intent(ParityActivity.this,
						TicketsFileActivity.class);
				parityTicIntent.putExtra("showId", showId);
				parityTicIntent.putExtra("showTime", selectedTime);
				startActivity(parityTicIntent);
			} else {
				Toast.makeText(ParityActivity.this,
						getResources().getString(R.string.qxxzsj),
						Toast.LENGTH_LONG).show();

			}
		}

		// Runs after every branch because a tab switch may have replaced the layout; it needs
		// compareButton to be non-null.
		bindButtons();

	}

	/**
	 * Looks up the tab buttons in the current layout and sets this activity as their listener. It
	 * also sets it on compareButton, which is not looked up here.
	 */
	private void bindButtons() {
		detailsButton = (Button) findViewById(R.id.bt_details);
		detailsButton.setOnClickListener(this);
		compareButton.setOnClickListener(this);
		parityButton = (Button) findViewById(R.id.bt_parity);
		parityButton.setOnClickListener(this);

	}

	/**
	 * Rebuilds the parity tab from the static data. The title comes from cityList[0] and the image
	 * from regionList[0] when those lists are non-empty, and the city button shows the stored city
	 * name.
	 */
	public void showParityView() {
		setContentView(R.layout.parity);

		progressView = findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);

		detailsButton = (Button) findViewById(R.id.bt_details);
		parityButton = (Button) findViewById(R.id.bt_parity);

		detailsButton.setBackgroundResource(R.drawable.yanchuxiangqing_f);
		parityButton.setBackgroundResource(R.drawable.yanchubijiaa_s);

		titleText = (TextView) findViewById(R.id.yanchu_showname);
		showImage = (ImageView) findViewById(R.id.showImage_view);
		cityButton = (Button) findViewById(R.id.parity_city_btn);
		backButton = (Button) findViewById(R.id.parity_back_btn);
		if(CityInfo.cityList != null && CityInfo.cityList.size() != 0){
		titleText.setText(((CityInfo) CityInfo.cityList.get(0)).getName());
		titleText.setTextSize(15);
		}
		
		final SharedPreferences sp = getSharedPreferences("city_info",
				Context.MODE_PRIVATE);
		String cityName = sp.getString("cityName",
				getResources().getString(R.string.city_beijing));
		cityButton.setText(cityName);
		if(CityInfo.regionList != null && CityInfo.regionList.size() != 0)
			showImage.setImageBitmap((Bitmap) CityInfo.regionList.get(0));
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.parity);
		
		MyApplication.getInstance().addActivity(this); 
		// Requires a "showId" extra; HomeActivity supplies it, possibly as an empty string.
		showId = getIntent().getExtras().getString("showId");

		progressView = findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);

		networkAvailable = NetworkUtil.isNetworkAvailable(ParityActivity.this);
		if (!networkAvailable) {
			Toast.makeText(ParityActivity.this, getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
		}

		titleText = (TextView) findViewById(R.id.yanchu_showname);
		showImage = (ImageView) findViewById(R.id.showImage_view);
		cityButton = (Button) findViewById(R.id.parity_city_btn);
		backButton = (Button) findViewById(R.id.parity_back_btn);

		final SharedPreferences sp = getSharedPreferences("city_info",
				Context.MODE_PRIVATE);
		String cityName = sp.getString("cityName",
				getResources().getString(R.string.city_beijing));
		cityButton.setText(cityName);
		
		// A cancelable, indeterminate dialog, dismissed in onReady when the data is already
		// loaded, or else in onMessage code 4.
		loadingDialog = new ProgressDialog(this);
		loadingDialog
				.setMessage(getResources().getString(R.string.loading_zhong));
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		if (backButton != null)
			backButton.setOnClickListener(this);
		if (cityButton != null)
			cityButton.setOnClickListener(this);

		timeButton = (Button) findViewById(R.id.chose_time_btn);
		// compareButton must be set before bindButtons runs, because bindButtons attaches this
		// activity to it.
		compareButton = (Button) findViewById(R.id.bijia_btn);

		bindButtons();
		timeButton.setOnClickListener(new ParityPickListener(ParityActivity.this));
	}

	@Override
	public void onReady() {
		// Without a network only a toast is shown, and loadingDialog stays up until the user
		// cancels it.
		networkAvailable = NetworkUtil.isNetworkAvailable(ParityActivity.this);
		if (!networkAvailable)
			Toast.makeText(ParityActivity.this, getResources().getString(R.string.intent_set),
					Toast.LENGTH_LONG).show();
		else {
			// Starts MainService if it is not running, then queues task 4 with the showId
			// parameter; its result comes back as message 4.
			if (!MainService.running)
				startService(new Intent(ParityActivity.this, MainService.class));
			if (CityInfo.cityList == null) {
				HashMap params = new HashMap();
				params.put("showId", showId);
				MainService.addTask(new TaskMessage(4,
						params));
			} else {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void onMessage(Object... data) {
		// data[0] is the message code: 4 for the show data, 19 for the image queued after it.
		int msg = (Integer) data[0];

		switch (msg) {
		case 4:
			progressView.setVisibility(View.GONE);
			loadingDialog.dismiss();
	
			if (CityInfo.cityList == null)
				Toast.makeText(this, R.string.fiale_load, Toast.LENGTH_LONG)
						.show();
			else{
				// An empty cityList leaves the title unchanged and queues no image task from here.
				if(CityInfo.cityList.size() != 0){
					titleText.setText(((CityInfo) CityInfo.cityList.get(0)).getName());
					titleText.setTextSize(15);
					MainService.addTask(new TaskMessage(19, null));
				}
			}

			// Dates are checked apart from cityList; exactly one date is selected automatically,
			// as in the parity tab.
			if (ShowScheduleLoader.dates == null)
				Toast.makeText(ParityActivity.this,
						getResources().getString(R.string.fiale_load),
						Toast.LENGTH_LONG).show();
			else {
				if (ShowScheduleLoader.dates.size() == 1) {
					timeButton.setText(ShowScheduleLoader.dates.get(0));
					timeButton.setTextSize(15);
					selectedTime = ShowScheduleLoader.showTimes.get(0);
					selectedDate = ShowScheduleLoader.dates.get(0);
					timeButton.setBackgroundResource(R.drawable.xuanzebijia_s);
					compareButton
							.setBackgroundResource(R.drawable.type_xuanzebijia_bt_bg);
					compareButton
							.setText(getResources().getString(
									R.string.gpbj));
					compareButton.setTextSize(15);
				}
			}

			break;
		case 19:

			// Only the first bitmap in regionList is shown.
			if (CityInfo.regionList == null)
				Toast.makeText(ParityActivity.this,
						getResources().getString(R.string.imge_fiale_load),
						Toast.LENGTH_LONG).show();
			else
				showImage.setImageBitmap((Bitmap) CityInfo.regionList.get(0));

			break;
		}
	}
	
    
	public void showDetailsView() {
		

		// setContentView replaces the parity views, so fields such as titleText and timeButton
		// still refer to views of the old layout.
		setContentView(R.layout.raiders);
		detailsButton = (Button) findViewById(R.id.bt_details);
		parityButton = (Button) findViewById(R.id.bt_parity);
		Button mapButton = (Button)findViewById(R.id.map_btn);
		detailsButton.setBackgroundResource(R.drawable.yanchuxiangqing_s);
		parityButton.setBackgroundResource(R.drawable.yanchubijiaa_f);

		Button detailsCityButton = (Button) findViewById(R.id.xq_city_btn);
		Button closeButton = (Button) findViewById(R.id.xq_back_btn);

		final SharedPreferences sp = getSharedPreferences("city_info",
				Context.MODE_PRIVATE);
		String cityName = sp.getString("cityName",
				getResources().getString(R.string.city_beijing));
		detailsCityButton.setText(cityName);

		closeButton
				.setOnClickListener(new ClearCacheListener(ParityActivity.this));

		detailsCityButton.setOnClickListener(new ParityCityListener(ParityActivity.this));
		mapButton.setOnClickListener(new ParityMapClickListener(ParityActivity.this));

		TextView name = (TextView) findViewById(R.id.yanchu_showname_xq);
		TextView venueName = (TextView) findViewById(R.id.yanchu_sitename_xq);
		TextView content = (TextView) findViewById(R.id.yanchu_description_xq);
		ImageView image = (ImageView) findViewById(R.id.showImage_view_xq);
		// Details come from cityList[0]: getName as the title, getProvince after the cgmh label as
		// the venue, and getZone parsed as HTML as the description.
		if (CityInfo.cityList != null && CityInfo.cityList.size() != 0) {
			name.setText(((CityInfo) CityInfo.cityList.get(0)).getName());
			name.setTextSize(15);
			venueName.setText(getResources().getString(R.string.cgmh)
					+ ((CityInfo) CityInfo.cityList.get(0)).getProvince());
			venueName.setTextSize(15);
			content.setText(Html.fromHtml(((CityInfo) CityInfo.cityList.get(0)).getZone()));
			content.setTextSize(15);
		}
		if (CityInfo.regionList != null) {
			image.setImageBitmap((Bitmap) CityInfo.regionList.get(0));
		}
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears the caches just like the back button, and returning true consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			if (CityInfo.cityList != null)
				CityInfo.cityList = null;
			if (CityInfo.regionList != null)
				CityInfo.regionList = null;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// timeOptions is refreshed from ShowScheduleLoader.dates; when dates is null it keeps its
		// previous value, which may itself be null.
		if(ShowScheduleLoader.dates != null){
			timeOptions = ShowScheduleLoader.dates.toArray(new String[ShowScheduleLoader.dates.size()]);
		}
	
		AlertDialog dialog = null;
		// The Activity calls this only the first time showDialog is used for an id, so each dialog
		// keeps the options it was built with.
		switch (id) {
		// Id 1: a plain list of the date strings, with ParityChoiceListener handling the pick.
		case 1:
			dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.shaixuan_time)
			.setItems(timeOptions,
					new ParityChoiceListener(ParityActivity.this)).create();
			break;
		// Id 2: a custom layout whose list uses TimeListAdapter; the item listener also receives
		// the dialog.
		case 2:
			LayoutInflater inflater = LayoutInflater.from(this);
			final View v = inflater.inflate(R.layout.alert_dialog_time, null);
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.shaixuan_time).setView(v).create();
			if (ShowScheduleLoader.dates != null)
				timeOptions = ShowScheduleLoader.dates
						.toArray(new String[ShowScheduleLoader.dates.size()]);
			ListView list = (ListView) v.findViewById(R.id.time_list);
			timeAdapter = new TimeListAdapter(this,ParityActivity.this);
			list.setAdapter(timeAdapter);
			list.setOnItemClickListener(new ParityItemClickListener(ParityActivity.this, dialog));
			break;
		}
		return dialog;
	}
	
}
