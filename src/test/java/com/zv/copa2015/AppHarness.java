package com.zv.copa2015;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.utils.ZavlaTimer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * The host's part for the tests: the server stand-in, a new process for each test, the app's
 * launch, and the screen's frames while the main looper and the clock run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		// A new process starts with no countdown running.
		ZavlaTimer.stopTimer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Serves another data folder. */
	protected void serve(Path data) throws Exception {
		server.stop();
		server = StubServer.start(data);
	}

	protected static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the drawer, picks the section and lets its fragment be created. */
	protected static void openSection(MainActivity activity, FragmentType type) throws InterruptedException {
		((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
		run(activity, 5);
		pick(activity, type);
	}

	/** Picks the section in the drawer at once, before any answer that is on its way comes in. */
	protected static void pick(MainActivity activity, FragmentType type) {
		ListView drawer = (ListView) activity.findViewById(R.id.navigation_drawer);
		int position = type.getPosition();
		drawer.performItemClick(drawer.getChildAt(position), position, position);
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	/** Lets the main looper and the clock run for the given tenths of a second, drawing frames. */
	protected static void run(Activity activity, int tenths) throws InterruptedException {
		for (int i = 0; i < tenths; i++) {
			frame(activity);
		}
	}

	/** Runs until the condition holds, for ten seconds at most. */
	protected static void waitUntil(Activity activity, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			frame(activity);
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	private static void frame(Activity activity) throws InterruptedException {
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View screen = activity.getWindow().getDecorView();
		if (screen.getWidth() > 0) {
			screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	/** The views of the given class under the view, in order. */
	protected static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(find(group.getChildAt(i), type));
			}
		}
		return found;
	}

	/** The texts shown under the view, in order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts.addAll(texts(group.getChildAt(i)));
			}
		}
		return texts;
	}
}
