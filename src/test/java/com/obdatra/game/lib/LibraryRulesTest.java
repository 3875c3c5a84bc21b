/*
 * Checks three library rules outside any screen: LruWeakCache keeps the ten most recent values
 * plus any still referenced, UmengOnlineUpdateDetector ignores a duplicate callback, serves late
 * ones and forgets all on clear, and UpdateOnlineAppsHelper drops installed packages from its
 * lists.
 */
package com.obdatra.game.lib;

import static com.obdatra.game.lib.Host.app;
import static com.obdatra.game.lib.Host.config;
import static com.obdatra.game.lib.Host.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.obdatra.game.host.Start;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
	@Test
	public void imageCacheHoldsTheTenMostRecentAndAnyValueStillReferenced() throws Exception {
		LruWeakCache cache = new LruWeakCache(10);
		Object held = new Object();
		cache.put("held", held);
		for (int i = 0; i < 10; i++) cache.put("k" + i, new Object());
		// After k9, held has left the recent ten, leaving k0..k9; reading k0 moves it last, so
		// putting k10 pushes out k1.
		cache.get("k0");
		cache.put("k10", new Object());
		// gc is asked up to ten times, as one call need not clear k1's weak reference.
		for (int i = 0; i < 10 && cache.get("k1") != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(cache.get("k1"));
		assertNotNull(cache.get("k0"));
		assertSame(held, cache.get("held"));
	}

	@Test
	public void detectorIgnoresDuplicatesServesLateCallbacksAndForgetsOnClear() throws Exception {
		UmengOnlineUpdateDetector.clearAllCallback(app());
		config("{\"adtop\": \"1\"}");
		List<JSONObject> received = new ArrayList<>();
		ConfigCallback first = received::add;
		UmengOnlineUpdateDetector.addCallback(app(), first);
		UmengOnlineUpdateDetector.addCallback(app(), first);
		Start.settle();
		assertEquals(1, received.size());

		UmengOnlineUpdateDetector.addCallback(app(), received::add);
		// A callback added after the config has arrived gets it at once, without a settle.
		assertEquals(2, received.size());

		UmengOnlineUpdateDetector.clearAllCallback(app());
		config(null);
		UmengOnlineUpdateDetector.addCallback(app(), received::add);
		Start.settle();
		assertEquals(2, received.size());
	}

	@Test
	public void appListsSkipInstalledPackagesAndEmptySlots() {
		install("com.example.tankbattle");
		UmengOnlineUpdateDetector.clearAllCallback(app());
		new UpdateOnlineAppsHelper(app(), null).run();
		assertEquals(1, UpdateOnlineAppsHelper.enterApps.size());
		assertEquals("com.example.skyfighter", UpdateOnlineAppsHelper.enterApps.get(0).packageName);
		assertEquals(2, UpdateOnlineAppsHelper.exitApps.size());
		// Each list is one entry shorter than the 2, 3 and 4 that GameLaunchTest counts without
		// this install.
		assertEquals(3, UpdateOnlineAppsHelper.topApps.size());
	}
}
