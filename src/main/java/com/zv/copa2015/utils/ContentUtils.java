/*
 * Maps a flag name string to the drawable resource id of that flag image, falling back to the
 * unknown-flag drawable for any name it does not list.
 */
package com.zv.copa2015.utils;

import com.zv.copa2015.R;

public class ContentUtils {
	public static int getCountryFlagResourceId(String countryFlag){
		int resourceId = R.drawable.flag_unknown;
		
		// Matching is exact and case-sensitive, so "Flag_Brazil" gets the unknown flag; a null
		// name throws NullPointerException, as any string switch does.
		switch (countryFlag) {
		case "flag_argentina":
			resourceId = R.drawable.flag_argentina;
			break;
		case "flag_bolivia":
			resourceId = R.drawable.flag_bolivia;
			break;
		case "flag_brazil":
			resourceId = R.drawable.flag_brazil;
			break;
		case "flag_chile":
			resourceId = R.drawable.flag_chile;
			break;
		case "flag_colombia":
			resourceId = R.drawable.flag_colombia;
			break;
		case "flag_ecuador":
			resourceId = R.drawable.flag_ecuador;
			break;
		case "flag_el_salvador":
			resourceId = R.drawable.flag_el_salvador;
			break;
		case "flag_jamaica":
			resourceId = R.drawable.flag_jamaica;
			break;
		case "flag_mexico":
			resourceId = R.drawable.flag_mexico;
			break;
		case "flag_paraguay":
			resourceId = R.drawable.flag_paraguay;
			break;
		case "flag_peru":
			resourceId = R.drawable.flag_peru;
			break;
		case "flag_uruguay":
			resourceId = R.drawable.flag_uruguay;
			break;
		case "flag_venezuela":
			resourceId = R.drawable.flag_venezuela;
			break;
		// Listed only for clarity; it takes the same path as any unmatched name.
		case "flag_unknown":
		default:
			resourceId = R.drawable.flag_unknown;
			break;
		}
		
		return resourceId;
	}
}
