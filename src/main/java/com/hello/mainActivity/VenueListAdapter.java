/*
 * Lists venue names for the VenueDialog, with one row per entry of SiteLoader.sites and text taken
 * from SiteLoader.siteNames. Rows are inflated only when no recycled view is given, and getItem
 * and getItemId return placeholders.
 */
package com.hello.mainActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hello.data.SiteLoader;

public class VenueListAdapter extends BaseAdapter
{
	private Context context;
	final VenueDialog dialog;
	public VenueListAdapter(VenueDialog dialog, Context context)
	{
		this.dialog=dialog;
	    this.context = context;
	    }
	@Override
	public int getCount()
	{
		 return SiteLoader.sites.size();
	}

	@Override
	public Object getItem(int position)
	{

		return null;
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// venueNames is rebuilt from siteNames on every getView call and indexed by position, so
		// siteNames needs at least as many entries as sites.
		dialog.venueNames = SiteLoader.siteNames.toArray(new String[SiteLoader.siteNames.size()]);
		LayoutInflater  inflater=LayoutInflater.from(dialog);
		if (view == null)
		{ 
			view = inflater.inflate(R.layout.xuanze_venuelist, null);  			    
		}
		TextView venuelist_text = (TextView) view.findViewById(R.id.venue_xuanze);
		venuelist_text.setText(dialog.venueNames[position]);
		venuelist_text.setTextSize(15);
		return view;
	}

  }
