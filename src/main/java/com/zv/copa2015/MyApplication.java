/*
 * Sets up process-wide services once, when the application starts. It creates a Google Analytics
 * tracker and initializes the ActiveAndroid database with a fixed list of model classes. The
 * tracker is handed out through getTracker; EventActivity, for example, uses it to send screen
 * views.
 */
package com.zv.copa2015;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zv.copa2015.category.events.Event;
import com.zv.copa2015.category.events.RemoveClassTag;
import com.zv.copa2015.category.events.RemoveTag;
import com.zv.copa2015.category.events.ReplaceTag;
import com.zv.copa2015.category.goalscorers.Goalscorer;
import com.zv.copa2015.category.history.HistoricalEvent;
import com.zv.copa2015.category.places.Place;
import com.zv.copa2015.category.statistics.StatisticsHeader;
import com.zv.copa2015.category.statistics.StatisticsItem;
import com.zv.copa2015.category.teams.Team;

public class MyApplication extends Application {
	
	private Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		// Created in onCreate, which runs before any activity starts, so getTracker has a tracker
		// to return by then.
		tracker = GoogleAnalytics
				.getInstance(this).newTracker("UA-XXXXXXXX-X");    
		initializeDatabase();
	}
	
	/**
	 * Initialize active android database 
	 */
	protected void initializeDatabase()
	{
		// Model classes are registered explicitly; a model stored through ActiveAndroid but left
		// out of this list is not part of this configuration.
		Configuration.Builder configurationBuilder = new Configuration.Builder(this);
		configurationBuilder.addModelClasses(Event.class);
		configurationBuilder.addModelClasses(RemoveClassTag.class);
		configurationBuilder.addModelClasses(RemoveTag.class);
		configurationBuilder.addModelClasses(ReplaceTag.class);
		configurationBuilder.addModelClasses(Goalscorer.class);
		configurationBuilder.addModelClasses(HistoricalEvent.class);
		configurationBuilder.addModelClasses(StatisticsItem.class);
		configurationBuilder.addModelClasses(StatisticsHeader.class);	
		configurationBuilder.addModelClasses(Place.class);	
		configurationBuilder.addModelClasses(Team.class);	
		// Must complete before any model is loaded or saved, which is why it runs during
		// application start-up.
		ActiveAndroid.initialize(configurationBuilder.create());
	}
	
	public Tracker getTracker() {
		return tracker;
	}
	


}
