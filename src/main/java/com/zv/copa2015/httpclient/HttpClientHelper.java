package com.zv.copa2015.httpclient;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The one HTTP client that the whole app shares.
 */
public class HttpClientHelper {
	public static AsyncHttpClient client = new AsyncHttpClient();
}
