/*
 * Drives MarketHelper and OnlineHelper from a bare Activity: the rate prompt on exit, the
 * Chartboost interstitial on exit and the double exit, each judged by whether the caller finishes.
 */
package com.obdatra.game.lib;

import static com.obdatra.game.lib.Host.click;
import static com.obdatra.game.lib.Host.logged;
import static com.obdatra.game.lib.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library's calls that a caller app makes and no screen of the two programs does. */
@RunWith(RobolectricTestRunner.class)
public class OnlineHelperTest {
	private static Activity caller() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void exitRatePromptStoresTheChoiceAndFinishes() {
		for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
			Activity caller = caller();
			// Clearing the apprater prefs undoes the rated flag the last pass set, so each button
			// gets a fresh prompt.
			caller.getSharedPreferences("apprater", 0).edit().clear().commit();
			MarketHelper.app_launched(caller);
			assertTrue(MarketHelper.showRateDialogIfNecessary(caller));
			click(which);
			assertTrue(MarketHelper.isRated(caller));
			assertTrue(caller.isFinishing());
		}
		assertEquals("market://details?id=com.obdatra.game.mobile.tank.war", started());
		// Of the three buttons only the positive one, on the first pass, started an activity.
		assertNull(started());
		assertEquals(1, logged("MobclickAgent", "clickrate_exit"));
	}

	@Test
	public void chartBoostOnExitFinishesUnlessTheInterstitialTakesTheBackPress() {
		Activity caller = caller();
		OnlineHelper helper = new OnlineHelper(caller, -1, null, false);
		helper.showChartBoost();
		// The stub's onBackPressed closes the interstitial that showChartBoost opened and returns
		// true, so this exit is taken by the ad.
		helper.showChartBoostOnExit();
		assertFalse(caller.isFinishing());
		helper.showChartBoostOnExit();
		assertTrue(caller.isFinishing());
	}

	@Test
	public void secondExitWithoutAResumeBetweenFinishes() {
		Activity caller = caller();
		OnlineHelper helper = new OnlineHelper(caller, -1, null, false);
		helper.showAdExit(false);
		helper.onResume();
		// onResume resets the count, so this is a first exit again and the caller stays; only the
		// next one finishes it.
		helper.showAdExit(false);
		assertFalse(caller.isFinishing());
		helper.showAdExit(false);
		assertTrue(caller.isFinishing());
	}
}
