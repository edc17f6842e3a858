/*
 * Applies the venue picked from the filter dialog's list to the Gridview's siteId and to the venue
 * button's label.
 */
package com.hello.mainActivity;

import android.content.DialogInterface;

import com.hello.data.SiteFilterLoader;

/**
 * 筛选栏目的场馆Dialog的Item点击事件Listener
 */
class GridviewVenueChoiceListener implements DialogInterface.OnClickListener {
	final Gridview gridview;

	GridviewVenueChoiceListener(Gridview gridview){
		this.gridview = gridview;
	}
	public void onClick(DialogInterface dialog, int which) {
		// Row 0 means no venue and is stored as siteId 0. Row n reads sites entry n-1, so row 3
		// takes sites.get(2) while its label comes from venueItems[3].
		if (which == 0) {
			gridview.venueButton.setText(R.string.serch_veune);
			gridview.siteId = 0;
		} else {
			gridview.siteId = SiteFilterLoader.sites.get(which-1).getPageCount();
			gridview.venueButton.setText(gridview.venueItems[which]);
	}

}
}
