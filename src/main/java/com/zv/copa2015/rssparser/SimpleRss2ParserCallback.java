package com.zv.copa2015.rssparser;

import java.util.List;

/**
 * Receives a parsed feed on the main thread.
 */
public interface SimpleRss2ParserCallback {
	void onFeedParsed(List<RSSItem> items);

	void onError(Exception ex);
}
