/*
 * Holds the request addresses of the mobile service and image host as public static strings;
 * callers append query parameters to them. Since none is final, any code can reassign them at
 * runtime.
 */
package com.hello.util;

public class ApiUrls {
	public static String ShowTypeCountByCityUrl = "http://app.service.example/mobile/getShowTypeCountByCityID.do?";
	
	/**
	 * Ends in '&' after a fixed pageCount of 10, so callers append further key=value pairs
	 * directly; addresses ending in '?' take the first parameter without a leading '&'.
	 */
	public static String ShowListUrl = "http://app.service.example/mobile/showList.do?pageCount=10&";
	
	/**
	 * Has no '?', so it is used as it stands.
	 */
	public static String CityListUrl = "http://app.service.example/mobile/getCityList.do";
	
	public static String SiteListUrl = "http://app.service.example/mobile/getSiteListByCityList.do?";
	
	public static String ShowTimeListUrl = "http://app.service.example/mobile/getShowTimeList.do?flag=current&";
	
	public static String PriceLevelUrl = "http://app.service.example/mobile/getPriceLevel.do?";
	
	public static String ImageBaseUrl = "http://img.service.example/";
	
	public static String MobileShowIndexUrl = "http://app.service.example/mobile/getMobileShowIndex.do?pageCount=100&";
	
	public static String MobileBaseUrl = "http://app.service.example/mobile/";
	
	public static String ShowDetailUrl = "http://app.service.example/mobile/showdetail.do?";
	
	/**
	 * Same text as SiteListUrl and SiteListSecondaryUrl, but reassigning one leaves the others
	 * unchanged.
	 */
	public static String SiteListAltUrl = "http://app.service.example/mobile/getSiteListByCityList.do?";
	
	public static String SiteListSecondaryUrl = "http://app.service.example/mobile/getSiteListByCityList.do?";
	
	public static String MobileAppInfoUrl = "http://app.service.example/mobile/getMobileAppInfo.do?type=1";
	
	/**
	 * Same text as ImageBaseUrl.
	 */
	public static String ImageServerUrl = "http://img.service.example/";
	
	public static String AddUserCommentUrl = "http://app.service.example/mobile/addUserComment.do?type=1&version=1.3.1";
	
}
