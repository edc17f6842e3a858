/*
 * Builds the search screen: the user picks a category icon, a venue and a date range, types a
 * keyword, and the search button starts TypeSonActivity with these values as extras. The choices
 * live in fields (typeId, siteId, startTime, endTime, and year/month/day) that the click handlers,
 * the managed dialogs and the listener helper classes share. Dialog ids tie the flow together: 6
 * is the venue list, 7 is the date range form, and 8 and 9 are the start and end date pickers. The
 * venue list is loaded on demand by queuing task 15 on MainService. onMessage receives the result,
 * fills venueItems and then shows dialog 6.
 */
package com.hello.mainActivity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hello.data.SiteFilterLoader;
import com.hello.service.HelloActivity;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Gridview extends HelloActivity implements View.OnClickListener {

	private Button cityButton;
	private EditText keywordInput;
	private Button searchButton;
	private Button refreshButton;
	private ImageView navLeft;
	private ImageView navRight;
	private ImageView allIcon;// 图标全部
	private ImageView balletIcon;// 图标芭蕾
	private ImageView dramaIcon;// 图标话剧
	private ImageView folkArtsIcon;// 图标曲苑
	private ImageView sportsIcon;// 图标体育
	private ImageView kidsIcon;// 图标儿童
	private ImageView travelIcon;// 图标度假
	private ImageView musicIcon;// 图标音乐
	private ImageView concertIcon;// 图标演唱会
	private HorizontalScrollView scrollView;

	/**
	 * An empty string means no category filter; the "all" icon resets it to this value, and the
	 * search sends it as "showTypeID".
	 */
	private String typeId = "";
	/**
	 * Sent as "siteId" with every search; it stays 0 unless it is assigned.
	 */
	int siteId;
	Button venueButton;
	TextView timeButton;
	String[] venueItems;
	/**
	 * Both default to empty strings and are sent to the search unchanged if they are never set.
	 */
	String startTime = "";
	String endTime = "";
	// 日期选择
	int year;
	/**
	 * Together with year, these hold the date that the pickers and computeEndDate work on; month
	 * is zero-based as in Calendar, so January is 0 and display code adds 1.
	 */
	int month;
	int day;
	TextView startTimeView;
	TextView endTimeView;
	// 网络判断结果
	boolean hasNetwork;
	/** 定义操作进度条 */
	private ProgressDialog cityProgress;
	/**
	 * Created only by the venue click; onMessage case 15 dismisses it, so that message expects a
	 * venue click to have happened first.
	 */
	private ProgressDialog venueProgress;

	/**
	 * Pads 0 to 9 with a leading zero so dates keep a yyyy-MM-dd shape, e.g. 5 gives "05" and 12
	 * stays "12".
	 */
	private static String twoDigits(int n) {
		return (n >= 10) ? String.valueOf(n) : "0" + String.valueOf(n);
	}

	/** Updates the start date in the TextView */
	final void updateStartView() {
		// 变形显示月日
		startTimeView.setText(new StringBuilder().append(year).append("-")
				.append(twoDigits(month + 1)).append("-").append(
						Gridview.twoDigits(day)));
	}

	/** Updates the end date in the TextView */
	final void updateEndView() {
		// 变形显示月日
		endTimeView.setText(new StringBuilder().append(year).append("-").append(
				twoDigits(month + 1)).append("-").append(Gridview
				.twoDigits(day)));
	}

	// 计算结束日期（开始日期之后14天）
	final void computeEndDate() {
		// The real length of the current month, e.g. 30 for month 3 and 29 for month 1 in a leap
		// year; the later branches use it to decide whether day + 14 spills into the next month.
		int monthDays = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		// February starts after the 14th take this branch, e.g. a non-leap 20th gives 20 + 14 - 28
		// = 6, shown as 03-06; starts on or before the 14th end in the last branch because day +
		// 14 is at most 28.
		if ((month == 1) && (day > 14)) {
			// In a leap year the 15th plus 14 is the 29th, which is still in February, so the
			// month is not advanced.
			if (isLeapYear(year) && (day == 15)) {
				endTimeView.setText(new StringBuilder().append(year).append("-")
						.append(twoDigits(month + 1)).append("-").append(
								Gridview.twoDigits(day + 14))); // 此时为2月15日
			} else if (isLeapYear(year) && !(day == 15)) {
				// Leap-year starts from the 16th onward roll into March, e.g. the 16th gives 16 +
				// 14 - 29 = 1, shown as 03-01.
				endTimeView.setText(new StringBuilder().append(year).append("-")
						.append(twoDigits(month + 2)).append("-").append(
								Gridview.twoDigits(day + 14 - 29)));
			} else if (!isLeapYear(year)) {
				endTimeView.setText(new StringBuilder().append(year).append("-")
						.append(twoDigits(month + 2)).append("-").append(
								Gridview.twoDigits(day + 14 - 28)));
			}
		} else if ((month == 11) && (day + 14 > monthDays)) {
			// A December start past the 17th moves into January of the next year. The rollover
			// subtracts 31, e.g. the 20th gives 20 + 14 - 31 = 3.
			endTimeView.setText(new StringBuilder().append(year + 1)
					.append("-").append(twoDigits(1)).append("-").append(
							Gridview.twoDigits(day + 14 - monthDays)));
		} else if (!(month == 11) && (day + 14 > monthDays)) {
			// Every other month is rolled over by its own length, e.g. the 20th of month 3
			// (April, 30 days) gives 05-04 and the 20th of month 0 (January) gives 02-03.
			endTimeView.setText(new StringBuilder().append(year).append("-")
					.append(twoDigits(month + 2)).append("-").append(
							Gridview.twoDigits(day + 14 - monthDays)));
		} else if (day + 14 <= monthDays) {
			// No rollover is needed, e.g. month 4, day 10 is shown as 05-24.
			endTimeView.setText(new StringBuilder().append(year).append("-")
					.append(twoDigits(month + 1)).append("-").append(
							Gridview.twoDigits(day + 14)));
		}
	}

	// 开始日期监听
	private DatePickerDialog.OnDateSetListener startDateListener = new GridviewStartDateListener(this);

	// 结束日期监听
	private DatePickerDialog.OnDateSetListener endDateListener = new GridviewEndDateListener(this);

	/**
	 * 闰年的判断
	 */
	public boolean isLeapYear(int year) {
		// Gregorian rule: a year divisible by 4 is leap unless it is divisible by 100 and not by
		// 400, so 1900 is not leap and 2000 is.
		return (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0));
	}

	// 绑定组件
	public void bindViews() {

		// 查找组件
		cityButton = (Button) findViewById(R.id.serch_city_btn);
		// Must run after setContentView, because findViewById searches the inflated layout;
		// onClick and the other handlers assume these fields are set.
		timeButton = (TextView) findViewById(R.id.time_serch_ed);
		refreshButton = (Button) findViewById(R.id.refresh_btn);
		venueButton = (Button) findViewById(R.id.vunue_serch_ed);
		searchButton = (Button) findViewById(R.id.serch_serch_bt);
		keywordInput = (EditText) findViewById(R.id.huo_serch_ed);
		navLeft = (ImageView) findViewById(R.id.webnav_left);
		navRight = (ImageView) findViewById(R.id.webnav_right);

		// 给组件绑定监听
		timeButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		venueButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);

		// 搜索分类组件
		allIcon = (ImageView) findViewById(R.id.quanbu_im);
		balletIcon = (ImageView) findViewById(R.id.balei_im);
		dramaIcon = (ImageView) findViewById(R.id.huaju_im);
		folkArtsIcon = (ImageView) findViewById(R.id.quyuan_im);
		sportsIcon = (ImageView) findViewById(R.id.tiyu_im);
		kidsIcon = (ImageView) findViewById(R.id.ertong_im);
		travelIcon = (ImageView) findViewById(R.id.dujia_im);
		musicIcon = (ImageView) findViewById(R.id.yinyue_im);
		concertIcon = (ImageView) findViewById(R.id.yanchanghui_im);
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalview);
		navLeft = (ImageView) findViewById(R.id.webnav_left);
		navRight = (ImageView) findViewById(R.id.webnav_right);

		// 搜索分类点击
		allIcon.setOnClickListener(this);
		balletIcon.setOnClickListener(this);
		dramaIcon.setOnClickListener(this);
		folkArtsIcon.setOnClickListener(this);
		sportsIcon.setOnClickListener(this);
		kidsIcon.setOnClickListener(this);
		travelIcon.setOnClickListener(this);
		musicIcon.setOnClickListener(this);
		concertIcon.setOnClickListener(this);
		// The arrow images also route through onClick, where they fling the category strip.
		navRight.setOnClickListener(this);
		navLeft.setOnClickListener(this);

	}

	/**
	 * A bundle holding one int, key "B" with value 2, which onSaveInstanceState merges into the
	 * saved state.
	 */
	public Bundle buildState() {
		Bundle state = new Bundle();
		state.putInt("B", 2);
		return state;
	}

	/**
	 * Dispatches on the view id: the switch covers the arrows, the category icons and the city
	 * button, and the if blocks below cover the time, venue and search views; each id matches at
	 * most one of them.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		// 分类栏左右滚动
		case R.id.webnav_left:
			// A negative fling velocity scrolls the strip toward its start and a positive one
			// toward its end.
			scrollView.fling(-500);
			break;
		case R.id.webnav_right:
			scrollView.fling(500);
			break;
		// Each category case puts the tapped icon on its _p drawable and the other eight on _m,
		// then stores that icon's code in typeId; this case clears the code to "".
		case R.id.quanbu_im:
			allIcon.setImageResource(R.drawable.s_quanbu_p);
			musicIcon.setImageResource(R.drawable.s_yinyue_m);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_m);
			dramaIcon.setImageResource(R.drawable.s_huaju_m);
			balletIcon.setImageResource(R.drawable.s_balei_m);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_m);
			sportsIcon.setImageResource(R.drawable.s_tiyu_m);
			travelIcon.setImageResource(R.drawable.s_dujia_m);
			kidsIcon.setImageResource(R.drawable.s_ertong_m);
			this.typeId = "";
			break;

		case R.id.yanchanghui_im:
			allIcon.setImageResource(R.drawable.s_quanbu_m);
			musicIcon.setImageResource(R.drawable.s_yinyue_m);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_p);
			dramaIcon.setImageResource(R.drawable.s_huaju_m);
			balletIcon.setImageResource(R.drawable.s_balei_m);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_m);
			sportsIcon.setImageResource(R.drawable.s_tiyu_m);
			travelIcon.setImageResource(R.drawable.s_dujia_m);
			kidsIcon.setImageResource(R.drawable.s_ertong_m);
			this.typeId = "1";
			break;

		case R.id.yinyue_im:
			allIcon.setImageResource(R.drawable.s_quanbu_m);
			musicIcon.setImageResource(R.drawable.s_yinyue_p);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_m);
			dramaIcon.setImageResource(R.drawable.s_huaju_m);
			balletIcon.setImageResource(R.drawable.s_balei_m);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_m);
			sportsIcon.setImageResource(R.drawable.s_tiyu_m);
			travelIcon.setImageResource(R.drawable.s_dujia_m);
			kidsIcon.setImageResource(R.drawable.s_ertong_m);
			this.typeId = "2";
			break;

		case R.id.huaju_im:
			allIcon.setImageResource(R.drawable.s_quanbu_m);
			musicIcon.setImageResource(R.drawable.s_yinyue_m);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_m);
			dramaIcon.setImageResource(R.drawable.s_huaju_p);
			balletIcon.setImageResource(R.drawable.s_balei_m);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_m);
			sportsIcon.setImageResource(R.drawable.s_tiyu_m);
			travelIcon.setImageResource(R.drawable.s_dujia_m);
			kidsIcon.setImageResource(R.drawable.s_ertong_m);
			this.typeId = "3";
			break;

		case R.id.balei_im:
			allIcon.setImageResource(R.drawable.s_quanbu_m);
			musicIcon.setImageResource(R.drawable.s_yinyue_m);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_m);
			dramaIcon.setImageResource(R.drawable.s_huaju_m);
			balletIcon.setImageResource(R.drawable.s_balei_p);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_m);
			sportsIcon.setImageResource(R.drawable.s_tiyu_m);
			travelIcon.setImageResource(R.drawable.s_dujia_m);
			kidsIcon.setImageResource(R.drawable.s_ertong_m);
			this.typeId = "4";
			break;

		case R.id.quyuan_im:
			allIcon.setImageResource(R.drawable.s_quanbu_m);
			musicIcon.setImageResource(R.drawable.s_yinyue_m);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_m);
			dramaIcon.setImageResource(R.drawable.s_huaju_m);
			balletIcon.setImageResource(R.drawable.s_balei_m);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_p);
			sportsIcon.setImageResource(R.drawable.s_tiyu_m);
			travelIcon.setImageResource(R.drawable.s_dujia_m);
			kidsIcon.setImageResource(R.drawable.s_ertong_m);
			this.typeId = "5";
			break;

		case R.id.ertong_im:
			allIcon.setImageResource(R.drawable.s_quanbu_m);
			musicIcon.setImageResource(R.drawable.s_yinyue_m);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_m);
			dramaIcon.setImageResource(R.drawable.s_huaju_m);
			balletIcon.setImageResource(R.drawable.s_balei_m);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_m);
			sportsIcon.setImageResource(R.drawable.s_tiyu_m);
			travelIcon.setImageResource(R.drawable.s_dujia_m);
			kidsIcon.setImageResource(R.drawable.s_ertong_p);
			this.typeId = "6";
			break;

		case R.id.tiyu_im:
			allIcon.setImageResource(R.drawable.s_quanbu_m);
			musicIcon.setImageResource(R.drawable.s_yinyue_m);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_m);
			dramaIcon.setImageResource(R.drawable.s_huaju_m);
			balletIcon.setImageResource(R.drawable.s_balei_m);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_m);
			sportsIcon.setImageResource(R.drawable.s_tiyu_p);
			travelIcon.setImageResource(R.drawable.s_dujia_m);
			kidsIcon.setImageResource(R.drawable.s_ertong_m);
			this.typeId = "7";
			break;

		case R.id.dujia_im:
			allIcon.setImageResource(R.drawable.s_quanbu_m);
			musicIcon.setImageResource(R.drawable.s_yinyue_m);
			concertIcon.setImageResource(R.drawable.s_yanchanghui_m);
			dramaIcon.setImageResource(R.drawable.s_huaju_m);
			balletIcon.setImageResource(R.drawable.s_balei_m);
			folkArtsIcon.setImageResource(R.drawable.s_quyuan_m);
			sportsIcon.setImageResource(R.drawable.s_tiyu_m);
			travelIcon.setImageResource(R.drawable.s_dujia_p);
			kidsIcon.setImageResource(R.drawable.s_ertong_m);
			this.typeId = "8";
			break;

		// Shows a progress dialog, opens CityActivity with the extra "serch" set to "serch", and
		// dismisses the dialog right after startActivity returns.
		case R.id.serch_city_btn:
			cityProgress = ProgressDialog.show(Gridview.this,getResources().getString(R.string.qiehuan_city), (getResources().getString(R.string.qingshaohou)), true,
					true);
			Intent serch = new Intent(Gridview.this, CityActivity.class);
			serch.putExtra("serch", "serch");
			startActivity(serch);
			cityProgress.dismiss();
			break;

		} // 选择城市监听结束

		if (v.getId() == R.id.time_serch_ed) {
			// Opens the date range form built by case 7 of onCreateDialog.
			showDialog(7);
		}

		if (v.getId() == R.id.vunue_serch_ed) {
			// A new progress dialog is made on each venue click, and the user can cancel it.
			venueProgress = new ProgressDialog(this);
			venueProgress.setMessage(getResources().getString(R.string.loading_zhong));
			venueProgress.setIndeterminate(true);
			venueProgress.setCancelable(true);
			venueProgress.show();
			hasNetwork = NetworkUtil.isNetworkAvailable(this);

			// A null siteNames means the venue list has not been loaded yet; otherwise dialog 6 is
			// shown at once from the loaded names.
			if (SiteFilterLoader.siteNames == null) {
				// Starts MainService when its static running flag is false, so that the task
				// queued below can be processed.
				if (!MainService.running) {
					startService(new Intent(this, MainService.class));
				}
				if (hasNetwork == false) {
					Toast.makeText(Gridview.this,getResources().getString(R.string.intent_set),Toast.LENGTH_LONG).show();
					venueProgress.dismiss();
				} else {
					// Task 15 matches case 15 in onMessage, which builds the venue array, shows
					// dialog 6 and dismisses venueProgress.
					TaskMessage task = new TaskMessage(15,null);
					MainService.addTask(task);
				}
			} else {
				venueProgress.dismiss();
				showDialog(6);
			}
		}

		if (v.getId() == R.id.serch_serch_bt) {

			String keyword = this.keywordInput.getText().toString();
			String key = "";
			// The keyword is URL-encoded twice with UTF-8, so a space becomes "+" and then "%2B",
			// and every "%" from the first pass becomes "%25"; if encoding throws, key stays "".
			try {
				// 模糊查询必须改变编码url
				key = URLEncoder.encode(URLEncoder.encode(keyword, "utf-8"),"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 增加网络状态判断
			hasNetwork = NetworkUtil.isNetworkAvailable(this);
			// Without a network the click only shows a toast and nothing is launched.
			if (hasNetwork == false) {
				Toast.makeText(Gridview.this,getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
			} else {
				// Passes the category code, venue id, encoded keyword and date strings that the
				// other handlers collected.
				Intent intent = new Intent(this, TypeSonActivity.class);
				intent.putExtra("showTypeID", typeId);
				intent.putExtra("siteId", siteId);
				intent.putExtra("showName", key);
				intent.putExtra("startTime", startTime);
				intent.putExtra("endTime", endTime);
				startActivity(intent);
			}
		}

	}

	/**
	 * The layout must be set before bindViews finds the views, and the city button can only be
	 * labelled after that.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serch_tie);

		// A missing network only triggers a toast; the screen is still set up.
		hasNetwork = NetworkUtil.isNetworkAvailable(this);
		if (hasNetwork == false) {
			Toast.makeText(Gridview.this, (getResources().getString(R.string.intent_set)), Toast.LENGTH_LONG).show();
		}
		/** 绑定组件 */
		this.bindViews();
		/** 初始化默认值 */
		SharedPreferences uInfo = this.getSharedPreferences("city_info",Context.MODE_PRIVATE);
		// Falls back to the city_beijing string resource when "city_info" has no saved "cityName".
		String cityname = uInfo.getString("cityName", getResources().getString(R.string.city_beijing));

		cityButton.setText(cityname);
	}

	// 加载DIALOG开始
	protected Dialog onCreateDialog(int id) {
		// Unknown ids leave this null, and null is returned.
		Dialog dialog = null;
		switch (id) {
		// The Activity calls onCreateDialog only the first time an id is shown and reuses that
		// dialog afterwards, so this list is taken from siteNames at first show.
		case 6:
			if (SiteFilterLoader.siteNames != null) {
				// 定义出数组
				venueItems = (String[]) SiteFilterLoader.siteNames.toArray(new String[SiteFilterLoader.siteNames.size()]);
			}
			// 场馆选择
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.shaixuan_venue).setItems(venueItems,
					new GridviewVenueChoiceListener(this)).create();
			break;
		case 7:
			// Inflates the two-date form; its text views and image buttons get listener objects
			// that hold a reference to this activity.
			LayoutInflater factory = LayoutInflater.from(Gridview.this);
			final View textEntryView = factory.inflate(
					R.layout.alert_dialog_text_entry, null);
			startTimeView = ((TextView) textEntryView
					.findViewById(R.id.start_time_edit));
			startTimeView.setOnClickListener(new GridviewDialog8ClickListener(this));
			endTimeView = ((TextView) textEntryView
					.findViewById(R.id.end_time_edit));
			endTimeView.setOnClickListener(new GridviewDialog9ClickListener(this));

			// Seeds year, month and day with today's date; the pickers for ids 8 and 9 and
			// computeEndDate read these fields.
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);

			ImageButton ima_start = (ImageButton) textEntryView
					.findViewById(R.id.time1_dialog);
			ImageButton ima_end = (ImageButton) textEntryView
					.findViewById(R.id.time2_dialog);
			ima_start.setOnClickListener(new GridviewDialog8ButtonListener(this));
			ima_end.setOnClickListener(new GridviewDialog9ButtonListener(this));

			dialog = new AlertDialog.Builder(Gridview.this).setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.shaixuan_time).setView(textEntryView)
					.setPositiveButton(R.string.shaixuan_time_ok,new GridviewTimeConfirmListener(this))
					.setNegativeButton(R.string.clear_time,new GridviewTimeResetListener(this)).create();
			break;
		// Ids 8 and 9 both open a picker on the current fields and differ only in their listener.
		case 8:
			// 开始日期
			dialog = new DatePickerDialog(this, startDateListener, year, month,
					day);
			break;
		case 9:
			// 结束日期
			dialog = new DatePickerDialog(this, endDateListener, year, month,
					day);
			break;
		}
		return dialog;

	}

	/**
	 * Runs before every show, so reused pickers are reset to the current year, month and day
	 * fields.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 8:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		case 9:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		}
	}

	// 加载DIALOG结束

	@Override
	public void onReady() {
	}

	@Override
	public void onMessage(Object... obj) {

		// The first argument must be an Integer message id; any other type fails this cast.
		int i = (Integer) obj[0];
		switch (i) {

		case 15:
			// 场馆列表加载完成
			if (SiteFilterLoader.siteNames != null) {
				// A loaded but empty venue list shows a load-failure toast and opens no dialog.
				if (SiteFilterLoader.siteNames.size() == 0) {
					Toast.makeText(Gridview.this,getResources().getString(R.string.fiale_load),Toast.LENGTH_LONG).show();
				} else {
					// 定义出数组
					venueItems = (String[]) SiteFilterLoader.siteNames
							.toArray(new String[SiteFilterLoader.siteNames
									.size()]);
					// 显示场馆列表
					showDialog(6);
				}
			}
			// 数组为空时提示加载失败
			if (this.venueItems == null) {
				// This fires when no venue array has been built yet, e.g. when siteNames is still
				// null; an empty list with a null venueItems shows the failure toast twice.
				Toast.makeText(Gridview.this, getResources().getString(R.string.fiale_load),Toast.LENGTH_LONG).show();
			}
			// The venue progress dialog is dismissed whatever the outcome of case 15.
			venueProgress.dismiss();
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Adds the buildState entries after the framework has saved its own state.
		outState.putAll(buildState());

	}

}
