/*
 * Shows a list of shows for one type, with filters for date range, venue and city. onCreate stores
 * the typeId extra as the only entry of ShowIndexLoader.showTypeIds, shows venueDialog and wires
 * up the buttons and the list. onReady queues task 3 when Article.topList is null, and onMessage
 * handles task types 3, 8, 9, 10 and 18, each reading a static loader field and closing its own
 * progress dialog. The date filter is managed dialog 7, whose fields open date pickers 8 and 9;
 * both pickers share the year, month and day fields, and updateEndDate derives from them an end
 * date 14 days later.
 */
package com.hello.mainActivity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hello.data.ShowIndexLoader;
import com.hello.data.SiteLoader;
import com.hello.model.Article;
import com.hello.service.HelloActivity;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;
import com.hello.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** 二级列表
 */

public class TypeChildActivity extends HelloActivity implements View.OnClickListener{
    
    /**
     * Taken from the typeId extra; it stays 0 when the activity starts without extras.
     */
    private int typeId;  //父Id
	private TextView countText;  //显示总共包含多少条
	TextView spinnerView;
	private Button timeButton;  //时间按钮
	private Button venueButton;	//场馆按钮
	private Button cityButton;  //城市按钮
	private Button backButton;  //返回按钮	
	private ListView resultList; //结果列表
	private ProgressDialog venueDialog;
	ProgressDialog refreshDialog;
	/**
	 * Assigned in the city case of onClick; onMessage cases 8 and 9 dismiss it.
	 */
	ProgressDialog loadingDialog;
	TypeChildAdapter adapter;
	int siteId;
	private View progressView;
	/**
	 * Rebuilt from SiteLoader.siteNames, in list order, whenever dialog 5 is created, and used as
	 * that dialog's item labels.
	 */
	private String[] venueNames ;//用来存放场馆文本
	/**
	 * Read once in onCreate, so onReady acts on the network state at creation, not on the state
	 * when it runs.
	 */
	boolean hasNetwork;
	
	TextView startTimeText;	//存储dialog的开始时间
	TextView endTimeText;	//存储dialog的结束时间	
	/**
	 * Together with month and day, holds the date shared by both pickers and the text setters;
	 * month is zero-based as in Calendar.MONTH, so January is 0.
	 */
	int year;
	int month;
	int day;	
	int selectedIndex;
	String startDate = "";	//存储开始时间
	String endDate = "";	//存储结束时间
	
	int pageIndex = 1;
    
    
    /**
     * Left-pads a number to two digits for yyyy-MM-dd text: 7 gives "07", while 12 and other
     * values of 10 or more are returned unchanged.
     */
    private static String padTwoDigits(int num)
    {
        if(num >= 10)
        {
            return String.valueOf(num);
        }
        return "0" + String.valueOf(num);
    }
     
       
    /**
     * Registers this activity as the click listener on the four buttons; onCreate calls it after
     * finding them, and onClick calls it again after every click.
     */
    private void bindButtons()
    {
        timeButton.setOnClickListener(this);
        venueButton.setOnClickListener(this); 
        backButton.setOnClickListener(this);
        cityButton.setOnClickListener(this);      
    } 
    
    /**
     * 设置开始时间
     */
    final void setStartTimeText()
    {
    	// month + 1 turns the zero-based Calendar month into the displayed month; with month 0 and
    	// day 5, the text ends in "-01-05".
    	startTimeText.setText(new StringBuilder().append(year)
                .append("-")
                .append(padTwoDigits(month + 1))
                .append("-")
                .append(padTwoDigits(day)));
    }
    
    /**
     * 设置结束时间
     */
    final void setEndTimeText()
    {
    	// Formats the same shared year, month and day fields exactly as setStartTimeText does.
    	endTimeText.setText(new StringBuilder().append(year)
                .append("-") 
                .append(padTwoDigits(month + 1))
                .append("-")
                .append(padTwoDigits(day)));
    }
    
    /**
     * 更新dialog里的结束时间
     */
    final void updateEndDate()
    {
        // The real length of the current month; GregorianCalendar already accounts for leap years,
        // so February gives 29 in a leap year.
        int monthDays = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    	
        //四种情况
        //1.2月
        if(month == 1 && day > 14)
        {
        	//是闰年
        	if(isLeapYear(year) && day == 15)
        	{
        		// February in a leap year, day 15: 15 + 14 = 29 is the last day, so the month
        		// stays February.
        		endTimeText.setText(new StringBuilder().append(year)
                        .append("-")  
                        .append(padTwoDigits(month + 1))
                        .append("-")
                        .append(padTwoDigits(day + 14)));
        	}
        	//是闰年
        	else if(isLeapYear(year) && day != 15)
        	{
        		// In a leap year, February from day 16 on rolls into March, written as month + 2
        		// because month is zero-based; day 20 gives 20 + 14 - 29 = 5, so the text ends in
        		// "-03-05".
        		endTimeText.setText(new StringBuilder().append(year)
                        .append("-")  
                        .append(padTwoDigits(month + 2))
                        .append("-")
                        .append(padTwoDigits(day + 14 - 29)));
        	}
        	//不是闰年
        	else if(!isLeapYear(year))
        	{
        		// In a non-leap year, February from day 15 on rolls into March; day 15 gives 15 +
        		// 14 - 28 = 1, so the text ends in "-03-01".
        		endTimeText.setText(new StringBuilder().append(year)
                        .append("-")  
                        .append(padTwoDigits(month + 2))
                        .append("-")
                        .append(padTwoDigits(day + 14 - 28)));
        	}        	
        }
        //2.12月
        else if(month == 11 && day + 14 > monthDays)
        {
        	// December overflow moves to January of the next year; day 25 gives 25 + 14 - 31 = 8,
        	// so the year rises by 1 and the text ends in "-01-08".
        	endTimeText.setText(new StringBuilder().append(year + 1)
                    .append("-")  
                    .append(padTwoDigits(1))
                    .append("-")
                    .append(padTwoDigits(day + 14 - monthDays)));
        }
        //3.其他月份(不含12月)
        else if(month != 11 && day + 14 > monthDays)
        {
        	// Any other month that overflows moves to the next month; for April (month 3, 30 days)
        	// and day 20, 20 + 14 - 30 = 4 gives "-05-04".
        	endTimeText.setText(new StringBuilder().append(year)
                    .append("-")  
                    .append(padTwoDigits(month + 2))
                    .append("-")
                    .append(padTwoDigits(day + 14 - monthDays)));
        }
        //4.其他情况
        else if(day + 14 <= monthDays)
        {
        	// The end date fits in the same month, for example day 10 gives day 24. February days
        	// 1 to 14 also land here, because the first branch needs a day above 14 and 14 + 14
        	// never exceeds February's length.
        	endTimeText.setText(new StringBuilder().append(year)
                    .append("-")
                    .append(padTwoDigits(month + 1))
                    .append("-")
                    .append(padTwoDigits(day + 14)));
        }
    }
    

    
    @Override
	public void onReady() {		
    	// Without a network, only the message is shown and the dialog opened in onCreate is
    	// closed.
    	if(!hasNetwork){
			Toast.makeText(TypeChildActivity.this, this.getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
			venueDialog.dismiss();
		}else{ 	
			// A non-null Article.topList counts as already loaded, so no task is queued.
			if(Article.topList == null){
				if(!MainService.running)
					this.startService(new Intent(this, MainService.class));
				// Task 3 carries no arguments; its result comes back to onMessage as case 3.
				MainService.addTask(new TaskMessage(3, null));
				if(ShowIndexLoader.rawShows != null){	//清空上次缓存的数据
					ShowIndexLoader.rawShows = null;
				}
				Log.i("init", "1111111");			
			} 
		}	
	}
	
    
    
	@Override
	public void onMessage(Object... msgs) {
		// Only msgs[0], the type, is used; every case reads its data from static loader fields.
		int type = (Integer)msgs[0];
        switch(type)
        {      
	        case 3:
	        	Log.i("refresh", "shuaxin");
	        	// A null rawShows gives the load-failure toast; an empty one gives the no-result
	        	// toast and a count of 0.
	        	if(ShowIndexLoader.rawShows != null){			
					if(ShowIndexLoader.rawShows.length() < 1){
						ToastUtils.show(TypeChildActivity.this, this.getResources().getString(R.string.no_resou));
						countText.setText(this.getResources().getString(R.string.this_tiaojian) + 0 + this.getResources().getString(R.string.this_yanchu));
					}else{
						// The count shown is ShowIndexLoader.totalCount, not the length of
						// rawShows.
						countText.setText(this.getResources().getString(R.string.this_tiaojian) + ShowIndexLoader.totalCount + this.getResources().getString(R.string.this_yanchu));	
					}				
					
				} else {
					Toast.makeText(TypeChildActivity.this, this.getResources().getString(R.string.fiale_load), Toast.LENGTH_LONG).show();
				}
	        	// The list is built from Article.topList separately from the rawShows check above,
	        	// so both parts can act on the same message.
	        	if(Article.topList != null){
					resultList = (ListView)findViewById(R.id.type_child_no);	
					adapter = new TypeChildAdapter(TypeChildActivity.this, this);					
					adapter.notifyDataSetChanged();					
					resultList.setAdapter(adapter);					
					
				}
	        	// Closes the dialog shown in onCreate, on every path through case 3.
	        	venueDialog.dismiss();	        	
	        	break; 
	        // Case 8 appends Article.recentList to the adapter already on the list rather than
	        // replacing it, and casts that adapter to TypeChildAdapter.
	        case 8:
	        	if(Article.recentList != null){					
					if(Article.recentList.size() < 1){
						ToastUtils.show(TypeChildActivity.this, this.getResources().getString(R.string.no_resou));
					}
					else{						
						((TypeChildAdapter)resultList.getAdapter()).appendItems(Article.recentList);					
					}				
				} else {
					Toast.makeText(TypeChildActivity.this, this.getResources().getString(R.string.fiale_load), Toast.LENGTH_LONG).show();
				}
				loadingDialog.dismiss();
				break;
	        // Cases 9 and 10 both refresh the count and set a new adapter; they differ only in the
	        // dialog they close, loadingDialog here and refreshDialog in case 10.
	        case 9:
	        	if(ShowIndexLoader.rawShows != null){
					if(ShowIndexLoader.rawShows.length() < 1){
						ToastUtils.show(TypeChildActivity.this, this.getResources().getString(R.string.no_resou));
						countText.setText(this.getResources().getString(R.string.this_tiaojian) + 0 + this.getResources().getString(R.string.this_yanchu));
						adapter = new TypeChildAdapter(TypeChildActivity.this, this);
						adapter.notifyDataSetChanged();											
						resultList.setAdapter(adapter);	
					}
					else{						
						countText.setText(this.getResources().getString(R.string.this_tiaojian) + ShowIndexLoader.totalCount + this.getResources().getString(R.string.this_yanchu));
						adapter = new TypeChildAdapter(TypeChildActivity.this, this);
						adapter.notifyDataSetChanged();											
						resultList.setAdapter(adapter);	
					}
				} else {
					Toast.makeText(TypeChildActivity.this, this.getResources().getString(R.string.fiale_load), Toast.LENGTH_LONG).show();
				}
	        	loadingDialog.dismiss();
	        	break;
	        case 10:
	        	if(ShowIndexLoader.rawShows != null){
					if(ShowIndexLoader.rawShows.length() < 1){
						ToastUtils.show(TypeChildActivity.this, this.getResources().getString(R.string.no_resou));
						countText.setText(this.getResources().getString(R.string.this_tiaojian) + 0 + this.getResources().getString(R.string.this_yanchu));						
						adapter = new TypeChildAdapter(TypeChildActivity.this, this);						
						adapter.notifyDataSetChanged();											
						resultList.setAdapter(adapter);	
					}
					else{						
						countText.setText(this.getResources().getString(R.string.this_tiaojian) + ShowIndexLoader.totalCount + this.getResources().getString(R.string.this_yanchu));
						adapter = new TypeChildAdapter(TypeChildActivity.this, this);
						adapter.notifyDataSetChanged();											
						resultList.setAdapter(adapter);	
					}
				} else {
					Toast.makeText(TypeChildActivity.this, this.getResources().getString(R.string.fiale_load), Toast.LENGTH_LONG).show();
				}
	        	refreshDialog.dismiss();
				break;	        
	        case 18:	//场馆名称
	        	// Empty names give the no-venue toast, otherwise dialog 5 lists them; venueDialog
	        	// is closed on all three paths.
	        	if(SiteLoader.siteNames != null){
					if(SiteLoader.siteNames.size() == 0){
						ToastUtils.show(TypeChildActivity.this, this.getResources().getString(R.string.no_venue));
						venueDialog.dismiss();
					}
					else{
						// Dialog 5 reads SiteLoader.siteNames, which is non-null and non-empty at
						// this point.
						showDialog(5);
						venueDialog.dismiss();
					}
					
				}else {
					Toast.makeText(TypeChildActivity.this, this.getResources().getString(R.string.fiale_load), Toast.LENGTH_LONG).show();
					venueDialog.dismiss();
				}
	        	break;
        }
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.shaixuan_time_btn:
		{
			// A managed dialog: onCreateDialog builds it on first use and Android reuses it
			// afterwards, so the shared date is seeded from the calendar only that first time.
			showDialog(7);
		}
		break;
		case R.id.shaixuan_venue_btn:
		{
			// A new progress dialog is created on each click and replaces the one that onMessage
			// case 18 closes.
			venueDialog = new ProgressDialog(TypeChildActivity.this);		
			venueDialog.setMessage(this.getResources().getString(R.string.loading_zhong));
			venueDialog.setIndeterminate(true);
			venueDialog.setCancelable(true);
			venueDialog.show();
			if(SiteLoader.siteNames == null){
				// Fetches venue names only when none are cached; onMessage case 18 then opens the
				// list or reports that there are no venues.
				MainService.addTask(new TaskMessage(18, null));
			}else{
				if(SiteLoader.siteNames.size() == 0){
					ToastUtils.show(TypeChildActivity.this, this.getResources().getString(R.string.no_venue));
					venueDialog.dismiss();
				}
				else{
					venueDialog.dismiss();					
					showDialog(5);
				}				
			}
		}
		break;
		case R.id.back_typechild_btn:
		{
			// Clearing both caches makes onReady and the venue button fetch again on the next visit.
			if(Article.topList != null){
				Article.topList = null;
			}
			if(SiteLoader.siteNames != null){
				SiteLoader.siteNames = null;
			}
			finish();			
		}
		break;
		case R.id.city_type_child:  									
			{ 
				// The dialog is dismissed right after it is shown, before CityActivity starts.
				loadingDialog = ProgressDialog.show(
                        this,
                        this.getResources().getString(R.string.loadinfo),					        
                        this.getResources().getString(R.string.qingshaohou),
                        true,
                        true);
				loadingDialog.dismiss();
				Intent cityIntent = new Intent(TypeChildActivity.this, CityActivity.class);
				startActivity(cityIntent);
			}  							
			break;		
		default:
			break;
		}
		// Setting the same listener again replaces the previous one, so no button ends up with two
		// listeners.
		this.bindButtons();		
	}

	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.type_child);
		MyApplication.getInstance().addActivity(this);
		Bundle extras = getIntent().getExtras();
      
		hasNetwork = NetworkUtil.isNetworkAvailable(this);
		
		countText = (TextView) findViewById(R.id.child_count_t);
			
		progressView = this.findViewById(R.id.progress);
		
		progressView.setVisibility(View.GONE);
		
		// Extras are optional here; without them typeId stays 0 and showTypeIds is left as it was.
		if(extras != null){
	        typeId = extras.getInt("typeId");
	        extras.getInt("typePosition");
	        // showTypeIds is replaced by a new list holding only this typeId.
	        ShowIndexLoader.showTypeIds = new ArrayList<Integer>();
			ShowIndexLoader.showTypeIds.add(typeId);
		}
		
		venueDialog = new ProgressDialog(TypeChildActivity.this);		
		venueDialog.setMessage(this.getResources().getString(R.string.loading_zhong));
		venueDialog.setIndeterminate(true);
		venueDialog.setCancelable(true);
		// Closed by onReady when there is no network, or by onMessage case 3.
		venueDialog.show();			
		
		spinnerView = (TextView)findViewById(R.id.spinner1);
		
		cityButton = (Button)findViewById(R.id.city_type_child);		
		backButton = (Button)findViewById(R.id.back_typechild_btn);  
		
		String cityname = this.getSharedPreferences("city_info", Context.MODE_PRIVATE)  // 通过首选项的文件方式保存城市信息
        .getString("cityName", this.getResources().getString(R.string.city_beijing));
		cityButton.setText(cityname);
		
		adapter = new TypeChildAdapter(TypeChildActivity.this, this);		
		
		timeButton = (Button) findViewById(R.id.shaixuan_time_btn);		
		venueButton = (Button) findViewById(R.id.shaixuan_venue_btn);
		
		
		resultList = (ListView)findViewById(R.id.type_child_no);		
		resultList.setOnItemClickListener(new TypeChildItemClickListener(this));		
		
		this.bindButtons();
		
	}		
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		adapter = new TypeChildAdapter(TypeChildActivity.this, this);
		adapter.notifyDataSetChanged();		
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same clearing as the back button, so leaving by the Back key also makes onReady load the
		// top list again and the venue button fetch names again next time.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			if(Article.topList != null){
				Article.topList = null;
			}
			if(SiteLoader.siteNames != null){
				SiteLoader.siteNames = null;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Android calls this once per id, on the first showDialog; later calls reuse the dialog and go
	 * through onPrepareDialog. Id 7 is the date filter, ids 2 and 8 the start picker, id 9 the end
	 * picker and id 5 the venue list.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		LayoutInflater autoFactory;
		Dialog dialog=null ;
		switch(id){
		case 7:  //alertDialog时间筛选
		{
			
			autoFactory = LayoutInflater.from(TypeChildActivity.this);
			View textEntryView = autoFactory.inflate(R.layout.alert_dialog_text_entry, null);
			
			startTimeText = (TextView) textEntryView.findViewById(R.id.start_time_edit);
			startTimeText.setOnClickListener(new TypeChildDialog8ClickListener(this));
					
			endTimeText = (TextView) textEntryView.findViewById(R.id.end_time_edit);
			endTimeText.setOnClickListener(new TypeChildDialog9ButtonListener(this));
			
			final Calendar c = Calendar.getInstance();
	        // Seeds the shared date with today's date when dialog 7 is built; month is zero-based
	        // here.
	        year = c.get(Calendar.YEAR);
	        month = c.get(Calendar.MONTH);
	        day = c.get(Calendar.DAY_OF_MONTH);
			
			ImageButton startTimeButton = (ImageButton)textEntryView.findViewById(R.id.time1_dialog);
			ImageButton endTimeButton = (ImageButton)textEntryView.findViewById(R.id.time2_dialog);
			startTimeButton.setOnClickListener(new TypeChildDialog8ButtonListener(this));
			endTimeButton.setOnClickListener(new TypeChildDialog9ClickListener(this));						
			
			dialog = new AlertDialog.Builder(TypeChildActivity.this)
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle(R.string.shaixuan_time)
			.setView(textEntryView)
			.setPositiveButton(R.string.shaixuan_time_ok, new TypeChildTimeConfirmListener(this))
			.setNegativeButton(R.string.clear_time, new TypeChildConfirmListener(this))
			.create();
		}
		break;
		case 2:
		{
			LayoutInflater.from(TypeChildActivity.this);
		}
		// falls through to case 8
		case 8:  //显示日期按钮
		{
			// Opens on the current shared fields; on later showings onPrepareDialog moves the
			// reused picker to the same fields.
			dialog = new DatePickerDialog(this, startDateListener, year, month, day);		 
		}
		break;
		case 9:
		{
			dialog = new DatePickerDialog(this, endDateListener, year, month, day);	
		}
		break;		
		case 5:				
			// The array is sized to the list, so venueNames holds exactly one label per name, in
			// the same order.
			venueNames = SiteLoader.siteNames.toArray(new String[SiteLoader.siteNames.size()]); 
			
			dialog = new AlertDialog.Builder(TypeChildActivity.this)
			.setTitle(R.string.shaixuan_venue)
			.setItems(venueNames, new TypeChildDialogListener(this))
			.create();
		break;	
				
	}
		
	 // Any id not handled above returns null.
	 return dialog;

	}
	
	/**
	 * Both fields are initialised with this during construction, before onCreate, and are passed
	 * to pickers 8 and 9 above.
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new TypeChildDateSetListener(this);
	private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerListener(this);
	
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Because managed dialogs keep their state, each showing of picker 8 or 9 is reset to the
		// current year, month and day fields.
		switch(id){
		case 8:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		case 9:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		}
	}
	
	/**
     * 判断年份是否是闰年
     */
    public boolean isLeapYear(int year)
    {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; so 1900 is not a
        // leap year and 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }
	
	
}
