/*
 * Maps the event filter spinner's item positions to four display modes and back: each constant
 * carries its position, and a static map gives the reverse lookup.
 */
package com.zv.copa2015.category.events;

import java.util.HashMap;
import java.util.Map;

public enum EventsFilter {
	CALENDAR(0), GROUPS(1), SCHEDULE(2), FAVORITES(3);
	private int position;

	EventsFilter(int position) {
		this.position = position;
	}

	public int getPosition() {
		return this.position;
	}

	/**
	 * Declared above the static block, so the map exists before the block fills it.
	 */
	private static Map<Integer, EventsFilter> map = new HashMap<Integer, EventsFilter>();

	static {
		for (EventsFilter eventsFilter : EventsFilter.values()) {
			map.put(eventsFilter.getPosition(), eventsFilter);
		}
	}

	/**
	 * A position with no constant gives null, e.g. valueOf(4).
	 */
	public static EventsFilter valueOf(int pos) {
		return map.get(pos);
	}

}
