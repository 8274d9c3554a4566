/*
 * Downloads an RSS 2.0 feed on AsyncTask's thread pool and reports it on the main thread.
 * parseAsync runs parse in the background, which reads each channel item's fields with Jsoup's XML
 * parser, and onPostExecute then routes the result to onFeedParsed or onError.
 */
package com.zv.copa2015.rssparser;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches an RSS 2.0 feed off the main thread and hands its items, as an ArrayList, or the error
 * to the callback on the main thread.
 */
public class SimpleRss2Parser {
	private final String url;
	private final SimpleRss2ParserCallback callback;

	public SimpleRss2Parser(String url, SimpleRss2ParserCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	public void parseAsync() {
		// The task's result is an Object so that one value can carry either the item list or the
		// exception thrown while fetching or parsing.
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				try {
					return parse();
				} catch (Exception e) {
					return e;
				}
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void onPostExecute(Object result) {
				if (result instanceof Exception) {
					callback.onError((Exception) result);
				} else {
					callback.onFeedParsed((ArrayList<RSSItem>) result);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private ArrayList<RSSItem> parse() throws Exception {
		Document feed;
		try (InputStream in = new URL(url).openStream()) {
			// A null charset lets Jsoup detect it from the stream, and the url is the base for
			// relative links.
			feed = Jsoup.parse(in, null, url, Parser.xmlParser());
		}
		ArrayList<RSSItem> items = new ArrayList<>();
		for (Element item : feed.select("channel > item")) {
			// content|encoded is Jsoup's selector for the namespaced content:encoded tag.
			items.add(new RSSItem(text(item, "title"), text(item, "link"), text(item, "description"),
					text(item, "content|encoded"), text(item, "pubDate")));
		}
		return items;
	}

	private static String text(Element item, String tag) {
		Element element = item.selectFirst(tag);
		// A tag that the item lacks gives null, not an empty string.
		return element == null ? null : element.text();
	}
}
