/*
 * Calls the methods that Unity reaches on the launched game, each with an empty string, and checks
 * the store pages, offer walls, rate prompt, exit dialog, share chooser and banner toggle they
 * produce, using Host's record of started activities and the stubs' log lines.
 */
package com.obdatra.game.mobile.tank.war;

import static com.obdatra.game.lib.Host.click;
import static com.obdatra.game.lib.Host.dialog;
import static com.obdatra.game.lib.Host.install;
import static com.obdatra.game.lib.Host.launch;
import static com.obdatra.game.lib.Host.logged;
import static com.obdatra.game.lib.Host.offline;
import static com.obdatra.game.lib.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obdatra.game.lib.AppHelper;
import com.obdatra.game.lib.MarketHelper;
import com.obdatra.game.lib.MoreAppsActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnityCallsTest {
	@Test
	public void showMoreMyAppOpensTheStoreAsTheSavedNameSays() throws Exception {
		UnityPlayerNativeActivity game = launch(null);
		// The saved moreappname picks the target: a package name opens its details page, "default"
		// searches the default publisher, and any other text searches a publisher of that name.
		String[][] cases = {
				{"com.example.tankbattle", "market://details?id=com.example.tankbattle"},
				{"default", "market://search?q=pub:Example Game Studio"},
				{"Other Studio", "market://search?q=pub:Other Studio"}};
		for (String[] each : cases) {
			AppHelper.setStringPref(game, "moreappname", each[0]);
			game.showMoreMyApp("");
			assertEquals(each[1], started());
		}
		// Once that package is installed its page is not opened; the call falls back to the
		// default publisher search.
		install("com.example.tankbattle");
		AppHelper.setStringPref(game, "moreappname", "com.example.tankbattle");
		game.showMoreMyApp("");
		assertEquals("market://search?q=pub:Example Game Studio", started());
	}

	@Test
	public void showAdTopAndShowAdDoneShowTheOfferWall() throws Exception {
		UnityPlayerNativeActivity game = launch(null);
		game.showAdTop("");
		game.showAdDone("");
		assertEquals(2, logged("MobileCore", "offer wall shown"));
	}

	@Test
	public void showRateOffersThreeButtonsThatEachStopThePrompt() throws Exception {
		UnityPlayerNativeActivity game = launch(null);
		for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
			// Wiping apprater undoes the rated flag, so each pass shows a fresh prompt.
			game.getSharedPreferences("apprater", 0).edit().clear().commit();
			game.showRate("");
			assertEquals("Rate this game", shadowOf(dialog()).getTitle());
			click(which);
			assertTrue(MarketHelper.isRated(game));
			// Unlike the exit prompt in OnlineHelperTest, this one leaves the game running.
			assertFalse(game.isFinishing());
		}
		assertEquals("market://details?id=com.obdatra.game.mobile.tank.war", started());
		// Only the positive button, on the first pass, opened the store.
		assertNull(started());

		int shown = ShadowDialog.getShownDialogs().size();
		game.showRate("");
		game.getSharedPreferences("apprater", 0).edit().clear().commit();
		offline();
		// Neither an already rated game nor, after clearing, an offline one gets a prompt, so the
		// count of shown dialogs stays the same.
		game.showRate("");
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void showAdBackToMainShowsAnAdThenTheRatePromptAfterTwoMinutes() throws Exception {
		UnityPlayerNativeActivity game = launch(null);
		game.showAdBackToMain("");
		assertEquals(1, logged("MobileCore", "offer wall shown"));
		assertNull(dialog());

		// The play time is measured with the JVM's own clock, so the last resume is moved back.
		Field resumedAt = UnityPlayerNativeActivity.class.getDeclaredField("mBeginPlayTime");
		resumedAt.setAccessible(true);
		// 121000 ms is two minutes and one second, just past the two-minute mark; the field is
		// static, hence the null target.
		resumedAt.set(null, System.currentTimeMillis() - 121000);
		game.showAdBackToMain("");
		assertEquals("Rate this game", shadowOf(dialog()).getTitle());
		// The count stays at one: this time the rate prompt replaced the offer wall.
		assertEquals(1, logged("MobileCore", "offer wall shown"));
	}

	@Test
	public void exitDialogListsAppsOpensMoreAndExitsAfterTheOfferWall() throws Exception {
		UnityPlayerNativeActivity game = launch(null);
		game.showOnMainBackClick("");
		assertEquals("Featured games", shadowOf(dialog()).getTitle());
		ListView list = shadowOf(dialog()).getView().findViewById(AppHelper.getIdResId(game, "layout"));
		// Three rows, one per entry of the exit list; the last opens its store page.
		assertEquals(3, list.getAdapter().getCount());
		list.getAdapter().getView(2, null, list).performClick();
		assertEquals("market://details?id=com.example.seapatrol", started());
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(MoreAppsActivity.class.getName(), started());

		game.showOnMainBackClick("");
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
		assertFalse(game.isFinishing());

		game.showOnMainBackClick("");
		// Host.click idles the main looper, so the stub's posted close of the offer wall runs and
		// the game finishes after it.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, logged("MobileCore", "offer wall shown"));
		assertTrue(game.isFinishing());

		UnityPlayerNativeActivity offlineGame = launch(null);
		// Offline, the same call finishes the game directly.
		offline();
		offlineGame.showOnMainBackClick("");
		assertTrue(offlineGame.isFinishing());
	}

	@Test
	public void shareOffersThisAppsTitleAndStoreLink() throws Exception {
		UnityPlayerNativeActivity game = launch(null);
		game.share("");
		// share starts a chooser that wraps the ACTION_SEND intent carrying the text.
		Intent chooser = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("[Tank War]"));
		assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.obdatra.game.mobile.tank.war"));
	}

	@Test
	public void hideAdmobAndShowAdmobToggleTheBanner() throws Exception {
		UnityPlayerNativeActivity game = launch(null);
		game.hideAdmob("");
		// GONE, not INVISIBLE, so the hidden banner takes no space in its layer.
		assertEquals(View.GONE, game.adView.getVisibility());
		game.showAdmob("");
		assertEquals(View.VISIBLE, game.adView.getVisibility());
	}
}
