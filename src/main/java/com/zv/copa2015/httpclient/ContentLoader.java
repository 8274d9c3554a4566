package com.zv.copa2015.httpclient;

import android.content.Context;
import android.content.pm.PackageManager;

import com.loopj.android.http.TextHttpResponseHandler;
import com.zv.copa2015.R;
import com.zv.copa2015.fragments.BaseFragment;

import org.apache.http.Header;

/**
 * Asks the app's server for one kind of content and hands the answer to the fragment.
 */
public class ContentLoader {

	public enum ServerAction {
		EVENTS("events"),
		GOALSCORERS("goalscorers"),
		HISTORY("history"),
		TEAMS("teams"),
		PLACES("places"),
		STATISTICS("statistics"),
		VERSION_CONTROL("version");

		private String path;

		ServerAction(String path) {
			this.path = path;
		}

		public String getPath() {
			return path;
		}
	}

	private Context context;

	public ContentLoader(Context context) {
		this.context = context;
	}

	/**
	 * GETs server_url plus the action's path; the version check adds the app's versionCode.
	 * The body goes to fragment.OnResult(body, true) while the fragment is still in its activity,
	 * a failure to OnResult(null, false).
	 */
	public void sendAction(ServerAction action, final BaseFragment fragment) {
		String url = context.getString(R.string.server_url) + action.getPath();
		if (action == ServerAction.VERSION_CONTROL) {
			url += "?code=" + getVersionCode();
		}
		HttpClientHelper.client.get(url, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (fragment.isAdded()) {
					fragment.OnResult(responseString, true);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				fragment.OnResult(null, false);
			}
		});
	}

	private int getVersionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
