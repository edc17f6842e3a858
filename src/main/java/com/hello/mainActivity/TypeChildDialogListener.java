/*
 * Handles a choice in TypeChildActivity's site dialog. Item 0 means all sites and sets siteId to
 * 0; any later item takes its value from SiteLoader.sites at which - 1. Either way it shows a
 * cancelable loading dialog, queues MainService task 10 with siteId, startTime and endTime, resets
 * pageIndex to 1 and clears ShowIndexLoader.rawShows. Offline, it only shows a toast.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.hello.data.ShowIndexLoader;
import com.hello.data.SiteLoader;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;

import java.util.HashMap;

class TypeChildDialogListener implements DialogInterface.OnClickListener {
	final TypeChildActivity activity;

	TypeChildDialogListener(TypeChildActivity typeChildActivity) {
	    this.activity = typeChildActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
	    // hasNetwork is read from the activity and not checked again here, so it reflects the
	    // activity's last check.
	    if (!activity.hasNetwork) {
	         Toast.makeText(activity, activity.getResources().getString(R.string.intent_set),
	                 Toast.LENGTH_LONG).show();
	    } else if (which == 0) {
	        activity.siteId = 0; // 全部
	        // The dialog is kept in refreshDialog, which leaves the activity with the handle
	        // needed to dismiss it.
	        activity.refreshDialog = new ProgressDialog(activity);
            activity.refreshDialog.setMessage(activity.getResources().getString(
                    R.string.loading_zhong));
            activity.refreshDialog.setIndeterminate(true);
            activity.refreshDialog.setCancelable(true);
            activity.refreshDialog.show();
            
	        HashMap<String, Object> args = new HashMap<String, Object>();
            // startTime and endTime are sent as they stand on the activity, from startDate and
            // endDate.
            args.put("siteId", activity.siteId);
            args.put("startTime", activity.startDate);
            args.put("endTime", activity.endDate);
			MainService.addTask(new TaskMessage(10,args));
	        
            // After task 10 is queued, both branches set pageIndex to 1 and drop
            // ShowIndexLoader.rawShows.
            activity.pageIndex = 1;
            if (ShowIndexLoader.rawShows != null) {
                ShowIndexLoader.rawShows = null;
            }
	    } else {
	    	
	        activity.refreshDialog = new ProgressDialog(activity);
			activity.refreshDialog.setMessage(activity.getResources().getString(
					R.string.loading_zhong));
			activity.refreshDialog.setIndeterminate(true);
			activity.refreshDialog.setCancelable(true);
			activity.refreshDialog.show();
			
	        // The offset of 1 skips the all-sites row at index 0: which 2 reads sites.get(1). The
	        // value sent as siteId is that entry's getPageCount.
	        activity.siteId = SiteLoader.sites.get(which - 1)
	                .getPageCount();
	        HashMap<String, Object> args = new HashMap<String, Object>();
            args.put("siteId", activity.siteId);
            args.put("startTime", activity.startDate);
            args.put("endTime", activity.endDate);
			MainService.addTask(new TaskMessage(10,args));
	        
	        activity.pageIndex = 1;
	        if (ShowIndexLoader.rawShows != null) {
	            ShowIndexLoader.rawShows = null;
	        }
	    }
	}
}
