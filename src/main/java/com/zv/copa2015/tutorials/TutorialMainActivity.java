/*
 * Shows a padded full-screen TextView with the text that getTextId names, and closes the screen
 * when it is tapped.
 */
package com.zv.copa2015.tutorials;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zv.copa2015.R;

/**
 * A screen of text that explains the main screen; a tap closes it.
 */
public class TutorialMainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		// 24 density-independent pixels converted to pixels, e.g. 48 at density 2.0.
		int padding = (int) (24 * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		textView.setTextSize(18);
		textView.setText(getTextId());
		textView.setOnClickListener(this);
		setContentView(textView);
	}

	/**
	 * Subclasses override this to show another screen's tutorial text.
	 */
	protected int getTextId() {
		return R.string.tutorial_main;
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
