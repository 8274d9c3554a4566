/*
 * Plain stand-in for Infobip's notification builder (no push server here): it takes the look
 * that notifications would get, and no notification ever comes.
 */
package com.infobip.push;

import android.content.Context;

public class PushNotificationBuilder {
	public PushNotificationBuilder(Context context) {
	}

	public void setIconDrawableId(int iconDrawableId) {
	}

	public void setVibration(int vibration) {
	}

	public void setVibrationPattern(long[] vibrationPattern) {
	}

	public void setLightsOnOffMS(int lightsOnMS, int lightsOffMS) {
	}

	public void setLightsColor(int lightsColor) {
	}
}
