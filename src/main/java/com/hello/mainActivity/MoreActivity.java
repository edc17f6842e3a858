/*
 * Shows the More screen, whose four rows open the feedback dialog, the version screen, the about
 * screen or a share chooser. A city button at the top gets a CitySwitchListener. onClick routes
 * each row by its view id. The feedback row calls showDialog(1), which builds the dialog in
 * onCreateDialog and passes its input fields to FeedbackSubmitListener. Message code 20 shows one
 * of two toasts, depending on whether MessageLoader.message holds text.
 */
package com.hello.mainActivity;

import android.app.AlertDialog;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hello.data.MessageLoader;
import com.hello.service.HelloActivity;
import com.hello.util.MyApplication;

import java.util.Calendar;

public class MoreActivity extends HelloActivity implements View.OnClickListener{

	private LinearLayout suggestLayout;
	/**
	 * 软件说明布局
	 */
	private LinearLayout instructionsLayout;
	/**
	 * 关于我们布局
	 */
	private LinearLayout aboutLayout;
	/**
	 * 软件分享布局
	 */
	private LinearLayout shareLayout;
	ProgressDialog progressDialog;
	private Button cityButton;

	/**
	 * All four rows share this activity as their click listener, so onClick needs a case for each
	 * id. This must run after setContentView so that the lookups find the rows.
	 */
	private void bindLayouts(){
		suggestLayout = (LinearLayout)findViewById(R.id.more_suggest_jianyi);
		instructionsLayout = (LinearLayout)findViewById(R.id.more_soft_shuoming);
		aboutLayout = (LinearLayout)findViewById(R.id.more_about_our);
		shareLayout = (LinearLayout)findViewById(R.id.more_softwareshare);
		suggestLayout.setOnClickListener(this);
		instructionsLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		
	}
	@Override
	public void onReady() {

	}

	@Override
	public void onMessage(Object... data) {
		// data[0] is the message code; only code 20 is handled.
		int msg = (Integer) data[0];
		switch (msg) {
			case 20:
				// A null or empty MessageLoader.message gives the fankuishibai toast; any other
				// text gives the fankuichenggong toast.
				if(MessageLoader.message == null || "".equals(MessageLoader.message))
					Toast.makeText(this, getResources().getString(R.string.fankuishibai), Toast.LENGTH_LONG).show();
				else
					Toast.makeText(this, getResources().getString(R.string.fankuichenggong), Toast.LENGTH_LONG).show();;				
				break;		
		}	
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.more_suggest_jianyi:
			// Id 1 matches the case in onCreateDialog. The Activity builds that dialog on the
			// first call and shows the same instance on later calls.
			showDialog(1);
			
			break;
		case R.id.more_soft_shuoming:
			Intent softShuoIntent =new Intent(MoreActivity.this,MoreRersionActivity.class); 
		    startActivity(softShuoIntent);
			break;
		case R.id.more_about_our:
			Intent aboutIntent =new Intent(MoreActivity.this,MoreaboutActivity.class); 
		    startActivity(aboutIntent);
			break;
		case R.id.more_softwareshare:

			// Plain-text ACTION_SEND carrying the share text resource, shown through a chooser so
			// the user picks the target app.
			Intent shareIntent=new Intent(Intent.ACTION_SEND); 
			shareIntent.setType("text/plain");//纯文本 
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "subject"); 
			shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.rjfxcontent)); 
			startActivity(Intent.createChooser(shareIntent, "票友会"));
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		
		MyApplication.getInstance().addActivity(this); 
		bindLayouts();
		
		cityButton = (Button)findViewById(R.id.city_more);
		// Same "city_info" / "cityName" preference as the other screens, with the Beijing string
		// as the default.
		final SharedPreferences sp = getSharedPreferences("city_info", Context.MODE_PRIVATE );
		String cityName = sp.getString("cityName", getResources().getString(R.string.city_beijing));		
		cityButton.setText(cityName);

		cityButton.setOnClickListener(new CitySwitchListener(MoreActivity.this));

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case 1:
			// The dialog is created before the listener so that FeedbackSubmitListener receives
			// both edit fields and the dialog itself.
			LayoutInflater dialogView = LayoutInflater.from(this);
			final View sugView =dialogView.inflate(R.layout.alert_dialog_more, null);
			dialog=new AlertDialog.Builder(this)
			.setView(sugView).create();
			Calendar c=Calendar.getInstance();
			final EditText sugEdit = (EditText) sugView.findViewById(R.id.more_sub_edit);
			final EditText linkEdit = (EditText) sugView.findViewById(R.id.more_lianxi_edit);
			Button sugSubmit = (Button) sugView.findViewById(R.id.more_submit_btn);
			sugSubmit.setOnClickListener(new FeedbackSubmitListener(MoreActivity.this,sugEdit, linkEdit, dialog));
			break;
		}
		// Ids other than 1 return null, so showDialog shows nothing for them.
		return dialog;
	}
	

}
