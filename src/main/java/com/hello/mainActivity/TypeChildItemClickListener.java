/*
 * Handles taps on the TypeChildActivity list. The row reported with id -2 requests the next page
 * of shows for the current date and site filter through MainService task 8. Any other row opens
 * ParityActivity for the tapped show. Network availability is checked again on each tap and
 * written back to hasNetwork.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.hello.data.ShowIndexLoader;
import com.hello.model.Article;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.NetworkUtil;

import java.util.HashMap;

class TypeChildItemClickListener implements AdapterView.OnItemClickListener {
	final TypeChildActivity activity;

	TypeChildItemClickListener(TypeChildActivity activity){
		this.activity = activity;

	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// id为-2时表示点击了加载更多
		if (id == -2) {
            Log.i("position", activity.siteId+"");
			activity.hasNetwork = NetworkUtil.isNetworkAvailable(activity);
			if (!activity.hasNetwork) {
				Toast.makeText(activity, activity.getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
			} else {
				activity.loadingDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.loadinfo), activity.getResources().getString(R.string.qingshaohou), true, true);
				HashMap<String, Object> variables = new HashMap<String, Object>();
				// pageIndex advances before the request is built, so from page 1 the request asks
				// for page 2. The no-network branch leaves it unchanged.
				activity.pageIndex=activity.pageIndex+1;
				variables.put("pageIndex", activity.pageIndex);
				variables.put("startTime", activity.startDate);
				variables.put("endTime", activity.endDate);
				variables.put("siteId", activity.siteId);
				MainService.addTask(new TaskMessage(8, variables));
				// rawShows is set to null and the adapter refreshed right after the task is
				// queued.
				if(ShowIndexLoader.rawShows!=null)
				{
					ShowIndexLoader.rawShows=null;

				}
				activity.adapter.refresh();
			}
		} else {
			activity.hasNetwork = NetworkUtil.isNetworkAvailable(activity);
			// Here a missing network only shows a toast; the detail screen is still opened.
			if (!activity.hasNetwork) {
				Toast.makeText(activity, activity.getResources().getString(R.string.intent_set), Toast.LENGTH_LONG).show();
			}
			Intent intent = new Intent(activity, ParityActivity.class);
			// The showId extra is the title of Article.topList at the tapped position, so topList
			// must line up with the list rows.
			intent.putExtra("showId", Article.topList.get(position).getTitle());
			activity.startActivity(intent);
		}

	}
}
