/*
 * Checks the feed sections against the local server's feeds. It covers the news, Instagram and
 * Twitter lists of three items each, the YouTube section that hands off to YoutubeActivity, the
 * offline and fetch-error toasts, an error that arrives after the section was left, and
 * ImageLoader's memory cache. openFeed waits for the list's three rows, and row builds a row view
 * straight from the adapter so it can be read without being laid out.
 */
package com.zv.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zv.copa2015.category.news.NewsWebViewActivity;
import com.zv.copa2015.category.youtube.YoutubeActivity;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.imageloader.ImageLoader;
import com.zv.copa2015.utils.RequestFinishedListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FeedsTest extends AppHarness {

	private static ListView list(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.listview);
	}

	private static View row(MainActivity activity, int position) {
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	/** Opens the feed's section and waits for its three items. */
	private static MainActivity openFeed(FragmentType type) throws Exception {
		MainActivity activity = launch();
		openSection(activity, type);
		// The adapter stays null until the feed has been parsed, so it is checked before its
		// count.
		waitUntil(activity, () -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 3);
		return activity;
	}

	/** Taps the first item and checks that it opens NewsWebViewActivity on the link. */
	private static void tapOpens(MainActivity activity, String link) {
		// Taps the first row, takes the started intent and builds NewsWebViewActivity from it to
		// read the url that its WebView loaded.
		list(activity).performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), intent.getComponent().getClassName());
		NewsWebViewActivity page = Robolectric.buildActivity(NewsWebViewActivity.class, intent).setup().get();
		assertEquals(link, shadowOf((WebView) page.findViewById(R.id.webViewNews)).getLastLoadedUrl());
	}

	@Test
	public void newsListsTitlesAndPlainDescriptionsAndOpensTheLink() throws Exception {
		MainActivity activity = openFeed(FragmentType.NEWS_FRAGMENT);

		List<String> texts = texts(row(activity, 0));
		assertEquals("Chile open the tournament with a win", texts.get(0));
		// The description shows as plain text, and trim drops the whitespace around it.
		assertEquals("Chile beat Ecuador 2 & 0 in Santiago.", texts.get(1).trim());
		tapOpens(activity, "http://www.ca2015.com/en/news/1.html");
	}

	@Test
	public void instagramListsDateTitleTextAndTheLargerSecondImage() throws Exception {
		MainActivity activity = openFeed(FragmentType.INSTAGRAM_FRAGMENT);

		// An Instagram row shows the publication date, the author and the text.
		assertEquals(List.of("Sun, 11 Jun 2015 18:00:00 GMT", "@fan_santiago", "Photo 1 from the stands #CopaAmerica"),
				texts(row(activity, 0)));
		// Only the larger size is served, so each image shows only when the s600x600 one was fetched.
		waitUntil(activity, () -> {
			for (int i = 0; i < 3; i++) {
				if (((ImageView) row(activity, i).findViewById(R.id.ivImage)).getDrawable() == null) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void instagramItemWithoutASecondImageShowsNone() throws Exception {
		// Writes a copy of the Instagram feed with the first item's second image link removed, and
		// serves that folder.
		Path feed = Files.createDirectories(folder.getRoot().toPath().resolve("rss/tag")).resolve("CopaAmerica");
		Files.write(feed, Files.readString(Paths.get("stubs/data/rss/tag/CopaAmerica"))
				.replace("<a href=\"http://widget.websta.me/p/1\"><img src=\"http://widget.websta.me/media/s320x320/1.png\"></a>", "").getBytes());
		serve(folder.getRoot().toPath());
		MainActivity activity = openFeed(FragmentType.INSTAGRAM_FRAGMENT);
		// Leaves time for any image fetch, so a null drawable below means that no image was set.
		run(activity, 5);

		assertEquals("@fan_santiago", texts(row(activity, 0)).get(1));
		assertNull(((ImageView) row(activity, 0).findViewById(R.id.ivImage)).getDrawable());
	}

	@Test
	public void twitterListsTweetsAndOpensOne() throws Exception {
		MainActivity activity = openFeed(FragmentType.TWITTER_FRAGMENT);

		assertEquals("Kick-off in Santiago! Chile v Ecuador", texts(row(activity, 0)).get(0));
		tapOpens(activity, "https://twitter.com/CopaAmerica/status/601");
	}

	@Test
	public void youtubeListsEachVideoOnceOnEveryVisitAndOpensOne() throws Exception {
		MainActivity activity = launch();
		shadowOf(activity).clearNextStartedActivities();
		// Titles are cleared on each visit, so a second visit that lists any video twice fails the
		// comparison.
		List<String> titles = new ArrayList<>();
		for (int visit = 0; visit < 2; visit++) {
			openSection(activity, FragmentType.YOUTUBE_FRAGMENT);
			// The YouTube section starts YoutubeActivity instead of listing in place, and the test
			// waits for that start.
			waitUntil(activity, () -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
			YoutubeActivity videos = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
			ListView list = find(videos.getWindow().getDecorView(), ListView.class).get(0);
			titles.clear();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				titles.add(list.getAdapter().getItem(i).toString());
			}
			assertEquals(List.of("Chile v Ecuador highlights", "Mexico v Bolivia highlights", "Uruguay v Jamaica highlights"), titles);
			if (visit == 1) {
				// On the second visit, tapping the second video opens its watch url with
				// ACTION_VIEW.
				list.performItemClick(null, 1, 1);
				Intent video = shadowOf(videos).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, video.getAction());
				assertEquals("https://www.youtube.com/watch?v=vid002", video.getDataString());
			}
		}
	}

	@Test
	public void youtubeOfflineShowsTheMessageAndOpensNothing() throws Exception {
		MainActivity activity = launch();
		shadowOf(activity).clearNextStartedActivities();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the section shows its message and starts no activity.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		openSection(activity, FragmentType.YOUTUBE_FRAGMENT);
		run(activity, 5);

		assertEquals("Check your internet connection.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void feedThatCannotBeFetchedShowsItsError() throws Exception {
		// With the server stopped the news fetch fails, so a toast shows and the list never gets
		// an adapter.
		server.stop();
		MainActivity activity = launch();
		openSection(activity, FragmentType.NEWS_FRAGMENT);
		waitUntil(activity, () -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(list(activity).getAdapter());
	}

	@Test
	public void feedErrorAfterTheSectionWasLeftShowsNothing() throws Exception {
		server.stop();
		MainActivity activity = launch();
		openSection(activity, FragmentType.NEWS_FRAGMENT);
		// The section is left for History before the failure arrives, so no toast may show.
		pick(activity, FragmentType.HISTORY_FRAGMENT);
		run(activity, 10);

		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void heldImageIsSetAtOnceWithoutCallBack() throws Exception {
		MainActivity activity = launch();
		AtomicInteger finished = new AtomicInteger();
		RequestFinishedListener listener = new RequestFinishedListener() {
			@Override
			public void onRequestFinished() {
				finished.incrementAndGet();
			}

			@Override
			public boolean isTabEnabled() {
				return true;
			}
		};
		ImageLoader loader = new ImageLoader(activity);
		ImageView first = new ImageView(activity);
		ImageView second = new ImageView(activity);
		String url = "http://widget.websta.me/media/s600x600/1.png";

		// The first call fetches the image and calls the listener once. The second call, on
		// another view with the same url, must set the cached Bitmap at once and not call the
		// listener, which the later run confirms.
		loader.DisplayImage(url, first, listener);
		waitUntil(activity, () -> finished.get() == 1);
		loader.DisplayImage(url, second, listener);

		// Both views hold the same Bitmap object, taken from the memory cache.
		assertSame(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) second.getDrawable()).getBitmap());
		run(activity, 3);
		assertEquals(1, finished.get());
	}
}
