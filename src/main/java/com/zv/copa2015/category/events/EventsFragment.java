/*
 * Shows the events screen in one of four modes chosen from an action bar spinner. Calendar groups
 * events by date and groups mode by group name, both in an expandable list; schedule and favorites
 * use the flat list, and favorites keeps only starred events. When the view is created it first
 * draws whatever the database holds, then asks the server for fresh data. OnResult parses the
 * reply, replaces the stored data and redraws. Every redraw reads events from the database again,
 * so data always takes the same path: server, then database, then screen.
 */
package com.zv.copa2015.category.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zv.copa2015.R;
import com.zv.copa2015.fragments.BaseFragment;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.httpclient.ContentLoader;
import com.zv.copa2015.tutorials.TutorialEventsActivity;
import com.zv.copa2015.tutorials.TutorialPrefsController;
import com.zv.copa2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class EventsFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

	private EventsFilter currentEventsFilter;
	private ListView listView;
	private ExpandableListView expandableListView;

	public EventsFragment() {
		super();
		setFragmentType(FragmentType.EVENTS_FRAGMENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment's onCreateOptionsMenu is not called and the filter spinner
		// never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_events, container, false);
		listView = (ListView) rootView.findViewById(R.id.eventsListView);
		expandableListView = (ExpandableListView) rootView.findViewById(R.id.eventsExpandableListView);
		// Must be set before UpdateContent, which switches on this value; a null filter would
		// throw there.
		currentEventsFilter = EventsFilter.SCHEDULE;
		// Cached rows show right away; the server request below refreshes them once it answers.
		UpdateContent(rootView);
		contentLoader.sendAction(ContentLoader.ServerAction.EVENTS, this);
		if (TutorialPrefsController.showEventsTutorial(getActivity())) {
			getActivity().startActivity(new Intent(getActivity(), TutorialEventsActivity.class));
		}
		return rootView;
	}

	@Override
	public void OnResult(String jsonText, boolean success) {
		if (success) {
			// Only fields marked @Expose are read, so the EventsJson model arrays stay empty until
			// loadFromDB fills them.
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			EventsJson eventsJson = gson.fromJson(jsonText, EventsJson.class);
			// Saved before the redraw because UpdateContent reads only from the database, not from
			// this parsed object.
			eventsJson.saveToDB();
			UpdateContent(rootView);
		}
	}

	@Override
	protected void UpdateContent(View view) {
		EventsJson eventsJson = new EventsJson();
		// A fresh load on each call means any redraw shows what the last saveToDB stored.
		eventsJson.loadFromDB();
		switch (currentEventsFilter) {
			case CALENDAR:
				listView.setVisibility(View.GONE);
				expandableListView.setVisibility(View.VISIBLE);
				EventsExpandableArrayListAdapter calendarExpandableListAdapter = new EventsExpandableArrayListAdapter(getActivity(), getEventsByDates(eventsJson.getEventsList()));
				// Drops the old child views before the new adapter is set.
				expandableListView.removeAllViewsInLayout();
				expandableListView.setAdapter(calendarExpandableListAdapter);
				// The adapter doubles as the child click listener, so clicks use its own groups.
				expandableListView.setOnChildClickListener(calendarExpandableListAdapter);
				break;
			case GROUPS:
				listView.setVisibility(View.GONE);
				expandableListView.setVisibility(View.VISIBLE);
				EventsExpandableArrayListAdapter groupsExpandableListAdapter = new EventsExpandableArrayListAdapter(getActivity(), getEventsByGroups(eventsJson.getEventsList()));
				expandableListView.removeAllViewsInLayout();
				expandableListView.setAdapter(groupsExpandableListAdapter);
				expandableListView.setOnChildClickListener(groupsExpandableListAdapter);
				break;
			case FAVORITES:
			case SCHEDULE:
				listView.setVisibility(View.VISIBLE);
				expandableListView.setVisibility(View.GONE);
				ArrayList<Event> events = eventsJson.getEventsList();
				// Favorites are read from preferences at this point, so stars toggled in any view
				// since the last update are included, also in the schedule.
				SharedPreferences favoriteEventPrefs = getActivity().getSharedPreferences(Event.PREFS_FAVORITE_MATCHES, Context.MODE_PRIVATE);
				ArrayList<Event> favoriteEvents = new ArrayList<Event>();
				for (Event event : events) {
					if (favoriteEventPrefs.getBoolean(Event.PREFS_FAVORITE_PREFIX + event.getServerId(), false)) {
						event.setFavorite(true);
						favoriteEvents.add(event);
					}
				}
				// For favorites, only the starred subset is shown; schedule shows all events,
				// already marked.
				if (currentEventsFilter.equals(EventsFilter.FAVORITES)) {
					events = favoriteEvents;
				}
				// The flat adapter is created once and then refilled in place.
				EventsAllListArrayAdapter eventsAllListArrayAdapter = (EventsAllListArrayAdapter) listView.getAdapter();
				if (eventsAllListArrayAdapter != null) {
					// The existing adapter is emptied and refilled rather than replaced, so the
					// click listener set below stays in place.
					eventsAllListArrayAdapter.clear();
					for (Event event : events) {
						eventsAllListArrayAdapter.add(event);
					}
				} else {
					eventsAllListArrayAdapter = new EventsAllListArrayAdapter(getActivity(), events);
					listView.setAdapter(eventsAllListArrayAdapter);
					listView.setOnItemClickListener(eventsAllListArrayAdapter);
				}
				// Tells the list to redraw the refilled rows.
				eventsAllListArrayAdapter.notifyDataSetChanged();
				break;
		}
		// Runs after every mode, so the ads view is updated on each redraw.
		ZavlaUtils.updateAdsView(getActivity(), view);
	}

	public static void OnEventClick(Event event, Activity activity) {
		// An event with a null or empty URL only shows a "coming soon" message.
		if (event.getUrl() == null || event.getUrl().length() == 0) {
			Toast.makeText(activity, activity.getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
		} else {
			// The event screen is opened only when the device is online; otherwise an error
			// message is shown.
			if (ZavlaUtils.isOnline(activity)) {
				Intent intent = new Intent(activity, EventActivity.class);
				intent.putExtra(EventActivity.EXTRAS_MATCH_URL, event.getUrl());
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, activity.getString(R.string.error_internet), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Cleared first so the inflated items are not added to items already in the menu.
		menu.clear();
		inflater.inflate(R.menu.fragment_events_actionbar, menu);
		MenuItem filterItem = menu.findItem(R.id.menu_spinner);
		View view = MenuItemCompat.getActionView(filterItem);
		if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			// The spinner's theme comes from the support action bar, so the host activity must be
			// an ActionBarActivity.
			ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(((ActionBarActivity) getActivity()).getSupportActionBar().getThemedContext(), R.array.events_filter,
				R.layout.support_simple_spinner_dropdown_item);
			spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(spinnerAdapter);
			// A recreated menu shows the filter in use, not the spinner's first item.
			spinner.setSelection(currentEventsFilter.getPosition());
			spinner.setOnItemSelectedListener(this);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
		// The spinner position maps straight to a filter, so the order of items in the spinner
		// array must match the filter positions.
		currentEventsFilter = EventsFilter.valueOf(position);
		UpdateContent(rootView);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapter) {
	}

	/**
	 * Groups events by group name, keeping the order in which each name first appears: names A, B,
	 * A give groups A (two events) and B (one). Each event scans the groups found so far.
	 */
	private ArrayList<EventsGroup> getEventsByGroups(ArrayList<Event> eventsList) {
		ArrayList<EventsGroup> eventsListByGroup = new ArrayList<EventsGroup>();
		for (Event event : eventsList) {
			EventsGroup searchedEventsGroup = null;
			for (EventsGroup eventsGroup : eventsListByGroup) {
				if (eventsGroup.getName().equals(event.getGroupName())) {
					searchedEventsGroup = eventsGroup;
					break;
				}
			}
			if (searchedEventsGroup != null)
				searchedEventsGroup.getEvents().add(event);
			else {
				ArrayList<Event> newEventsList = new ArrayList<Event>();
				newEventsList.add(event);
				EventsGroup newEventsGroup = new EventsGroup(event.getGroupName(), newEventsList);
				eventsListByGroup.add(newEventsGroup);
			}
		}
		return eventsListByGroup;
	}

	private ArrayList<EventsGroup> getEventsByDates(ArrayList<Event> eventsList) {
		ArrayList<EventsGroup> eventsListByDate = new ArrayList<EventsGroup>();
		for (Event event : eventsList) {
			// The key is the date text up to its first space, e.g. "d t" gives group "d"; text
			// with no space is used whole.
			String date = event.getDate().split(" ")[0];
			EventsGroup searchedEventsGroup = null;
			for (EventsGroup eventsGroup : eventsListByDate) {
				if (eventsGroup.getName().equals(date)) {
					searchedEventsGroup = eventsGroup;
					break;
				}
			}
			// Events whose date text has the same first part land in one group, in list order.
			if (searchedEventsGroup != null)
				searchedEventsGroup.getEvents().add(event);
			else {
				ArrayList<Event> newEventsList = new ArrayList<Event>();
				newEventsList.add(event);
				EventsGroup newEventsGroup = new EventsGroup(date, newEventsList);
				eventsListByDate.add(newEventsGroup);
			}
		}
		return eventsListByDate;
	}

}
