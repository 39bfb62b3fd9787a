/*
 * Checks MainActivity under Robolectric, using Launch to install launcher apps and start the
 * activity. Before each test four apps are installed, then each test starts the activity afresh
 * and checks its grid, the app a tap starts, the launch count in shared preferences, or how back
 * behaves.
 */
package com.example.vmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.chartboost.sdk.Chartboost;
import com.garsatro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void installApps() {
		for (String label : new String[] { "Maps", "Camera", "Zoo", "Clock" }) {
			Launch.install(label);
		}
	}

	@Test
	public void gridShowsAppsSortedFourToARow() {
		MainActivity activity = Launch.start().get();
		assertEquals("Camera | Clock | Maps | VMenu", Launch.show(activity.mll.getChildAt(0)));
		assertEquals("Zoo | - | - | -", Launch.show(activity.mll.getChildAt(1)));
	}

	@Test
	public void twentyFourAppsFillSixRowsAndNoMore() {
		// Nineteen more apps, the four from installApps and the VMenu entry seen in the first test
		// make 24 slots, six full rows of four.
		for (int n = 10; n < 29; n++) {
			Launch.install("App" + n);
		}
		assertEquals(6, Launch.start().get().mll.getChildCount());
	}

	@Test
	public void tapOpensThatApp() {
		MainActivity activity = Launch.start().get();
		// The third slot of row zero holds Maps in the sorted order above, and Launch.install
		// named its package app.maps.
		activity.mll.getChildAt(0).findViewById(R.id.icon3).performClick();
		assertEquals("app.maps", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void every28thLaunchShowsAdsThatTakeTheFirstBack() {
		// This launch raises the stored 28 to 29 and shows the interstitial, so the first back
		// goes to the ad and only the second finishes.
		prefs().edit().putInt("add_vmenu1", 28).commit();
		MainActivity activity = Launch.start().get();
		assertEquals(29, prefs().getInt("add_vmenu1", 0));
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherLaunchesShowNoAdSoBackLeaves() {
		prefs().edit().putInt("add_vmenu1", 27).commit();
		MainActivity activity = Launch.start().get();
		assertEquals(28, prefs().getInt("add_vmenu1", 0));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyClosesTheAd() {
		ActivityController<MainActivity> controller = Launch.start();
		controller.pause().stop().destroy();
		assertFalse(Chartboost.sharedChartboost().onBackPressed());
	}

	/**
	 * The counter tests seed and read the launch count here, under the key add_vmenu1.
	 */
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Vertical_menu", Context.MODE_PRIVATE);
	}
}
