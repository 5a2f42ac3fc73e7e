/*
 * Runs ChapterActivity under Robolectric and checks several things: the HTML asset its WebView
 * loads, how next, previous and home move across chapters 0 to 6, and how a bookmark kept in the
 * "Bookmark" preferences leads a fresh start through MainActivity and ContentActivity back to the
 * saved chapter.
 */
package com.cylevex.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChapterActivityTest {

	private static Intent chapter(int chapterNo) {
		return new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("Chapter No", chapterNo);
	}

	/**
	 * setup() drives the activity through create, start, resume and visible, so its buttons and
	 * WebView are ready for clicks and reads.
	 */
	private static ChapterActivity open(Intent intent) {
		return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
	}

	/**
	 * Returns null when the WebView has never been asked to load a URL, which the missing-extras
	 * test relies on.
	 */
	private static String loaded(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.chapter_view)).getLastLoadedUrl();
	}

	/** Checks that the loaded page is an asset whose heading is the chapter's title. */
	private static void assertShows(ChapterActivity activity, int chapterNo) throws Exception {
		String asset = loaded(activity).replace("file:///android_asset/", "");
		try (InputStream in = activity.getAssets().open(asset)) {
			// The \\A delimiter matches only at the start of input, so next() returns the whole
			// file; the asset name is the failure message so a mismatch names the file.
			assertTrue(asset, new Scanner(in).useDelimiter("\\A").next().contains("<h1>" + activity.contents[chapterNo] + "</h1>"));
		}
	}

	private static SharedPreferences bookmark() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Bookmark", Activity.MODE_PRIVATE);
	}

	@Test
	public void loadsTheChapterAskedFor() throws Exception {
		ChapterActivity activity = open(chapter(3));
		assertEquals("file:///android_asset/the_light_helps_all.html", loaded(activity));
		assertShows(activity, 3);
	}

	@Test
	public void nextStepsToTheLastChapterWherePreviousEnablesItAgain() throws Exception {
		ChapterActivity activity = open(chapter(0));
		// Six clicks walk chapters 0 to 5, each of which must still offer next; chapter 6 is the
		// last and disables it.
		for (int chapterNo = 0; chapterNo < 6; chapterNo++) {
			assertShows(activity, chapterNo);
			assertTrue(activity.findViewById(R.id.next_button).isEnabled());
			activity.findViewById(R.id.next_button).performClick();
		}
		assertShows(activity, 6);
		assertFalse(activity.findViewById(R.id.next_button).isEnabled());
		activity.findViewById(R.id.previous_button).performClick();
		assertShows(activity, 5);
		assertTrue(activity.findViewById(R.id.next_button).isEnabled());
	}

	@Test
	public void previousOnTheFirstChapterFinishes() {
		ChapterActivity activity = open(chapter(0));
		activity.findViewById(R.id.previous_button).performClick();
		assertTrue(activity.isFinishing());
		// Leaving from chapter 0 this way must not store a bookmark.
		assertFalse(bookmark().contains("bookmark"));
	}

	@Test
	public void homeSavesABookmarkThatTheNextStartOpens() {
		ChapterActivity chapter = open(chapter(4));
		chapter.findViewById(R.id.home_button).performClick();
		assertTrue(chapter.isFinishing());
		assertEquals(4, bookmark().getInt("bookmark", -1));

		// A fresh start finds the bookmark: MainActivity forwards to ContentActivity, which
		// forwards straight to chapter 4 instead of waiting for a tap.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent contents = shadowOf(main).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), contents.getComponent().getClassName());
		ContentActivity content = Robolectric.buildActivity(ContentActivity.class, contents).setup().get();
		Intent reopened = shadowOf(content).getNextStartedActivity();
		assertEquals(ChapterActivity.class.getName(), reopened.getComponent().getClassName());
		assertEquals(4, reopened.getIntExtra("Chapter No", -1));

		assertEquals("file:///android_asset/light_heals.html", loaded(open(reopened)));
		// Opening the bookmarked chapter consumes the entry.
		assertFalse(bookmark().contains("bookmark"));
	}

	@Test
	public void rotationKeepsEachScreen() {
		Configuration landscape = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		for (ActivityController<? extends Activity> controller : new ActivityController<?>[] {
				Robolectric.buildActivity(MainActivity.class).setup(),
				Robolectric.buildActivity(ContentActivity.class).setup(),
				Robolectric.buildActivity(ChapterActivity.class, chapter(2)).setup()}) {
			Activity before = controller.get();
			controller.configurationChange(landscape);
			// Robolectric's configurationChange recreates an activity unless its manifest declares
			// that change as handled, so the same instance shows each screen keeps its state
			// through rotation.
			assertSame(before, controller.get());
		}
	}

	@Test
	public void missingExtrasLogAnErrorAndLoadNothing() {
		ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class).setup().get();
		// get(0) assumes the activity logs at least once under this tag, and the error must be the
		// first entry, not merely present.
		assertNull(loaded(activity));
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ChapterActivity").get(0).type);
	}
}
