/*
 * Shows the static VIDEO_LIST in a plain ListView built in code, with one row for each
 * VideoEntry's title. A tap sends a view intent for that entry's watch page.
 */
package com.zv.copa2015.category.youtube;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the channel's videos that MainActivity fetched into VIDEO_LIST; a tap opens the video.
 */
public class YoutubeActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

	/**
	 * A shared static list that the adapter reads directly in onCreate.
	 */
	public static final ArrayList<VideoEntry> VIDEO_LIST = new ArrayList<>();

	public static final class VideoEntry {
		private final String title;
		private final String videoId;

		public VideoEntry(String title, String videoId) {
			this.title = title;
			this.videoId = videoId;
		}

		public String getVideoId() {
			return videoId;
		}

		/**
		 * simple_list_item_1 shows each item's toString, so each row shows the title.
		 */
		@Override
		public String toString() {
			return title;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, VIDEO_LIST));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes VIDEO_LIST because the adapter is built over that same list.
		Uri video = Uri.parse("https://www.youtube.com/watch?v=" + VIDEO_LIST.get(position).getVideoId());
		startActivity(new Intent(Intent.ACTION_VIEW, video));
	}
}
