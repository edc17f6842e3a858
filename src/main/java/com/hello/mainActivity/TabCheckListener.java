/*
 * Switches HelloBufferActivity's tab host when a bottom radio button is checked, mapping
 * radio_button0, 1, 4 and 2 to the tags TS_HOME, TS_MSG, TS_MORE and TS_SEARCH. Each branch hides
 * msgTitle, looks up radioMsg again by id and gives it the home_btn_bg background.
 */
package com.hello.mainActivity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final HelloBufferActivity activity;

	TabCheckListener(HelloBufferActivity helloBufferActivity) {
		this.activity = helloBufferActivity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Unknown ids fall to default and leave the current tab unchanged.
		switch (checkedId) {
		case R.id.radio_button0:
			activity.msgTitle.setVisibility(View.GONE);
			activity.tabHost.setCurrentTabByTag("TS_HOME");
			activity.radioMsg = (RadioButton) activity.findViewById(R.id.radio_button1);
			activity.radioHome = (RadioButton) activity.findViewById(R.id.radio_button0);
			activity.radioHome = (RadioButton) activity.findViewById(R.id.radio_button0);
			activity.radioHome.setBackgroundResource(R.drawable.home_btn_bg);
			activity.radioMsg.setBackgroundResource(R.drawable.home_btn_bg);
			// Only the home branch unchecks radioMsg explicitly; the other branches leave check
			// state to the RadioGroup.
			activity.radioMsg.setChecked(false);
			break;
		case R.id.radio_button1:
			activity.msgTitle.setVisibility(View.GONE);
			activity.tabHost.setCurrentTabByTag("TS_MSG");
			// This branch looks up only radioMsg, so radioHome keeps whatever reference it held
			// before.
			activity.radioMsg = (RadioButton) activity.findViewById(R.id.radio_button1);
			activity.radioMsg.setBackgroundResource(R.drawable.home_btn_bg);
			break;
		case R.id.radio_button4:
			activity.msgTitle.setVisibility(View.GONE);
			activity.radioMsg = (RadioButton) activity.findViewById(R.id.radio_button1);
			activity.radioHome = (RadioButton) activity.findViewById(R.id.radio_button0);
			activity.radioMsg.setBackgroundResource(R.drawable.home_btn_bg);
			// In this branch and the radio_button2 branch the tab is switched after the lookups
			// and restyling rather than before them.
			activity.tabHost.setCurrentTabByTag("TS_MORE");
			break;
		case R.id.radio_button2:
			activity.msgTitle.setVisibility(View.GONE);
			activity.radioMsg = (RadioButton) activity.findViewById(R.id.radio_button1);
			activity.radioHome = (RadioButton) activity.findViewById(R.id.radio_button0);
			activity.radioMsg.setBackgroundResource(R.drawable.home_btn_bg);
			activity.tabHost.setCurrentTabByTag("TS_SEARCH");
			break;
		default:
			break;
		}
	}
}
