package com.zv.copa2015.utils;

/**
 * Holds only the category names passed to Google Analytics for each kind of user action.
 */
public class Analytics {
	/**
	 * The name of the category for google analytics when user open match tab
	 */
	public static final String CATEGORY_OPEN_MATCH = "OPEN_MATCH";
	
	/**
	 * The name of the category for google analytics when user click on navigation menu
	 */
	public static final String CATEGORY_CLICK_MENU = "CLICK_MENU";
	
	/**
	 * The name of the category for google analytics when user open tab
	 */
	public static final String CATEGORY_OPEN_TAB = "OPEN_TAB";
	
	/**
	 * The name of the category for google analytics when user open app using push notification
	 */
	public static final String CATEGORY_OPEN_PUSH = "OPEN_PUSH";
}
