/*
 * Uses a ListView as the whole content, fills it with a VenueListAdapter in onCreate and again on
 * each message, and sends row taps to VenueItemClickListener.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.hello.service.HelloActivity;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

/**
 * Venue list screen. onMessage rebuilds the adapter for any message and then dismisses the
 * loading dialog.
 */
public class VenueDialog extends HelloActivity {
	String[] venueNames;
	public ListView venueList;
	boolean hasNetwork;
	private ProgressDialog loadingDialog;
	/**
	 * onReady does nothing, so this screen requests no data itself.
	 */
	@Override
	public void onReady() {
		
	}
	@Override
	public void onMessage(Object... objects) {
		// Each message builds a fresh adapter instead of refreshing the old one, so the rows show
		// whatever data the adapter reads at that moment.
		VenueListAdapter adapter = new VenueListAdapter(this, this);
		adapter.notifyDataSetChanged();
		
		venueList.setAdapter(adapter);

		loadingDialog.dismiss();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		venueList = new ListView(this);
		setContentView(venueList);
		// The dialog is created here but not shown.
		loadingDialog = new ProgressDialog(this);
		
		VenueListAdapter adapter = new VenueListAdapter(this, this);
		
		hasNetwork = NetworkUtil.isNetworkAvailable(VenueDialog.this);
		
		venueList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		venueList.setOnItemClickListener(new VenueItemClickListener(this));
		
		
	}
	
}
