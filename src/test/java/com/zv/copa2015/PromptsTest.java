/*
 * Tests the prompts MainActivity raises. These are the new-version dialog, which follows the
 * server's answer to "version"; the rate dialog, whose schedule lives in the "rate_dialog"
 * SharedPreferences; and tutorials shown only once. Stored preferences carry over between launches
 * inside one test, so the order of launches and clicks decides each result.
 */
package com.zv.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.zv.copa2015.dialogs.NewVersionDialog;
import com.zv.copa2015.dialogs.RateDialog;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.tutorials.TutorialEventsActivity;
import com.zv.copa2015.tutorials.TutorialMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

public class PromptsTest extends AppHarness {
	/**
	 * Returns the first attached fragment of the given class, or null when that prompt is not
	 * shown.
	 */
	private static <T extends Fragment> T dialog(MainActivity activity, Class<T> type) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		return null;
	}

	/** Moves the first launch, which the rate prompt keeps, back by the given days. */
	private static void daysPass(int days) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
		// A launch must have stored this value first. Otherwise the shift starts from 0.
		long firstLaunch = prefs.getLong("date_first_launch", 0);
		// For 2 days, 2*24*60*60 = 172800, times 1000L gives 172800000 ms. The L keeps the final
		// product in long arithmetic.
		prefs.edit().putLong("date_first_launch", firstLaunch - days * 24 * 60 * 60 * 1000L).commit();
	}

	private static void click(DialogFragment dialog, int which) {
		((AlertDialog) dialog.getDialog()).getButton(which).performClick();
		// Idling the main looper runs the work the click posted, such as starting an activity or
		// saving preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newerVersionOnTheServerOpensTheDialogAndEqualOneDoesNot() throws Exception {
		MainActivity activity = launch();
		// With the default data, no dialog appears after ten runs, meaning the server's version is
		// not above the app's code.
		run(activity, 10);
		assertNull(dialog(activity, NewVersionDialog.class));

		// serve() is given the folder whose version file now holds 2. StubServer answers "1" when
		// that number is above the code the app sends, so the dialog is expected.
		Files.write(folder.getRoot().toPath().resolve("version"), "2".getBytes());
		serve(folder.getRoot().toPath());
		MainActivity newer = launch();
		waitUntil(newer, () -> dialog(newer, NewVersionDialog.class) != null);
		shadowOf(newer).clearNextStartedActivities();

		click(dialog(newer, NewVersionDialog.class), DialogInterface.BUTTON_POSITIVE);

		Intent store = shadowOf(newer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.zv.copa2015", store.getDataString());
	}

	@Test
	public void ratePromptWaitsForDaysAndLaunchesAndNoThanksStopsIt() throws Exception {
		// Two launches with no days passed are not enough to bring up the prompt.
		for (int launch = 0; launch < 2; launch++) {
			MainActivity activity = launch();
			run(activity, 1);
			assertNull(dialog(activity, RateDialog.class));
		}

		daysPass(2);
		// The third launch, two days after the first, is the first one expected to show the rate
		// dialog.
		MainActivity third = launch();
		run(third, 1);
		RateDialog rate = dialog(third, RateDialog.class);
		assertNotNull(rate);
		assertTrue(((AlertDialog) rate.getDialog()).isShowing());
		// The negative button is the refusal. The fourth launch shows that a refusal keeps the
		// prompt from coming back.
		click(rate, DialogInterface.BUTTON_NEGATIVE);

		MainActivity fourth = launch();
		run(fourth, 1);
		assertNull(dialog(fourth, RateDialog.class));
	}

	@Test
	public void rateNowOpensTheStoreAndStopsThePrompt() throws Exception {
		launch();
		// Here the second launch already shows the prompt, because three days have passed since
		// the first.
		daysPass(3);
		MainActivity activity = launch();
		run(activity, 1);
		shadowOf(activity).clearNextStartedActivities();

		click(dialog(activity, RateDialog.class), DialogInterface.BUTTON_POSITIVE);

		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		// After rating, a new launch raises no prompt.
		MainActivity again = launch();
		run(again, 1);
		assertNull(dialog(again, RateDialog.class));
	}

	@Test
	public void tutorialsOpenOnlyTheFirstTime() throws Exception {
		MainActivity first = launch();
		Intent tutorial = shadowOf(first).getNextStartedActivity();
		assertEquals(TutorialMainActivity.class.getName(), tutorial.getComponent().getClassName());
		// The tutorial is built from the intent MainActivity sent. Clicking the first child of its
		// content view should finish it.
		Activity tutorialActivity = Robolectric.buildActivity(TutorialMainActivity.class, tutorial).setup().get();
		((ViewGroup) tutorialActivity.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(tutorialActivity.isFinishing());

		MainActivity second = launch();
		// The first-run state is saved, so a second launch starts no tutorial.
		assertNull(shadowOf(second).getNextStartedActivity());

		openSection(second, FragmentType.EVENTS_FRAGMENT);
		assertEquals(TutorialEventsActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		// Leaving the Events section and opening it again must not start its tutorial a second
		// time.
		openSection(second, FragmentType.TEAMS_FRAGMENT);
		openSection(second, FragmentType.EVENTS_FRAGMENT);
		assertNull(shadowOf(second).getNextStartedActivity());
	}
}
