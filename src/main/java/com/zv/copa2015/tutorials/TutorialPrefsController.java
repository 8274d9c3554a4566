package com.zv.copa2015.tutorials;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which first-run tutorials have been shown.
 */
public class TutorialPrefsController {
	private static final String PREFS_TUTORIALS = "tutorials";
	private static final String PREFS_START_SHOWN = "start_shown";
	private static final String PREFS_EVENTS_SHOWN = "events_shown";

	/**
	 * True only the first time it is asked.
	 */
	public static boolean showStartTutorial(Context context) {
		return showOnce(context, PREFS_START_SHOWN);
	}

	/**
	 * True only the first time it is asked.
	 */
	public static boolean showEventsTutorial(Context context) {
		return showOnce(context, PREFS_EVENTS_SHOWN);
	}

	private static boolean showOnce(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_TUTORIALS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(key, false)) {
			return false;
		}
		prefs.edit().putBoolean(key, true).commit();
		return true;
	}
}
