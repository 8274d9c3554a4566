package com.zv.copa2015.category.events;

import java.util.ArrayList;

/**
 * Matches under one heading: a date or a group name.
 */
public class EventsGroup {
	private String name;
	private ArrayList<Event> events;

	public EventsGroup(String name, ArrayList<Event> events) {
		this.name = name;
		this.events = events;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Event> getEvents() {
		return events;
	}
}
