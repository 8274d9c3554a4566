/*
 * Shows a flat list of Event objects, one list_item_event row each, lets the user star events as
 * favorites, and opens an event when its row is clicked. The constructor first reads each event's
 * favorite flag from shared preferences, keyed by a prefix plus the server id. It then builds one
 * click listener that every row's star check box shares. That listener finds its event only
 * through the server id that getView writes into the row's matchIndexTextView. A toggle is stored
 * both on the Event and in preferences, so a later rebuild of the list keeps it.
 */
package com.zv.copa2015.category.events;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zv.copa2015.R;

import java.util.List;

public class EventsAllListArrayAdapter extends ArrayAdapter<Event> implements AdapterView.OnItemClickListener {
	private final Context context;
	private List<Event> list;
	private SharedPreferences favoriteMatchesPrefs = null;
	private SharedPreferences.Editor favoriteMatchesEditor = null;
	private Activity activity = null;
	private View.OnClickListener favoritesButtonClickListener;

	public EventsAllListArrayAdapter(Activity activity, List<Event> list) {
		super(activity.getApplicationContext(), R.layout.list_item_event, list);
		this.activity = activity;
		context = activity.getApplicationContext();
		favoriteMatchesPrefs = context.getSharedPreferences(Event.PREFS_FAVORITE_MATCHES, Context.MODE_PRIVATE);
		favoriteMatchesEditor = favoriteMatchesPrefs.edit();

		for (Event item : list) {
			boolean isFavorite = favoriteMatchesPrefs.getBoolean(Event.PREFS_FAVORITE_PREFIX + item.getServerId(), false);
			// Only a stored true is copied; an event already flagged favorite keeps its flag even
			// if preferences hold false.
			if (isFavorite)
				item.setFavorite(isFavorite);
		}

		this.list = list;

		favoritesButtonClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View innerView) {
				try {
					CheckBox button = (CheckBox) innerView;
					// The star's direct parent must be a LinearLayout that contains
					// matchIndexTextView; otherwise the cast fails, the catch below swallows it,
					// and nothing is stored.
					TextView matchIndexTextView = (TextView) ((LinearLayout) button.getParent()).findViewById(R.id.matchIndexTextView);
					// The id comes back from the row's text, e.g. a row showing "17" updates event
					// 17; text that is not a number throws and is caught below.
					int serverId = Integer.valueOf(matchIndexTextView.getText().toString());
					// The loop stops at the first event with that id; if none matches, the
					// preference is still written below.
					for (Event item : EventsAllListArrayAdapter.this.list) {
						if (item.getServerId() == serverId) {
							item.setFavorite(button.isChecked());
							break;
						}
					}
					favoriteMatchesEditor.putBoolean(Event.PREFS_FAVORITE_PREFIX + serverId, button.isChecked());
					// commit writes synchronously, so a list rebuilt right after a tap reads the
					// new value.
					favoriteMatchesEditor.commit();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};

	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// position indexes the same list that getView binds, so a click opens the event shown in
		// that row.
		Event event = list.get(position);
		EventsFragment.OnEventClick(event, activity);
	}

	static class ViewHolder {
		protected TextView matchIndexTextView;
		protected TextView groupAndPlaceTextView;
		protected ImageView firstCountryFlagImageView;
		protected TextView firstCountryName;
		protected ImageView secondCountryFlagImageView;
		protected TextView secondCountryName;
		protected TextView time;
		protected TextView score;
		protected CheckBox favoriteCheckBox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.list_item_event, null);
			// configure view holder
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.matchIndexTextView = (TextView) view.findViewById(R.id.matchIndexTextView);
			viewHolder.groupAndPlaceTextView = (TextView) view.findViewById(R.id.groupAndPlaceTextView);
			viewHolder.firstCountryFlagImageView = (ImageView) view.findViewById(R.id.firstCountryFlagImageView);
			viewHolder.firstCountryName = (TextView) view.findViewById(R.id.firstCountryName);
			viewHolder.secondCountryFlagImageView = (ImageView) view.findViewById(R.id.secondCountryFlagImageView);
			viewHolder.secondCountryName = (TextView) view.findViewById(R.id.secondCountryName);
			viewHolder.time = (TextView) view.findViewById(R.id.timeTextView);
			viewHolder.score = (TextView) view.findViewById(R.id.scoreTextView);
			viewHolder.favoriteCheckBox = (CheckBox) view.findViewById(R.id.star_button);
			// The holder rides on the view's tag, so a recycled row skips the findViewById
			// lookups.
			view.setTag(viewHolder);
		} else {
			view = convertView;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		Event event = list.get(position);
		// This id text is what the shared star listener parses to find the event.
		holder.matchIndexTextView.setText(String.valueOf(event.getServerId()));
		holder.groupAndPlaceTextView.setText(event.getGroupName());
		holder.firstCountryFlagImageView.setImageResource(event.getTeam1FlagResourceId());
		holder.firstCountryName.setText(event.getTeam1Name());
		holder.secondCountryFlagImageView.setImageResource(event.getTeam2FlagResourceId());
		holder.secondCountryName.setText(event.getTeam2Name());
		holder.time.setText(event.getDate());
		// Checked state is reset on every bind, so a recycled row does not keep the previous
		// event's star; setChecked does not fire the click listener.
		holder.favoriteCheckBox.setChecked(event.isFavorite());
		holder.favoriteCheckBox.setOnClickListener(favoritesButtonClickListener);
		holder.score.setText(list.get(position).getScore());
		return view;
	}

}
