package com.zv.copa2015;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zv.copa2015.fragments.FragmentType;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the app as Android would, with the server stand-in running, opens the
 * drawer section named by -Dsection= (a FragmentType name), lets the main looper run until the
 * answers have come, prints the title and the texts on screen, and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner extends AppHarness {

	@Test
	public void run() throws Exception {
		MainActivity activity = launch();
		String section = System.getProperty("section", "");
		if (!section.isEmpty()) {
			openSection(activity, FragmentType.valueOf(section));
		}
		run(activity, 40);
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		View screen = activity.getWindow().getDecorView();
		for (String text : texts(screen)) {
			System.out.println("  " + text);
		}
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
