/*
 * Launches the demo program through Host.launch with an empty online config and checks its first
 * screen: a LinearLayout as content, a started ServiceKeyguard and the begin dialog, and that a
 * back press then opens the exit dialog rather than finishing.
 */
package com.obdatra.game.lib;

import static com.obdatra.game.lib.Host.dialog;
import static com.obdatra.game.lib.Host.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
	@Test
	public void demoShowsItsLayoutAndBeginDialogAndBackOpensTheExitDialog() throws Exception {
		DemoActivity demo = launch("{}");

		assertFalse(demo.isFinishing());
		assertTrue(((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
		assertEquals(ServiceKeyguard.class.getName(),
				shadowOf(demo.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals("Tank Battle", shadowOf(dialog()).getTitle());

		dialog().dismiss();
		demo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		demo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Host.dialog returns the latest dialog shown, so this title proves the back press opened
		// a new one after the dismissed begin dialog.
		assertEquals("Featured games", shadowOf(dialog()).getTitle());
		assertTrue(dialog().isShowing());
		assertFalse(demo.isFinishing());
	}
}
