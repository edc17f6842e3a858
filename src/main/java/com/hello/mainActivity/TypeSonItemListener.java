/*
 * Handles taps in the show list. The id -2 that TypeSonAdapter gives its trailing more row
 * requests the next page of results, and any other row opens the parity screen for that show.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.hello.data.ShowLoader;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;

import java.util.HashMap;

class TypeSonItemListener implements
		android.widget.AdapterView.OnItemClickListener {
	final TypeSonActivity activity;

	TypeSonItemListener(TypeSonActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		Log.i("id", "" + id);
		// id -2 marks the "more" row: load the next page
		if (id == -2) {
			// This progress dialog is stored in activity.cityDialog rather than dismissed here.
			activity.cityDialog = ProgressDialog.show(activity, activity
					.getResources().getString(R.string.loadinfo), activity
					.getResources().getString(R.string.qingshaohou), true, true);
			// The page index grows before it goes into the params, so from page 1 the queued task
			// asks for page 2 with the same search fields.
			activity.pageIndex = activity.pageIndex + 1;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("showTypeId", activity.showTypeId);
			params.put("showName", activity.showName);
			params.put("startTime", activity.startTime);
			params.put("endTime", activity.endTime);
			params.put("siteId", activity.siteId);
			params.put("pageIndex", activity.pageIndex);
			MainService.addTask(new TaskMessage(
					13, params));
			// The previous raw results are dropped once the task is queued.
			if (ShowLoader.rawResults != null) {
				ShowLoader.rawResults = null;
			}
		} else {
			ProgressDialog progressDialog = ProgressDialog
					.show(activity,
							activity.getResources().getString(R.string.loadinfo),
							activity.getResources().getString(R.string.qingshaohou),
							true, true);
			activity.adapter.refresh();
			Intent i = new Intent(activity, ParityActivity.class);
			// The position indexes ShowLoader.shows directly, and the show's title value is sent
			// as showId.
			i.putExtra("showId", ShowLoader.shows.get(position).getTitle());
			activity.startActivity(i);
			progressDialog.dismiss();
		}
	}
	
}
