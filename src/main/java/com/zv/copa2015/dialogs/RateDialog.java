package com.zv.copa2015.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to rate the app once it has been used for some days and launches. Rating or
 * saying no thanks stops the prompt for good; later only closes it.
 */
public class RateDialog extends DialogFragment {
	private static final String PREFS_RATE = "rate_dialog";
	private static final String PREFS_DONT_SHOW_AGAIN = "dont_show_again";
	private static final String PREFS_LAUNCH_COUNT = "launch_count";
	private static final String PREFS_FIRST_LAUNCH = "date_first_launch";
	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

	private static final String ARG_IDS = "ids";

	/**
	 * Counts this launch and shows the prompt once daysUntilPrompt days have passed since the
	 * first launch and launchesUntilPrompt launches have been made, unless the user rated the
	 * app or said no thanks before. The ids are the app name and the dialog's texts.
	 */
	public static void show(Context context, FragmentManager fragmentManager, int appNameId,
			int daysUntilPrompt, int launchesUntilPrompt, int titleId, int text1Id, int text2Id,
			int rateNowId, int laterId, int noThanksId) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_RATE, Context.MODE_PRIVATE);
		if (prefs.getBoolean(PREFS_DONT_SHOW_AGAIN, false)) {
			return;
		}
		long launchCount = prefs.getLong(PREFS_LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(PREFS_FIRST_LAUNCH, 0);
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong(PREFS_LAUNCH_COUNT, launchCount).putLong(PREFS_FIRST_LAUNCH, firstLaunch).commit();

		if (launchCount >= launchesUntilPrompt
				&& System.currentTimeMillis() >= firstLaunch + daysUntilPrompt * DAY_MILLIS) {
			RateDialog dialog = new RateDialog();
			Bundle args = new Bundle();
			args.putIntArray(ARG_IDS, new int[]{appNameId, titleId, text1Id, text2Id, rateNowId, laterId, noThanksId});
			dialog.setArguments(args);
			dialog.show(fragmentManager, PREFS_RATE);
		}
	}

	/**
	 * The app's page in the store.
	 */
	static Uri getStoreUri(Context context) {
		return Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int[] ids = getArguments().getIntArray(ARG_IDS);
		final SharedPreferences prefs = getActivity().getSharedPreferences(PREFS_RATE, Context.MODE_PRIVATE);
		return new AlertDialog.Builder(getActivity())
				.setTitle(ids[1])
				.setMessage(getString(ids[2]) + " " + getString(ids[0]) + getString(ids[3]))
				.setPositiveButton(ids[4], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(PREFS_DONT_SHOW_AGAIN, true).commit();
						startActivity(new Intent(Intent.ACTION_VIEW, getStoreUri(getActivity())));
					}
				})
				.setNeutralButton(ids[5], null)
				.setNegativeButton(ids[6], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(PREFS_DONT_SHOW_AGAIN, true).commit();
					}
				})
				.create();
	}
}
