/*
 * Plain stand-in for Google Analytics' Tracker (no analytics server here): each hit is only logged.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {
	private static final String TAG = "Tracker";
	private final Map<String, String> fields = new HashMap<>();

	Tracker(String trackingId) {
		fields.put("&tid", trackingId);
		Log.d(TAG, "tracker " + trackingId);
	}

	public void setScreenName(String screenName) {
		fields.put("&cd", screenName);
	}

	public void send(Map<String, String> hit) {
		Map<String, String> all = new HashMap<>(fields);
		all.putAll(hit);
		Log.d(TAG, "hit " + all);
	}
}
