/*
 * Shows events in named groups as an expandable list: a list_item_events_group header per group,
 * and under it one list_item_event row per event. The constructor marks events as favorites from
 * shared preferences and builds one star click listener shared by all child rows, as the flat
 * adapter does. That listener reads the server id from the row's matchIndexTextView, searches
 * every group for the event, and stores the new state on the event and in preferences. A child
 * click opens the event through EventsFragment.OnEventClick. Groups and events are read straight
 * from mGroups on every call, so the list must not change while it is shown.
 */
package com.zv.copa2015.category.events;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zv.copa2015.R;

import java.util.ArrayList;

public class EventsExpandableArrayListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
	private SharedPreferences favoriteMatchesPrefs = null;
	private SharedPreferences.Editor favoriteMatchesEditor = null;
	private Context context;
	private Activity activity = null;
	private ArrayList<EventsGroup> mGroups;
	private View.OnClickListener favoritesButtonClickListener;

	public EventsExpandableArrayListAdapter(Activity activity, ArrayList<EventsGroup> groups) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		mGroups = groups;
		favoriteMatchesPrefs = context.getSharedPreferences(Event.PREFS_FAVORITE_MATCHES, Context.MODE_PRIVATE);
		favoriteMatchesEditor = favoriteMatchesPrefs.edit();

		// Only ids stored as true set the flag; the second read repeats the first, so the value
		// passed is always true.
		for (EventsGroup group : mGroups)
			for (Event item : group.getEvents())
				if (favoriteMatchesPrefs.getBoolean(Event.PREFS_FAVORITE_PREFIX + item.getServerId(), false))
					item.setFavorite(favoriteMatchesPrefs.getBoolean(Event.PREFS_FAVORITE_PREFIX + item.getServerId(), false));

		favoritesButtonClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View innerView) {
				try {
					CheckBox button = (CheckBox) innerView;
					// Works only if the star sits directly in a LinearLayout holding
					// matchIndexTextView; a failed cast or parse is caught below and nothing is
					// stored.
					TextView matchIndexTextView = (TextView) ((LinearLayout) button.getParent()).findViewById(R.id.matchIndexTextView);
					int serverId = Integer.valueOf(matchIndexTextView.getText().toString());
					// found lets the inner break also leave the outer group loop once the first
					// matching event is updated.
					boolean found = false;
					for (EventsGroup group : EventsExpandableArrayListAdapter.this.mGroups) {
						for (Event item : group.getEvents()) {
							if (item.getServerId() == serverId) {
								item.setFavorite(button.isChecked());
								found = true;
								break;
							}
						}
						if (found)
							break;
					}
					// Stored even if no event matched, so preferences follow the check box either
					// way.
					favoriteMatchesEditor.putBoolean(Event.PREFS_FAVORITE_PREFIX + serverId, button.isChecked());
					favoriteMatchesEditor.commit();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
	}

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mGroups.get(groupPosition).getEvents().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mGroups.get(groupPosition).getEvents().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so the same id means the same slot, not the same group or
		// event.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; child 0 of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = convertView;
		// A header view is inflated only when no recycled one is given.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.list_item_events_group, null);
		}
		TextView dateGroupNameTextView = (TextView) v.findViewById(R.id.dateGroupName);
		dateGroupNameTextView.setText(mGroups.get(groupPosition).getName());
		return v;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.list_item_event, null);
		}
		// Each bind looks up its views again with findViewById, since no holder is kept on the
		// view.
		Event event = mGroups.get(groupPosition).getEvents().get(childPosition);
		TextView groupAndPlaceTextView = (TextView) v.findViewById(R.id.groupAndPlaceTextView);
		groupAndPlaceTextView.setText(event.getGroupName());
		TextView timeTextView = (TextView) v.findViewById(R.id.timeTextView);
		timeTextView.setText(event.getDate());
		ImageView firstCountryFlagImageView = (ImageView) v.findViewById(R.id.firstCountryFlagImageView);
		firstCountryFlagImageView.setImageResource(event.getTeam1FlagResourceId());
		TextView firstCountryNameTextView = (TextView) v.findViewById(R.id.firstCountryName);
		firstCountryNameTextView.setText(event.getTeam1Name());
		ImageView secondCountryFlagImageView = (ImageView) v.findViewById(R.id.secondCountryFlagImageView);
		secondCountryFlagImageView.setImageResource(event.getTeam2FlagResourceId());
		TextView secondCountryNameTextView = (TextView) v.findViewById(R.id.secondCountryName);
		secondCountryNameTextView.setText(event.getTeam2Name());
		TextView scoreTextView = (TextView) v.findViewById(R.id.scoreTextView);
		scoreTextView.setText(event.getScore());
		TextView matchIndexTextView = (TextView) v.findViewById(R.id.matchIndexTextView);
		// The star listener parses this text to find the event, so it must be set before the row
		// can be tapped.
		matchIndexTextView.setText(String.valueOf(event.getServerId()));
		CheckBox favoriteCheckBox = (CheckBox) v.findViewById(R.id.star_button);
		// Reset on every bind so a recycled child row does not show the previous event's star.
		favoriteCheckBox.setChecked(event.isFavorite());
		favoriteCheckBox.setOnClickListener(favoritesButtonClickListener);
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		Event event = mGroups.get(groupPosition).getEvents().get(childPosition);
		EventsFragment.OnEventClick(event, activity);
		// Returning false reports the click as not handled.
		return false;
	}

}
