/*
 * Tests what MainActivity sets up on start: the tracker, database tables, main fragment, drawer
 * and push registration. They also cover the drawer's section order and switching, the countdown's
 * labels and how it stops and restarts, and the intents behind the share and other-apps actions.
 * There is no locale qualifier, so English strings are expected.
 */
package com.zv.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.zv.copa2015.category.history.HistoryFragment;
import com.zv.copa2015.category.main.MainFragment;
import com.zv.copa2015.fragments.FragmentType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainScreenTest extends AppHarness {

	@Test
	public void startMakesTrackerDatabaseMainScreenAndRegistersPush() {
		MainActivity activity = launch();

		assertNotNull(((MyApplication) RuntimeEnvironment.getApplication()).getTracker());
		List<String> tables = new ArrayList<>();
		// sqlite_master lists every table. containsAll is used because tables such as
		// android_metadata may also exist.
		try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
			while (cursor.moveToNext()) {
				tables.add(cursor.getString(0));
			}
		}
		assertTrue(tables.toString(), tables.containsAll(Arrays.asList("Events", "RemoveClassTags", "RemoveTags",
				"ReplaceTags", "Goalscorers", "History", "StatisticsItems", "StatisticsHeaders", "Places", "Teams")));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
		assertNotNull(activity.findViewById(R.id.navigation_drawer));
		// The push stub logs "register …" under this tag, so a matching log shows that register()
		// was called.
		assertTrue(ShadowLog.getLogsForTag("PushNotificationManager").stream().anyMatch(log -> log.msg.startsWith("register")));
	}

	@Test
	public void drawerListsSectionsInOrderAndSwapsContentWithTitle() throws Exception {
		MainActivity activity = launch();
		ListAdapter drawer = ((ListView) activity.findViewById(R.id.navigation_drawer)).getAdapter();
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < drawer.getCount(); i++) {
			titles.add(drawer.getItem(i).toString());
		}
		// The order is checked by adapter position, so moving a section in the drawer changes this
		// list.
		assertEquals(Arrays.asList("Main", "Matches", "Teams", "Goalscorers", "Stadiums", "History", "Statistics",
				"News", "Twitter", "Instagram", "YouTube"), titles);

		openSection(activity, FragmentType.HISTORY_FRAGMENT);
		// Queued work runs first, so the container and title are read after the section switch
		// completes.
		run(activity, 5);

		Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.container);
		assertTrue(content instanceof HistoryFragment);
		assertEquals("History", activity.getSupportActionBar().getTitle());
	}

	@Test
	public void countdownShowsTitlesAndTheYearOnceTheDatesHavePassed() throws Exception {
		MainActivity activity = launch();
		run(activity, 2);

		assertEquals("days", ((TextView) activity.findViewById(R.id.timerTvTitleOfDays)).getText().toString());
		assertEquals("hours", ((TextView) activity.findViewById(R.id.timerTvTitleOfHours)).getText().toString());
		assertEquals("minutes", ((TextView) activity.findViewById(R.id.timerTvTitleOfMinutes)).getText().toString());
		assertEquals("seconds", ((TextView) activity.findViewById(R.id.timerTvTitleOfSeconds)).getText().toString());
		// The test expects daysTitle to show text_year instead of a day count, because the
		// countdown's dates are already past.
		assertEquals(activity.getString(R.string.text_year), ((TextView) activity.findViewById(R.id.daysTitle)).getText().toString());
	}

	@Test
	public void countdownStopsWhenTheMainScreenIsLeftAndStartsAgainOnReturn() throws Exception {
		MainActivity activity = launch();
		run(activity, 2);
		// The reference is kept to the main screen's old view, so writes to it can still be seen
		// after the main screen is left.
		TextView left = (TextView) activity.findViewById(R.id.daysTitle);

		openSection(activity, FragmentType.HISTORY_FRAGMENT);
		// Clearing the text means any update from a countdown still running would show up here;
		// the text staying empty proves the countdown stopped.
		left.setText("");
		run(activity, 15);
		assertEquals("", left.getText().toString());

		// Returning builds a new main view, so daysTitle is looked up again rather than reusing
		// left.
		openSection(activity, FragmentType.MAIN_FRAGMENT);
		run(activity, 15);
		assertEquals(activity.getString(R.string.text_year), ((TextView) activity.findViewById(R.id.daysTitle)).getText().toString());
	}

	@Test
	public void shareButtonOpensChooserWithAppNameAndPackage() {
		MainActivity activity = launch();
		// Clearing first leaves the chooser as the next started activity, not the tutorial that a
		// first launch starts.
		shadowOf(activity).clearNextStartedActivities();

		activity.findViewById(R.id.share_button).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Copa 2015", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.zv.copa2015"));
	}

	@Test
	public void otherApplicationsOpensTheStorePage() {
		MainActivity activity = launch();
		shadowOf(activity).clearNextStartedActivities();

		// clickMenuItem returns true only when the activity handled the item.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_other_applications));

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/developer"));
	}
}
