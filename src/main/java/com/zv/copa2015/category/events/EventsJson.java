/*
 * Holds the events reply from the server together with three lists of tag strings, and moves them
 * to and from the database. Gson fills events and the three string arrays; saveToDB replaces the
 * Event and tag tables with them in a single transaction. loadFromDB later reads the tables back
 * into the event and tag model arrays.
 */
package com.zv.copa2015.category.events;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class EventsJson extends BaseJson {
	/**
	 * The string arrays hold what Gson parsed; the matching model arrays are filled only by
	 * loadFromDB.
	 */
	@Expose
	private Event[] events;

	@SerializedName("remove_tags")
	@Expose
	private String[] removeTagsStringArray;
	private RemoveTag[] removeTags;

	@SerializedName("remove_\u0441lass_tags")
	@Expose
	private String[] removeClassTagsStringArray;
	private RemoveClassTag[] removeClassTags;

	@SerializedName("replace_tags")
	@Expose
	private String[] replaceTagsStringArray;
	private ReplaceTag[] replaceTags;

	@Override
	public void saveToDB() {
		// All four tables are replaced or none are: setTransactionSuccessful is reached only if
		// every delete and save succeeds, and endTransaction runs in finally.
		ActiveAndroid.beginTransaction();
		try {

			new Delete().from(Event.class).execute();
			// A key missing from the reply leaves its array null, so its loop throws and the whole
			// transaction is rolled back.
			for (Event event : events) {
				event.save();
			}

			new Delete().from(RemoveClassTag.class).execute();
			for (String removeClassTagString : removeClassTagsStringArray) {
				RemoveClassTag removeClassTag = new RemoveClassTag(removeClassTagString);
				removeClassTag.save();
			}

			new Delete().from(RemoveTag.class).execute();
			for (String removeTagString : removeTagsStringArray) {
				RemoveTag removeTag = new RemoveTag(removeTagString);
				removeTag.save();
			}

			new Delete().from(ReplaceTag.class).execute();
			for (String replaceTagString : replaceTagsStringArray) {
				ReplaceTag replaceTag = new ReplaceTag(replaceTagString);
				replaceTag.save();
			}

			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	@Override
	public void loadFromDB() {
		// Each table is read whole, so these arrays match the last saveToDB.
		events = new Select().from(Event.class).execute().toArray(new Event[0]);
		removeClassTags = new Select().from(RemoveClassTag.class).execute().toArray(new RemoveClassTag[0]);
		removeTags = new Select().from(RemoveTag.class).execute().toArray(new RemoveTag[0]);
		replaceTags = new Select().from(ReplaceTag.class).execute().toArray(new ReplaceTag[0]);
	}

	public Event[] getEvents() {
		return events;
	}

	public ArrayList<Event> getEventsList() {
		// A new, resizable list is returned, so callers can filter it; the Event objects
		// themselves are shared. events must be set first, by parsing or by loadFromDB.
		return new ArrayList<Event>(Arrays.asList(events));
	}

	public RemoveClassTag[] getRemoveClassTags() {
		return removeClassTags;
	}

	public RemoveTag[] getRemoveTags() {
		return removeTags;
	}

	public ReplaceTag[] getReplaceTags() {
		return replaceTags;
	}
}
