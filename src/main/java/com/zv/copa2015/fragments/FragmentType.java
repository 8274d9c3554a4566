package com.zv.copa2015.fragments;

import com.zv.copa2015.R;

import java.util.HashMap;
import java.util.Map;

/**
 * One constant a drawer section. Each position must equal the section's row in the navigation
 * drawer, since MainActivity maps the drawer position straight through valueOf(int).
 */
public enum FragmentType {
	MAIN_FRAGMENT(0, R.string.title_main),
	EVENTS_FRAGMENT(1, R.string.title_events),
	TEAMS_FRAGMENT(2, R.string.title_teams),
	GOALSCORERS_FRAGMENT(3, R.string.title_goalscorers),
	PLACES_FRAGMENT(4, R.string.title_places),
	HISTORY_FRAGMENT(5, R.string.title_history),
	STATISTICS_FRAGMENT(6, R.string.title_statistics),
	NEWS_FRAGMENT(7, R.string.title_news),
	TWITTER_FRAGMENT(8, R.string.title_twitter),
	INSTAGRAM_FRAGMENT(9, R.string.title_instagram),
	YOUTUBE_FRAGMENT(10, R.string.title_youtube);

	private int position;
	private int nameStringId;

	FragmentType(int position, int nameStringId) {
		this.position = position;
		this.nameStringId = nameStringId;
	}

	public int getPosition() {
		return this.position;
	}

	public int getNameStringId() {
		return this.nameStringId;
	}

	private static Map<Integer, FragmentType> map = new HashMap<Integer, FragmentType>();

	static {
		for (FragmentType fragmentType : FragmentType.values()) {
			map.put(fragmentType.getPosition(), fragmentType);
		}
	}

	/**
	 * Returns null for a position with no constant.
	 */
	public static FragmentType valueOf(int pos) {
		return map.get(pos);
	}
}
