/*
 * Builds MoreAppsActivity on its own, with no launch, and checks that its list shows four rows and
 * that clicking a row opens that app's page in the market scheme.
 */
package com.obdatra.game.lib;

import static com.obdatra.game.lib.Host.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatra.game.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {
	@Test
	public void listsEnterExitAndTopAppsAndARowOpensItsPage() throws Exception {
		MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
		Start.settle();

		ListView list = more.findViewById(AppHelper.getIdResId(more, "gamelist"));
		assertEquals(4, list.getAdapter().getCount());
		// getView builds row 3, the last, as the list would, so the click below reaches that row's
		// own listener.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("Desert Rally", ((TextView) row.findViewById(AppHelper.getIdResId(more, "game_name"))).getText().toString());
		row.performClick();
		assertEquals("market://details?id=com.example.desertrally", started());
	}
}
