/*
 * Drops shared static caches held by model classes and loaders by setting each to null, so any
 * reader afterwards sees null until something assigns a new list. Lists not named here, such as
 * CityLoader.cityNames, Article.recentList and MovieItem.items, keep their contents.
 */
package com.hello.data;

import com.hello.model.Article;
import com.hello.model.CityInfo;

public class CacheCleaner {
    public static void clearAll(){
    	
    	if(Article.topList != null)
    	{
    	   Article.topList = null;
    	}
    	if(CityInfo.cityList != null)
    	{
    	   CityInfo.cityList = null;
    	}       	
    	if (PriceLoader.prices != null) 
    	{
			PriceLoader.prices = null;
		}
    	if (AgencyLoader.agencies != null) 
	    {
			AgencyLoader.agencies = null;
		}	   
        if (ShowLoader.shows != null) 
		{
			ShowLoader.shows = null;
		}
        if (CityCountLoader.typeCounts != null) 
		{
			CityCountLoader.typeCounts = null;
		}
        if (SiteFilterLoader.siteNames != null) 
		{
			SiteFilterLoader.siteNames = null;
		}
        if (SiteLoader.siteNames != null) 
		{
			SiteLoader.siteNames = null;
		}
        if (CityInfo.regionList != null) 
		{
			CityInfo.regionList = null;
		}
    }
}
