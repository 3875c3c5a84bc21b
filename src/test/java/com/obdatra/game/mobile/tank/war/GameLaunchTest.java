/*
 * Launches the tank game through Host.launch and checks what the start does: a UnityPlayer under a
 * top-centred banner layer, the started service, the app lists, one interstitial and a Chartboost
 * session; then the begin dialog's one offer per app, which online-config keys are saved, and that
 * lifecycle and input reach the UnityPlayer, counted in the stubs' log lines.
 */
package com.obdatra.game.mobile.tank.war;

import static com.obdatra.game.lib.Host.app;
import static com.obdatra.game.lib.Host.click;
import static com.obdatra.game.lib.Host.dialog;
import static com.obdatra.game.lib.Host.launch;
import static com.obdatra.game.lib.Host.logged;
import static com.obdatra.game.lib.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatra.game.lib.AppHelper;
import com.obdatra.game.lib.ServiceKeyguard;
import com.obdatra.game.lib.UpdateOnlineAppsHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {
	@Test
	public void launchShowsUnityBannerAndInterstitialAndStartsTheService() throws Exception {
		// With null no online config arrives, and the lists below then hold 2, 3 and 4 entries.
		UnityPlayerNativeActivity game = launch(null);

		assertFalse(game.isFinishing());
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		LinearLayout bannerLayer = (LinearLayout) content.getChildAt(1);
		// The banner layer's first child is the game's own adView field, the same view that
		// hideAdmob and showAdmob toggle in UnityCallsTest.
		assertSame(game.adView, bannerLayer.getChildAt(0));
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, bannerLayer.getGravity());
		assertEquals(ServiceKeyguard.class.getName(),
				shadowOf(game.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(2, UpdateOnlineAppsHelper.enterApps.size());
		assertEquals(3, UpdateOnlineAppsHelper.exitApps.size());
		assertEquals(4, UpdateOnlineAppsHelper.topApps.size());
		// Only show logs "interstitial shown"; the stub's load line reads "interstitial loaded",
		// so one here means exactly one show.
		assertEquals(1, logged("InterstitialAd", "interstitial shown"));
		assertEquals(1, logged("Chartboost", "startSession"));
	}

	@Test
	public void beginDialogOffersEachNewAppOnceAndPlayOpensItsPage() throws Exception {
		UnityPlayerNativeActivity game = launch("{}");
		AlertDialog begin = dialog();
		assertEquals("Tank Battle", shadowOf(begin).getTitle());
		TextView text = shadowOf(begin).getView().findViewById(AppHelper.getIdResId(game, "textview"));
		assertEquals("Command a tank squad in short battles.", text.getText().toString());
		click(DialogInterface.BUTTON_POSITIVE);
		// The shown package is appended with a leading ';' whichever button is pressed, as the
		// second launch below shows.
		assertEquals(";com.example.tankbattle", AppHelper.getStringPref(game, "haveshowedapp", ""));
		assertEquals("market://details?id=com.example.tankbattle", started());

		launch("{}");
		// Tank Battle is already in haveshowedapp, so the next entry of the two-entry enter list
		// is offered.
		assertEquals("Sky Fighter", shadowOf(dialog()).getTitle());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(";com.example.tankbattle;com.example.skyfighter", AppHelper.getStringPref(game, "haveshowedapp", ""));
		assertNull(started());

		int shown = ShadowDialog.getShownDialogs().size();
		// Both enter apps have now been shown, so this launch adds no dialog.
		launch("{}");
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void onlineConfigSavesOnlyTheKeysPresent() throws Exception {
		launch("{\"moreappname\": \"Other Studio\", \"adtop\": \"5\", \"unrelated\": \"x\"}");

		SharedPreferences prefs = app().getSharedPreferences("apprater", 0);
		assertEquals("Other Studio", prefs.getString("moreappname", null));
		assertEquals("5", prefs.getString("adtop", null));
		// adbegin was absent from the config, so no default is written for it, and an unknown key
		// is dropped.
		assertFalse(prefs.contains("adbegin"));
		assertFalse(prefs.contains("unrelated"));
		assertTrue(prefs.getBoolean("umeng_updated", false));
	}

	@Test
	public void lifecycleAndInputReachTheUnityPlayer() throws Exception {
		// setup runs create, start, postCreate, resume and visible, so its resume counts toward
		// the totals below.
		ActivityController<UnityPlayerNativeActivity> controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		UnityPlayerNativeActivity game = controller.get();

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(1, logged("UnityPlayer", "KeyEvent"));
		assertEquals(1, logged("UnityPlayer", "MotionEvent"));

		controller.windowFocusChanged(true).configurationChange(new Configuration()).pause().resume().pause().stop().destroy();
		assertEquals(1, logged("UnityPlayer", "windowFocusChanged: true"));
		assertEquals(1, logged("UnityPlayer", "configurationChanged"));
		// Two pauses are the two pause calls; two resumes are setup's and the one between them;
		// MobclickAgent's onPause likewise counts two.
		assertEquals(2, logged("UnityPlayer", "pause"));
		assertEquals(2, logged("UnityPlayer", "resume"));
		assertEquals(1, logged("UnityPlayer", "quit"));
		assertEquals(1, logged("AdView", "destroy"));
		assertEquals(1, logged("Chartboost", "onDestroy"));
		assertEquals(2, logged("MobclickAgent", "onPause"));
	}
}
