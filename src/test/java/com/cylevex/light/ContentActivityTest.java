/*
 * Checks that the contents screen lists seven chapter titles, that both a list tap and the next
 * button start ChapterActivity with the matching "Chapter No" extra, and that previous finishes
 * the screen.
 */
package com.cylevex.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

	/**
	 * JUnit makes a new test instance per method, so each test gets its own freshly set-up
	 * activity.
	 */
	private final ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks a separate start;
	 * -1 marks a missing extra.
	 */
	private int startedChapter() {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChapterActivity.class.getName(), started.getComponent().getClassName());
		return started.getIntExtra("Chapter No", -1);
	}

	@Test
	public void listsSevenTitlesAndTapOpensThatChapter() {
		ListView list = activity.getListView();
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("The Author", list.getAdapter().getItem(0));
		assertEquals("Light Channels World Movement", list.getAdapter().getItem(6));
		list.performItemClick(null, 3, 3);
		assertEquals(3, startedChapter());
	}

	@Test
	public void nextOpensChapterZeroAndPreviousFinishes() {
		activity.findViewById(R.id.next_button02).performClick();
		assertEquals(0, startedChapter());
		activity.findViewById(R.id.previous_button02).performClick();
		assertTrue(activity.isFinishing());
	}
}
