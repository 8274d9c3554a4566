/*
 * Shows a countdown kept entirely in static state: startTimer binds the timer views, parses start
 * and end dates in a given zone and starts a one-second CountDownTimer whose ticks write days,
 * hours, minutes and seconds into those views. The first finish starts a second countdown toward
 * the end date. stopTimer cancels it and drops the views so the next startTimer begins afresh.
 */
package com.zv.copa2015.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zv.copa2015.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class ZavlaTimer {

	/**
	 * Guards against a second countdown; set after one starts, cleared only by stopTimer.
	 */
	private static boolean startTimer = false;
	private static Date dateStart;
	private static Date dateStart2;
	private static Date dateEnd;
	private static int days;
	private static int hour;
	private static int minute;
	private static int second;

	private static boolean eventStarted;
	/**
	 * Reference time that onTick subtracts millisUntilFinished from before splitting the
	 * difference.
	 */
	private static long currentTimeMillis;

	private static LinearLayout layout;
	private static LinearLayout layoutDay;
	
	private static TextView textViewTitle;
	private static TextView textViewTitleOfDays;
	private static TextView textViewTitleOfHours;
	private static TextView textViewTitleOfMinutes;
	private static TextView textViewTitleOfSeconds;

	private static TextView textViewNumberOfDays;
	private static TextView textViewNumberOfHours;
	private static TextView textViewNumberOfMinutes;
	private static TextView textViewNumberOfSeconds;

	private static Context timerContext;
	private static CountDownTimer countDownTimer;

	/**
	 * Views are looked up again on every call, even while a countdown runs, so ticks write into
	 * the most recently passed view.
	 */
	public static void startTimer(String start, String end, String timezone, Context context, View view) {
		timerContext = context;
		
		layout = (LinearLayout)view.findViewById(R.id.timeLayout);
		layoutDay = (LinearLayout)view.findViewById(R.id.dayLayout);
		textViewTitle = (TextView)view.findViewById(R.id.daysTitle);
		textViewTitleOfDays = (TextView) view.findViewById(R.id.timerTvTitleOfDays);
		textViewTitleOfDays.setText(context.getString(R.string.timerTitleDays));
		textViewTitleOfHours = (TextView) view.findViewById(R.id.timerTvTitleOfHours);
		textViewTitleOfHours.setText(context.getString(R.string.timerTitleHours));
		textViewTitleOfMinutes = (TextView) view.findViewById(R.id.timerTvTitleOfMinutes);
		textViewTitleOfMinutes.setText(context.getString(R.string.timerTitleMinutes));
		textViewTitleOfSeconds = (TextView) view.findViewById(R.id.timerTvTitleOfSeconds);
		textViewTitleOfSeconds.setText(context.getString(R.string.timerTitleSeconds));

		textViewNumberOfDays = (TextView) view.findViewById(R.id.timerTvNumberOfDays);
		textViewNumberOfHours = (TextView) view.findViewById(R.id.timerTvNumberOfHours);
		textViewNumberOfMinutes = (TextView) view.findViewById(R.id.timerTvNumberOfMinutes);
		textViewNumberOfSeconds = (TextView) view.findViewById(R.id.timerTvNumberOfSeconds);

		// Dates look like "11.06.2015, 20:30"; an unknown zone ID makes TimeZone fall back to GMT.
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
		format.setTimeZone(TimeZone.getTimeZone(timezone));
		
		// Only the first successful call since stopTimer starts a countdown. If parsing fails, the
		// exception is swallowed and startTimer stays false, so a later call tries again.
		if (!startTimer) {
			try {
				dateStart = format.parse(start);
				dateStart2 = format.parse("30.08.2014, 00:00");
				dateEnd = format.parse(end);

				// Using the start date's epoch milliseconds as the length makes currentTimeMillis
				// - millisUntilFinished equal now minus start at each tick, so its absolute value
				// is the distance to the start.
				long durationMilliseconds = dateStart.getTime();
				currentTimeMillis = System.currentTimeMillis();
				eventStarted = false;

				// An inner class needs an enclosing ZavlaTimer instance to be created.
				countDownTimer = new ZavlaTimer().new ZavlaCountDownTimer(durationMilliseconds, 1000);
				countDownTimer.start();
				startTimer = true;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Cancels the countdown and lets go of its views, when the screen that shows it goes; the
	 * next startTimer call starts it again.
	 */
	public static void stopTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		startTimer = false;
		layout = layoutDay = null;
		textViewTitle = textViewTitleOfDays = textViewTitleOfHours = textViewTitleOfMinutes = textViewTitleOfSeconds = null;
		textViewNumberOfDays = textViewNumberOfHours = textViewNumberOfMinutes = textViewNumberOfSeconds = null;
	}

	/**
	 * dateStart, like dateEnd in getStopped, is null until startTimer parses it, so earlier calls
	 * throw NullPointerException.
	 */
	public static boolean getStarted() {
		return (System.currentTimeMillis() > dateStart.getTime());
	}
	
	public static boolean getStopped() {
		return (System.currentTimeMillis() > dateEnd.getTime());
	}

	private class ZavlaCountDownTimer extends CountDownTimer {

		public ZavlaCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Acts once: it switches the reference time to dateStart2 and starts a countdown of
			// dateEnd's epoch milliseconds; later finishes do nothing.
			if (eventStarted != true) {
				eventStarted = true;
				currentTimeMillis = dateStart2.getTime();
				countDownTimer = new ZavlaTimer().new ZavlaCountDownTimer(dateEnd.getTime(), 1000);
				countDownTimer.start();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

			if (System.currentTimeMillis() < dateEnd.getTime()) {

				// split the remaining distance into days, hours, minutes and seconds
				days = (int) Math.abs(((currentTimeMillis - millisUntilFinished)/(24 * 60 * 60 * 1000) % 365));
				hour = (int) Math.abs(((currentTimeMillis- millisUntilFinished) / (60 * 60 * 1000) % 24));
				minute = (int) Math.abs(((currentTimeMillis- millisUntilFinished) / (60 * 1000) % 60));
				second = (int) Math.abs(((currentTimeMillis- millisUntilFinished) / 1000 % 60));

				textViewNumberOfDays.setText(String.valueOf(days));
				textViewNumberOfHours.setText(String.valueOf(hour));
				textViewNumberOfMinutes.setText(String.valueOf(minute));
				textViewNumberOfSeconds.setText(String.valueOf(second));
				// After the start, the hours-minutes-seconds layout is hidden and the day count
				// shows one more, so the first day after the start reads 1.
				if (getStarted()) {
					layout.setVisibility(View.INVISIBLE);
					textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
					textViewTitle.setText(timerContext.getString(R.string.text_year));
					textViewNumberOfDays.setText(String.valueOf(days + 1));
				}

			} else {
				// From the end date on, both layouts are hidden and only the title text stays.
				layout.setVisibility(View.INVISIBLE);
				layoutDay.setVisibility(View.INVISIBLE);
				textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
				textViewTitle.setText(timerContext.getString(R.string.text_year));
			}
		}
	}
}
