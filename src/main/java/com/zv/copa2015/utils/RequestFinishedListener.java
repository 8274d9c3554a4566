/*
 * Callback pairing a request-finished hook with a tab-enabled query.
 */
package com.zv.copa2015.utils;

public interface RequestFinishedListener {
	public void onRequestFinished();
	public boolean isTabEnabled();
}
