/*
 * Checks the front page reached through the launcher intent: its image, its Next and Exit buttons,
 * where Next starts ContentActivity and Exit finishes, and the options menu with its single
 * Settings item.
 */
package com.cylevex.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity launch() {
		// Resolving through the package manager tests the manifest's launcher entry rather than
		// naming MainActivity directly.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cylevex.light");
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void launcherShowsFrontPageWithImageAndButtons() {
		MainActivity activity = launch();
		ImageView frontPage = activity.findViewById(R.id.front_page_view);
		assertEquals(View.VISIBLE, frontPage.getVisibility());
		// A non-null drawable shows the image resource really loaded, not just that the view is
		// visible.
		assertNotNull(frontPage.getDrawable());
		assertEquals("Next", ((Button) activity.findViewById(R.id.fp_next_button)).getText().toString());
		assertEquals("Exit", ((Button) activity.findViewById(R.id.fp_exit_button)).getText().toString());
		// Without a bookmark the front page stays.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void nextOpensContentsAndExitFinishes() {
		MainActivity activity = launch();
		activity.findViewById(R.id.fp_next_button).performClick();
		// The click is read back from the shadow's queue of started intents; nothing really
		// launches.
		assertEquals(ContentActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.fp_exit_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		// RoboMenu is a fake menu, so onCreateOptionsMenu can be called directly and its inflated
		// items counted; true means the menu is to be shown.
		Menu menu = new RoboMenu(RuntimeEnvironment.getApplication());
		assertTrue(launch().onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}
}
