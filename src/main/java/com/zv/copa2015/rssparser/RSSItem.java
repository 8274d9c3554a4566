package com.zv.copa2015.rssparser;

/**
 * One item of an RSS 2.0 feed.
 */
public class RSSItem {
	private String title;
	private String link;
	private String description;
	private String content;
	private String date;

	public RSSItem(String title, String link, String description, String content, String date) {
		this.title = title;
		this.link = link;
		this.description = description;
		this.content = content;
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The item's content:encoded text.
	 */
	public String getContent() {
		return content;
	}

	/**
	 * The item's pubDate, as the feed gives it.
	 */
	public String getDate() {
		return date;
	}
}
