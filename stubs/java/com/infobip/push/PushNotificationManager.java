/*
 * Plain stand-in for Infobip's push notification manager (no push server here): registration
 * only logs what it would send.
 */
package com.infobip.push;

import android.content.Context;
import android.util.Log;

public class PushNotificationManager {
	private static final String TAG = "PushNotificationManager";
	private final Context context;
	private boolean debugModeEnabled;
	private String applicationId;

	public PushNotificationManager(Context context) {
		this.context = context;
	}

	public void setDebugModeEnabled(boolean debugModeEnabled) {
		this.debugModeEnabled = debugModeEnabled;
	}

	public void checkManifest() {
		if (debugModeEnabled) {
			Log.d(TAG, "manifest of " + context.getPackageName());
		}
	}

	public void initialize(String senderId, String applicationId, String applicationSecret) {
		this.applicationId = applicationId;
	}

	public void register() {
		Log.d(TAG, "register " + context.getPackageName() + " as " + applicationId);
	}
}
