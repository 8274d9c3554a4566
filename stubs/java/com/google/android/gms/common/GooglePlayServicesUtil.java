/*
 * Plain stand-in for Google Play services' availability check: it always answers SUCCESS, so
 * the app's own ad-view code runs.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
