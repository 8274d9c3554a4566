/*
 * Shows one match page in a WebView that ignores all touches. loadPage reads the URL from the
 * intent, sets up the view and starts LoadMatchDataFromUrl. That task downloads the page with
 * jsoup off the main thread, darkens the body and applies cleanup rules loaded from the database.
 * Those rules take classes off the body, blank the text of matching elements and remove elements.
 * onPostExecute shows the rewritten HTML, or loads the URL directly when no HTML came back.
 * loadPage runs from onCreate, from onResume and from the refresh item, so each of these fetches
 * the page again.
 */
package com.zv.copa2015.category.events;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zv.copa2015.MyApplication;
import com.zv.copa2015.R;
import com.zv.copa2015.utils.ZavlaUtils;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint("NewApi")
public class EventActivity extends ActionBarActivity {	
	
	/**
	 * Intent extra key under which callers pass the match page URL that loadPage reads.
	 */
	public static final String EXTRAS_MATCH_URL = "url";	
	/**
	 * Static and shared by all instances; onResume clears it.
	 */
	public static boolean reload = false;
	
	private WebView webView;
	private String url_;
	/**
	 * True between onStart and onStop; static, so isActive can be read without an instance.
	 */
	public static boolean active = false;
	
	boolean loadingFinished = true;
	boolean redirect = false;
	
	public static final String htmlText = "<h3 style=\"color:White\">{0}</h3>";
	/**
	 * Passed with encoding to loadDataWithBaseURL when the rewritten HTML is shown.
	 */
	public static final String mimeType = "text/html";
	public static final String encoding = "utf-8";	
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_web_view);		
		
		// A failure here is logged so that the screen still opens and the analytics hit below is
		// still sent.
		try 
		{
			loadPage();
		} 
		catch (Exception e) 
		{
			Log.e(getClass().getSimpleName(), e.getMessage());
			e.printStackTrace();
		}
		
		// Sends one screen-view hit named after this class each time the activity is created.
		Tracker t = ((MyApplication) getApplication()).getTracker();
		 t.setScreenName(getClass().getSimpleName());
		 t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadPage()
	{		
		// Read again on every call, so a reload always uses the URL the activity was started with.
		url_ = getIntent().getStringExtra(EXTRAS_MATCH_URL);		
		
		webView = (WebView)findViewById(R.id.webViewNews);
		
		WebSettings webViewSettings = webView.getSettings();
		// Lets scripts in the loaded page run.
		webViewSettings.setJavaScriptEnabled(true); 
		  
		webView.setOnLongClickListener(null);
		webView.setOnClickListener(null);
		// Swallow all touches so the page cannot be interacted with
		webView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// The same color that doInBackground forces on the page body.
		webView.setBackgroundColor(Color.parseColor("#343434"));
		webView.setInitialScale(100);
		try
        {
            // setTextZoom exists only from API 14; 150 shows text at 150 percent.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Use setTextZoom() to set WebView text size for Android 4.0 (level 14) and above
                webViewSettings.setTextZoom(150);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }		
		
		try
		{		
			// doInBackground runs on a worker thread and onPostExecute back on the main thread,
			// where the WebView is updated.
			new LoadMatchDataFromUrl().execute(url_);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		
		// The Up button is handled in onOptionsItemSelected, which finishes the activity.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);        
		
	}	
	
	private boolean isPlayGoogleComUrl(String url){
		return url.contains("play.google.com");
    }
	
	
	public static boolean isActive()
	{
		return active;
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{    
		try 
		{
			loadPage();
		} 
		catch (Exception e) 
		{			
			e.printStackTrace();
		}
		ZavlaUtils.updateAdsView(this);
		reload = false; 
		super.onResume();		
	}
	
	@Override
	protected void onStart() {				
		super.onStart();
		active = true;		
	}
	
	@Override
	protected void onStop() {	
		super.onStop();
		active = false;		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        // Respond to the action bar's Up/Home button
	        finish();
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		getMenuInflater().inflate(R.menu.activity_event_actionbar, menu);
		// Refresh calls loadPage, which downloads and rewrites the page again.
		MenuItem menuItem = menu.findItem(R.id.refresh_button);
		menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {	
				loadPage();
				return true;
			}
		});
		return true;
	}	
	
	/**
	 * Returns null when the download fails with an IOException, which makes onPostExecute load the
	 * URL directly.
	 */
	private class LoadMatchDataFromUrl extends AsyncTask<String, Void, String> {
        
		@Override
		protected String doInBackground(String... url) {
			String finalHtml = null;
			try
			{
				// Reads the url_ field, which holds the same URL that loadPage passes to execute.
				Connection connection = Jsoup.connect(url_);
		         Document doc = connection.get();
		         // jsoup gives every parsed HTML document a body element, so index 0 exists.
		         Element body = doc.getElementsByTag("body").get(0); 
				 try
				 {
					 // Replaces any style attribute the body already had.
					 body.attr("style", "background-color: #343434 !important");
				 }
				 catch(Exception e)
				 {
					 e.printStackTrace();
				 }
				
				// The rules are read from the database on this worker thread, not on the main
				// thread.
				EventsJson removeRules = new EventsJson();
				removeRules.loadFromDB();
					 
				 for(int i = 0; i < removeRules.getRemoveClassTags().length; ++i)
				 {
					 try
					 {
						 RemoveClassTag removeClassTag = removeRules.getRemoveClassTags()[i];
						 // Removes the class name from the body's own class attribute only, not
						 // from its descendants.
						 body.removeClass(removeClassTag.getTag());						 
					 }
					 catch(Exception e) 
					 {
						 e.printStackTrace();
					 }					 
				 }
				 
				 for(int i = 0; i < removeRules.getReplaceTags().length; ++i)
				 {
					 ReplaceTag replaceTag = removeRules.getReplaceTags()[i];
					 try
					 {
						 // Only the first element with the class is blanked; when none match,
						 // get(0) throws and the catch moves on to the next rule.
						 Elements els = doc.getElementsByClass(replaceTag.getTag());
						 if(els != null)
						 {
							 els.get(0).text("");
						 }
					}
					catch(Exception e) 
					{
						e.printStackTrace();
					}	
				 }
				 
				 for(int i = 0; i < removeRules.getRemoveTags().length; ++i)
				 {
					 RemoveTag removeTag = removeRules.getRemoveTags()[i];
					 
					 try
					 {
						 Elements els = doc.getElementsByClass(removeTag.getTag());
						 if(els != null)
						 {
							 // Removes every element with the class, together with its children.
							 els.remove();
						 }
					 }
					 catch(Exception e) 
					 {
						 e.printStackTrace();
					 }		
				 }				 			         
	             // Serializes the whole modified document, head included.
	             finalHtml = doc.html();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			return finalHtml;
		}
        
        @Override
        protected void onPostExecute(String matchHtml) 
        {        	
        	try 
        	{
				// A null or empty result falls back to loading the live page.
				if(matchHtml != null && !matchHtml.isEmpty())
				{					
					// The page's own address is the base URL, so its relative images, styles and
					// scripts load.
					webView.loadDataWithBaseURL(url_, matchHtml, mimeType, encoding, null);
	        	}
				else
				{
					webView.loadUrl(url_);
				}
			} 
        	catch (Exception e) 
        	{
				e.printStackTrace();
			}	        		
        }
    }

}
