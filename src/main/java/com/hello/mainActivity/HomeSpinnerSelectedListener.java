/*
 * On each selection, records the index on HomeActivity, shows a caption for it in nameText and
 * moves HomeActivity.gallery to the same position.
 */
package com.hello.mainActivity;

import android.view.View;
import android.widget.AdapterView;

import com.hello.data.PhotoLoader;
import com.hello.model.MovieInfo;
import com.hello.model.MovieItem;

class HomeSpinnerSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final HomeActivity activity;

	HomeSpinnerSelectedListener(HomeActivity homeActivity) {
		this.activity= homeActivity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.currentIndex = position;
		// When MovieItem.items is null, nameText keeps its old text and only the gallery moves.
		if (MovieItem.items != null) {
			// Positions inside MovieItem.items use its description. A position past its end reads
			// PhotoLoader.photoItems at the same index as a MovieInfo genre, or a fixed string
			// when that list is null. With 3 items, position 4 reads photoItems.get(4).
			if (position < MovieItem.items.size()) {
				activity.nameText.setText(((MovieItem) MovieItem.items.get(position))
						.getDescription());
			} else {
				if (PhotoLoader.photoItems != null) {
					activity.nameText.setText(((MovieInfo) PhotoLoader.photoItems.get(position))
							.getGenre());
				} else {
					activity.nameText.setText(activity.getResources().getString(
							R.string.intent_showname));
				}
			}
		}
		HomeActivity.gallery.setSelection(position);
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
