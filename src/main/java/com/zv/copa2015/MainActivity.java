/*
 * Hosts the navigation drawer and swaps the main content area for the screen picked in it. The
 * drawer reports a position to onNavigationDrawerItemSelected. That position is mapped to a
 * FragmentType, which gives both the title kept in mTitle and the fragment that replaces
 * R.id.container. The video entry works differently: it fetches a YouTube channel feed, pairs each
 * title with a video id, fills YoutubeActivity's static list and starts that activity. onCreate
 * also registers for push notifications, and getters expose the shared ContentLoader and the last
 * chosen FragmentType.
 */
package com.zv.copa2015;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.infobip.push.PushNotificationBuilder;
import com.infobip.push.PushNotificationManager;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zv.copa2015.category.events.EventsFragment;
import com.zv.copa2015.category.goalscorers.GoalscorersFragment;
import com.zv.copa2015.category.history.HistoryFragment;
import com.zv.copa2015.category.instagram.InstagramFragment;
import com.zv.copa2015.category.main.MainFragment;
import com.zv.copa2015.category.news.NewsFragment;
import com.zv.copa2015.category.places.PlacesFragment;
import com.zv.copa2015.category.statistics.StatisticsFragment;
import com.zv.copa2015.category.teams.TeamsFragment;
import com.zv.copa2015.category.twitter.TwitterFragment;
import com.zv.copa2015.category.youtube.YoutubeActivity;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.fragments.NavigationDrawerFragment;
import com.zv.copa2015.httpclient.ContentLoader;
import com.zv.copa2015.httpclient.HttpClientHelper;
import com.zv.copa2015.utils.ZavlaUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends ActionBarActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {
		
	/**
	 * Assigned on every drawer selection, the video entry included, and null until the first one.
	 */
	private FragmentType currentFragmentType;
	
	/**
	 * Created in onCreate; getContentLoader rebuilds it lazily if it is ever null.
	 */
	private ContentLoader contentLoader;
	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;

	/**
	 * Used to store the last screen title. For use in
	 * {@link #restoreActionBar()}.
	 */
	private CharSequence mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		contentLoader = new ContentLoader(getApplicationContext());
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		// Starting title, shown by restoreActionBar until a drawer selection replaces it.
		mTitle = getTitle();
		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// The manager is configured, checked and initialized with its credentials before
		// register() is called.
		PushNotificationManager pushManager = new PushNotificationManager(this);
		pushManager.setDebugModeEnabled(true);
		pushManager.checkManifest();
		pushManager.initialize("YOUR_SENDER_ID", "YOUR_APPLICATION_ID",
				"YOUR_APPLICATION_SECRET");
		pushManager.register();

		// Create notification builder object.
		PushNotificationBuilder builder = new PushNotificationBuilder(
				getApplicationContext());
		builder.setIconDrawableId(R.drawable.ic_launcher);
		builder.setVibration(1);
		long[] vibrationPattern = { 100, 200, 100, 300 };
		builder.setVibrationPattern(vibrationPattern);
		// The name gives the timings in milliseconds: light on for 2000 and off for 1000.
		builder.setLightsOnOffMS(2000, 1000);
		builder.setLightsColor(Color.WHITE);

	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// update the main content by replacing fragments
		restoreActionBar();
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = null;

		Log.d(getClass().getSimpleName(), "position = " + position);
		// This int overload maps a drawer position to its type; its getNameStringId supplies the
		// screen title resource.
		currentFragmentType = FragmentType.valueOf(position);		
		mTitle = getResources().getString(currentFragmentType.getNameStringId());			
		
		// Each selection builds a fresh fragment instance; any type not listed falls back to
		// MainFragment.
		switch (currentFragmentType) {
		case MAIN_FRAGMENT:
			fragment = new MainFragment();
			break;
		case EVENTS_FRAGMENT:
			fragment = new EventsFragment();
			break;
		case TEAMS_FRAGMENT:
			fragment = new TeamsFragment();
			break;
		case GOALSCORERS_FRAGMENT:
			fragment = new GoalscorersFragment();
			break;
		case PLACES_FRAGMENT:
			fragment = new PlacesFragment();
			break;
		case HISTORY_FRAGMENT:
			fragment = new HistoryFragment();
			break;	
		case STATISTICS_FRAGMENT:
			fragment = new StatisticsFragment();
			break;	
		case NEWS_FRAGMENT:
			fragment = new NewsFragment();
			break;		
		case TWITTER_FRAGMENT:
			fragment = new TwitterFragment();
			break;	
		case INSTAGRAM_FRAGMENT:
			fragment = new InstagramFragment();
			break;	
		// Returns before the transaction, so the container keeps its previous fragment while
		// mTitle already holds the video screen's title.
		case YOUTUBE_FRAGMENT:
			ShowYoutubeActivity();
			return;		
		default:
			fragment = new MainFragment();
			break;
		}
		
		// replace drops whatever fragment the container holds and adds the new one; commit
		// schedules the change rather than running it at once.
		fragmentManager.beginTransaction()
				.replace(R.id.container, fragment).commit();
	}
	
	/**
	 * When online, shows a wait message and requests the feed asynchronously; the rest happens in
	 * the response callbacks. When offline, only a message is shown.
	 */
	private void ShowYoutubeActivity()
	{
		if(ZavlaUtils.isOnline(getApplicationContext()))
		{
			Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.twitter_wait), Toast.LENGTH_LONG).show();
			String request = "https://www.youtube.com/feeds/videos.xml?user=CopaAmerica";		
			
			HttpClientHelper.client.get(request,
					new TextHttpResponseHandler() {
				        @Override
				        public void onSuccess(int statusCode, Header[] headers, String responseString) {
				        	// Parsed as HTML, so jsoup stores tag names in lower case, and
				        	// getElementsByTag lower-cases its argument too, so "Entry" and
				        	// "Title" match <entry> and <title>.
				        	Document doc = Jsoup.parse(responseString);
				        	Elements entries = doc.getElementsByTag("Entry");
				        	ArrayList<String> titles = new ArrayList<>();
				        	for(Element entry : entries)
				        	{
				        		// Takes the first title inside each entry, giving one title per
				        		// entry.
				        		Element title = entry.getElementsByTag("Title").get(0);				        		
				        		titles.add(title.text());
				        	}
				        	// Video ids are gathered across the whole document and paired with
				        	// titles by index below: entries A and B give titles [A, B] and links
				        	// [idA, idB], so VIDEO_LIST holds (A, idA) and (B, idB).
				        	Elements videoIds = doc.getElementsByTag("yt:videoId");
				        	ArrayList<String> links = new ArrayList<>();
				        	for(Element videoId : videoIds)
				        	{
				        		links.add(videoId.text());				        		
				        	}
				        	// The intent carries both lists as extras, in addition to the static
				        	// list filled below.
				        	Intent intent = new Intent(getApplicationContext(), YoutubeActivity.class);		
				    		intent.putStringArrayListExtra("links", links);
				    		intent.putStringArrayListExtra("titles", titles);		   
				    		
				    		// VIDEO_LIST is static, so each fetch replaces the entries held before.
				    		YoutubeActivity.VIDEO_LIST.clear();
				    		for(int i = 0; i < titles.size(); ++i)
				    		{
				    			Log.d(getClass().getSimpleName(), titles.get(i));
				    			YoutubeActivity.VIDEO_LIST.add(new YoutubeActivity.VideoEntry(titles.get(i), links.get(i)));
				    		}
				        	
				    		startActivity(intent);	
				        }
		
				        // On failure the user is told, and no activity is started.
				        @Override
				        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				        	Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
				        }
				    }); 	
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Check your internet connection.", Toast.LENGTH_LONG).show();
		}		
	}

	/**
	 * Puts the bar in standard navigation mode, with no tabs or list, and shows mTitle as its
	 * title.
	 */
	public void restoreActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);		
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the drawer is open, the base class handles the menu and this screen's items are
		// not added.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.main, menu);
			restoreActionBar();

			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();	
		
		// Opens a store developer page through ACTION_VIEW; the system chooses which installed app
		// handles the link.
		if (id == R.id.action_other_applications) 
		{
			Intent goToMarket = new Intent(Intent.ACTION_VIEW)
			.setData(Uri.parse("https://play.google.com/store/apps/developer?id=example.developer"));
		
			startActivity(goToMarket);
			
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Returns the loader built in onCreate, creating one from the application context if it is
	 * missing.
	 */
	public ContentLoader getContentLoader()
	{
		if(contentLoader == null)
		{
			contentLoader = new ContentLoader(getApplicationContext());
		}
		
		return contentLoader;
	}
	

	/**
	 * Null until the drawer has reported its first selection.
	 */
	public FragmentType getCurrentFragmentType() {
		return currentFragmentType;
	}
		
}
