/*
 * Picks locale-dependent text and converts server date strings from GMT into device-local display
 * time.
 */
package com.zv.copa2015.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StringUtils {

	public static String getStringByCurrentLocale(String englishString, String russianString) {
		String currentLocale = Locale.getDefault().getLanguage();
		// Only the language code "ru" selects the Russian text; every other language, such as
		// "es", gets English.
		if(!currentLocale.equals("ru")) return englishString;
		return russianString;
	}
	
	public static String convertDateStringToLocalTime(String dateStr) {
		Date utcDate;
		try {
			// Reads "2015-06-11 20:30:00" as GMT; on a GMT+3 device it comes back as "11-06-2015
			// 23:30".
			SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			sdfUtc.setTimeZone(TimeZone.getTimeZone("GMT+0"));
			utcDate = sdfUtc.parse(dateStr);
			SimpleDateFormat sdfLocale = new SimpleDateFormat("dd-MM-yyyy HH:mm");
			sdfLocale.setTimeZone(TimeZone.getDefault());
			dateStr = sdfLocale.format(utcDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateStr;

	}
}
