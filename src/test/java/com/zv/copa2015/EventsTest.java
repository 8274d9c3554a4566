/*
 * Checks the matches section end to end against the local server's four matches. It covers stored
 * rows before the answer, an answer that arrives after the section was left, stored data kept when
 * a save fails, the four filter views, favorites across views and restarts, and the match page
 * that opens from a row. Helpers open the section, switch the Spinner filter and read the list or
 * calendar adapters.
 */
package com.zv.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.GsonBuilder;
import com.zv.copa2015.category.events.EventActivity;
import com.zv.copa2015.category.events.EventsJson;
import com.zv.copa2015.category.history.HistoryFragment;
import com.zv.copa2015.fragments.FragmentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class EventsTest extends AppHarness {
	private TimeZone zone;

	/**
	 * Dates and times such as 11-06-2015 20:30 are expected as shown in GMT-3, so the default zone
	 * is fixed for every test and restored after it.
	 */
	@Before
	public void zone() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-3"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Opens the matches and waits for their filter and the server's four in the schedule, the view they start on. */
	private static MainActivity openMatches() throws Exception {
		MainActivity activity = launch();
		openSection(activity, FragmentType.EVENTS_FRAGMENT);
		// Waits for both the four rows and the Spinner, since the filter helper uses the first
		// Spinner on screen.
		waitUntil(activity, () -> schedule(activity).getCount() == 4 && !find(activity.getWindow().getDecorView(), Spinner.class).isEmpty());
		return activity;
	}

	private static ListAdapter schedule(MainActivity activity) {
		return ((ListView) activity.findViewById(R.id.eventsListView)).getAdapter();
	}

	/**
	 * Reads the first text of each group header, such as a date or a group name; with no adapter
	 * the list is empty.
	 */
	private static List<String> groups(MainActivity activity) {
		ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.eventsExpandableListView)).getExpandableListAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
			names.add(texts(adapter.getGroupView(i, false, null, null)).get(0));
		}
		return names;
	}

	/**
	 * Positions: 0 groups by date, 1 groups by group, 2 lists all matches, 3 lists favorites, as
	 * the filter test checks.
	 */
	private static void filter(MainActivity activity, int position) throws InterruptedException {
		find(activity.getWindow().getDecorView(), Spinner.class).get(0).setSelection(position);
		run(activity, 2);
	}

	/**
	 * Builds a fresh row view from the adapter, so rows can be read without being laid out on
	 * screen.
	 */
	private static View scheduleRow(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.eventsListView);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void storedMatchesShowAtOnceThenTheServersAnswer() throws Exception {
		// The app is launched once before the record is saved, and the second launch reads that
		// record.
		launch();
		new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(
				"{'events':[{'id':'9','team_1_name_en':'Stored','url':''}],'remove_tags':[],'remove_\u0441lass_tags':[],'replace_tags':[]}",
				EventsJson.class).saveToDB();
		MainActivity activity = launch();
		openSection(activity, FragmentType.EVENTS_FRAGMENT);
		// Checked right after opening, before the server's answer comes in, so only the single
		// stored match shows.
		assertEquals(1, schedule(activity).getCount());
		assertTrue(texts(scheduleRow(activity, 0)).contains("Stored"));

		waitUntil(activity, () -> schedule(activity).getCount() == 4);

		View row = scheduleRow(activity, 0);
		// The server's first match has replaced the stored one, with its date shown in GMT-3.
		assertEquals(List.of("1", "Group A", "Chile", "2:0", "Ecuador", "11-06-2015 20:30"), texts(row));
		assertEquals(R.drawable.flag_chile, shadowOf(((ImageView) row.findViewById(R.id.firstCountryFlagImageView)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.flag_ecuador, shadowOf(((ImageView) row.findViewById(R.id.secondCountryFlagImageView)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void answerThatComesAfterTheMatchesWereLeftIsDropped() throws Exception {
		MainActivity activity = launch();
		openSection(activity, FragmentType.EVENTS_FRAGMENT);
		// History is picked before the events answer arrives, and it must still be the fragment
		// shown after the answer comes in.
		pick(activity, FragmentType.HISTORY_FRAGMENT);
		run(activity, 10);

		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
	}

	@Test
	public void answerThatFailsToSaveKeepsTheStoredMatches() throws Exception {
		openMatches();
		// The parsed object lacks fields that saveToDB needs, so it throws NullPointerException;
		// the database must still hold the server's four matches and its one class tag.
		EventsJson incomplete = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
				.fromJson("{'events':[{'id':'9'}],'remove_\u0441lass_tags':[]}", EventsJson.class);
		try {
			incomplete.saveToDB();
			fail();
		} catch (NullPointerException expected) {
		}
		EventsJson stored = new EventsJson();
		stored.loadFromDB();
		assertEquals(4, stored.getEvents().length);
		assertEquals(1, stored.getRemoveClassTags().length);
	}

	@Test
	public void filterGroupsByDateAndGroupOrListsAllOrFavorites() throws Exception {
		MainActivity activity = openMatches();

		filter(activity, 0);
		assertEquals(List.of("11-06-2015", "12-06-2015", "13-06-2015"), groups(activity));
		filter(activity, 1);
		assertEquals(List.of("Group A", "Group B"), groups(activity));
		filter(activity, 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.eventsListView).getVisibility());
		assertEquals(4, schedule(activity).getCount());
		filter(activity, 3);
		// No match is starred yet, so the favorites view is empty.
		assertEquals(0, schedule(activity).getCount());
	}

	@Test
	public void starKeepsAMatchInFavoritesInEveryViewAndAfterRestart() throws Exception {
		MainActivity activity = openMatches();
		filter(activity, 2);

		((CheckBox) scheduleRow(activity, 1).findViewById(R.id.star_button)).performClick();

		// Starring the second match in the full list stores fav_2 in the favorite_events
		// preferences.
		assertTrue(activity.getSharedPreferences("favorite_events", Context.MODE_PRIVATE).getBoolean("fav_2", false));
		filter(activity, 3);
		assertEquals(1, schedule(activity).getCount());
		assertTrue(((CheckBox) scheduleRow(activity, 0).findViewById(R.id.star_button)).isChecked());
		filter(activity, 0);
		ExpandableListAdapter calendar = ((ExpandableListView) activity.findViewById(R.id.eventsExpandableListView)).getExpandableListAdapter();
		// The same match is the first child of the second date group, 12-06-2015.
		assertTrue(((CheckBox) calendar.getChildView(1, 0, false, null, null).findViewById(R.id.star_button)).isChecked());

		// A new launch reads the star back from the preferences, and only that match is starred.
		MainActivity restarted = openMatches();
		filter(restarted, 2);
		assertTrue(((CheckBox) scheduleRow(restarted, 1).findViewById(R.id.star_button)).isChecked());
		assertFalse(((CheckBox) scheduleRow(restarted, 0).findViewById(R.id.star_button)).isChecked());
	}

	@Test
	public void matchPageIsFetchedStrippedRefreshedAndClosed() throws Exception {
		// The events data and the match page are copied into a temporary folder and served from
		// there, so the page can be rewritten later in the test.
		Path data = folder.getRoot().toPath();
		Files.copy(Paths.get("stubs/data/events"), data.resolve("events"));
		Path page = Files.createDirectories(data.resolve("en/matches")).resolve("1.html");
		Files.copy(Paths.get("stubs/data/en/matches/1.html"), page);
		serve(data);
		MainActivity activity = openMatches();
		filter(activity, 2);
		ListView list = (ListView) activity.findViewById(R.id.eventsListView);
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Tapping the first match starts EventActivity with the match page url as an extra.
		assertEquals("http://www.ca2015.com/en/matches/1.html", intent.getStringExtra(EventActivity.EXTRAS_MATCH_URL));

		EventActivity match = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
		WebView webView = (WebView) match.findViewById(R.id.webViewNews);
		waitUntil(match, () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
		// The page is loaded as data with its url as the base; the site menu, the ticket link, the
		// breadcrumb and the dark page class are stripped.
		assertEquals("http://www.ca2015.com/en/matches/1.html", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
		String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("Chile 2 : 0 Ecuador"));
		assertFalse(html.contains("site-menu"));
		assertFalse(html.contains("Buy tickets"));
		assertFalse(html.contains("Home / Matches"));
		assertFalse(html.contains("page-dark"));

		run(match, 10);
		// Rewriting the served page and tapping the refresh action must fetch and load the new
		// text.
		Files.write(page, Files.readString(page).replace("Match report", "Updated report").getBytes());
		for (ActionMenuItemView item : find(match.getWindow().getDecorView(), ActionMenuItemView.class)) {
			if (item.getItemData().getItemId() == R.id.refresh_button) {
				item.performClick();
			}
		}
		waitUntil(match, () -> shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Updated"));

		// Home in the action bar finishes the match screen.
		assertTrue(shadowOf(match).clickMenuItem(android.R.id.home));
		assertTrue(match.isFinishing());
	}

	@Test
	public void matchWithoutUrlIsComingSoonAndOfflineShowsTheError() throws Exception {
		MainActivity activity = openMatches();
		filter(activity, 2);
		ListView list = (ListView) activity.findViewById(R.id.eventsListView);
		// Cleared so that the null check below sees only activities started by these taps.
		shadowOf(activity).clearNextStartedActivities();

		// The fourth match has no url, so tapping it only shows a toast.
		list.performItemClick(null, 3, 3);
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, tapping a match shows the error toast and starts no activity.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		list.performItemClick(null, 0, 0);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
