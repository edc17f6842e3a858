/*
 * Keeps HomeActivity's upGallery at this list's selected position, and paints the selected row red
 * while clearing the visible rows to transparent.
 */
package com.hello.mainActivity;

import android.view.View;
import android.widget.AdapterView;

class HomeListSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final HomeActivity activity;

	HomeListSelectedListener(HomeActivity homeActivity) {
		this.activity= homeActivity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		HomeActivity.upGallery.setSelection(position);
		if (parent != null) {
			// Every attached child is cleared first, so the newly selected view ends up as the
			// only red row among them.
			for (int i = 0; i < parent.getChildCount(); i++) {
				parent.getChildAt(i).setBackgroundResource(
						android.R.color.transparent);

			}
			if (view != null) {
				view.setBackgroundResource(R.color.red);
			}
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
