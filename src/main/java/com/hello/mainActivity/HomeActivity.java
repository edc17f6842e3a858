/*
 * Shows the home screen: two galleries over one show list, a city button, and a detail button that
 * opens ParityActivity for a show. onCreate fills MovieItem.items from a CityDataLoader and works
 * out an item count. It then gives both galleries adapters built from that list and count, and
 * onMessage code 1 repeats the same work later. The loader, the galleries and the adapters are
 * static fields, so every instance of this screen shares them. The detail click reads
 * currentIndex, and each gallery's selection listener is handed this activity.
 */
package com.hello.mainActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.Toast;

import com.hello.adapter.GalleryAdapter;
import com.hello.adapter.HomeGridAdapter;
import com.hello.data.PhotoLoader;
import com.hello.database.CityDataLoader;
import com.hello.model.MovieInfo;
import com.hello.model.MovieItem;
import com.hello.service.HelloActivity;
import com.hello.util.MyApplication;
import com.hello.util.NetworkUtil;

public class HomeActivity extends HelloActivity implements View.OnClickListener {
	private Button detailButton;
	ProgressDialog progressDialog;
	private static Button cityButton;
	private static GalleryAdapter upAdapter;
	static Gallery gallery;
	static Gallery upGallery;
	private static HomeGridAdapter galleryAdapter;
	TextView nameText;
	static CityDataLoader dataLoader;
	boolean networkAvailable;
	private int itemCount;
	/**
	 * Index of the show that the detail button opens, looked up in MovieItem.items or else in
	 * PhotoLoader.photoItems; it starts at 0.
	 */
	int currentIndex;

	public boolean pending = false;

	
	/**
	 * Finds the detail button in the current layout and routes its clicks to onClick, which calls
	 * this again after every click.
	 */
	private void BindDetailButton(){
		detailButton = (Button)findViewById(R.id.chakanxq);
		detailButton.setOnClickListener(this);		
	}
	@Override
	public void onReady() {
	}

	@Override
	public void onMessage(Object... data) {
		// data[0] is the message code as an Integer; only code 1 is handled, and any other code is
		// ignored.
		int msg = (Integer) data[0];
		switch(msg){
		case 1:
			Gallery g = (Gallery) findViewById(R.id.gallery); 
			if(PhotoLoader.photoItems != null){
				
			}
			MovieItem.items = dataLoader.getItems();
			// Item count: with no photo list and a non-empty loader, it is the loader size; with a
			// photo list, it is also the loader size here; otherwise it is 5. For example,
			// photoItems null with 8 loaded items gives 8.
			if(PhotoLoader.photoItems == null && dataLoader.getItems().size() != 0){
				itemCount = dataLoader.getItems().size();
			}else if(PhotoLoader.photoItems != null){
				itemCount = dataLoader.getItems().size();
			}else{
				itemCount = 5;
			}
			
			upGallery.setAdapter(new GalleryAdapter(MovieItem.items,
					HomeActivity.this,itemCount));
			
			g.setAdapter(new HomeGridAdapter(MovieItem.items,
					HomeActivity.this,itemCount));
			// Same start rule as onCreate: more than 3 items selects position 2 in both galleries.
			if(itemCount >3){
				upGallery.setSelection(2);
				g.setSelection(2);
				
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
	Intent DetailIntent;
	if(v.getId() == R.id.chakanxq){
	networkAvailable = NetworkUtil.isNetworkAvailable(HomeActivity.this);
	DetailIntent = new Intent(HomeActivity.this,ParityActivity.class);
	String showId = "";
	// The show name from MovieItem.items is used while currentIndex is in range. Otherwise the
	// title at the same index in PhotoLoader.photoItems is used. If items is null, showId stays
	// the empty string.
	if(MovieItem.items != null){
	if (currentIndex < MovieItem.items.size())
	showId = ((MovieItem) MovieItem.items.get(currentIndex)).getName();
	else if (PhotoLoader.photoItems != null){
	showId = ((MovieInfo) PhotoLoader.photoItems.get(currentIndex)).getTitle();
	}
	}
	// ParityActivity reads this "showId" extra in its onCreate.
	DetailIntent.putExtra("showId", showId);
	startActivity(DetailIntent);
	}
	BindDetailButton();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.type);
		
		MyApplication.getInstance().addActivity(this); 		
		cityButton = (Button)findViewById(R.id.city_home_btn);		
		networkAvailable = NetworkUtil.isNetworkAvailable(HomeActivity.this);
		dataLoader = new CityDataLoader(HomeActivity.this);
		// A null PhotoLoader.photoItems shows the load-failed toast, but setup continues with
		// whatever the city loader returns.
		if(PhotoLoader.photoItems == null)
			Toast.makeText(HomeActivity.this, getResources().getString(R.string.fiale_load), Toast.LENGTH_LONG).show();	
		MovieItem.items = dataLoader.getItems();
		
		// The city label comes from key "cityName" in the "city_info" preferences, and defaults to
		// the Beijing string when nothing is stored.
		final SharedPreferences sp = getSharedPreferences("city_info", Context.MODE_PRIVATE );
		String cityName = sp.getString("cityName", getResources().getString(R.string.city_beijing));		
		cityButton.setText(cityName);
		
		nameText = (TextView) findViewById(R.id.home_mingcheng);

		cityButton.setOnClickListener(new HomeCityClickListener(HomeActivity.this));		
		upGallery = (Gallery) findViewById(R.id.galleryup);
		gallery = (Gallery) findViewById(R.id.gallery); 
		
		// Here a photo list sets the count from its own size, so 6 photos gives 6; onMessage uses
		// the loader size in that case.
		if(PhotoLoader.photoItems == null && dataLoader.getItems().size() != 0){
			try{
				itemCount = dataLoader.getItems().size();
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}else if(PhotoLoader.photoItems != null){
			itemCount = PhotoLoader.photoItems.size();
		 
		}else{
			itemCount = 5;
		}
		
		upAdapter = new GalleryAdapter(MovieItem.items,
				HomeActivity.this,itemCount);
		
		upGallery.setAdapter(upAdapter);
		
		galleryAdapter = new HomeGridAdapter(MovieItem.items,
				HomeActivity.this,itemCount);
		
		gallery.setAdapter(galleryAdapter);
		// With more than 3 items both galleries open on position 2, so 8 items opens on the third;
		// with 3 or fewer they stay on the first item.
		if(itemCount >3){
			upGallery.setSelection(2);
			gallery.setSelection(2);
			
		}
		// The top gallery and the lower gallery each get their own selection listener holding this
		// activity.
		upGallery
		.setOnItemSelectedListener(new HomeSpinnerSelectedListener(HomeActivity.this));
		gallery.setOnItemSelectedListener(new HomeListSelectedListener(HomeActivity.this));
		BindDetailButton();
	}
}
