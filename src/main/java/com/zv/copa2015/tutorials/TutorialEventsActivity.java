package com.zv.copa2015.tutorials;

import com.zv.copa2015.R;

/**
 * A screen of text that explains the matches screen; a tap closes it.
 */
public class TutorialEventsActivity extends TutorialMainActivity {

	@Override
	protected int getTextId() {
		return R.string.tutorial_events;
	}
}
