/*
 * Handles a pick in the VenueDialog list. With a network, it queues MainService task 10 carrying
 * the chosen site's id and closes the dialog. Without one, it only shows a short toast and the
 * dialog stays open.
 */
package com.hello.mainActivity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.hello.data.SiteLoader;
import com.hello.service.MainService;
import com.hello.service.TaskMessage;
import com.hello.util.ToastUtils;

import java.util.HashMap;

/**
 * 筛选    场馆选择Dialog内部列表项点击所触发行为的Listener
 */
class VenueItemClickListener implements AdapterView.OnItemClickListener {
	final VenueDialog dialog;

	VenueItemClickListener(VenueDialog dialog){
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (!dialog.hasNetwork) {
			ToastUtils.showShort(dialog, "请检查网络连接！");
		} else {
			HashMap<String, Object> variables = new HashMap<String, Object>();
			// The siteId value is getPageCount() of SiteLoader.sites at the tapped position, so
			// rows must follow that list's order.
			variables.put("siteId", SiteLoader.sites.get(position).getPageCount());
			Log.i("ssss", SiteLoader.sites.get(position).getPageCount() + "");
			MainService.addTask(new TaskMessage(10, variables));
			dialog.finish();
		}
		
	}

}
