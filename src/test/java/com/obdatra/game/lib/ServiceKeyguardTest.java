/*
 * Tests the background service and its notifier: a screen-on broadcast posts one store notice for
 * an online-config app, an unlock fetches the config again, boot starts the service, and the
 * notifier holds back until enough hours since first open and a late enough hour, skipping unfit
 * entries. Local time is set through the JVM default zone, which is restored after each test.
 */
package com.obdatra.game.lib;

import static com.obdatra.game.lib.Host.app;
import static com.obdatra.game.lib.Host.config;
import static com.obdatra.game.lib.Host.install;
import static com.obdatra.game.lib.Host.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obdatra.game.host.Start;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceKeyguardTest {
	private static final long HOUR = 3600000L;
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** The notifier reads the hour from java.util.Calendar, so the zone makes it half past this hour. */
	private static void localTime(int hour) {
		// Example: at 10:00 UTC utcMinutes is 600, so hour 22 gives an offset of 1320 + 30 - 600 =
		// 750 minutes and the local clock reads 22:30; floorMod keeps a negative result within one
		// day.
		int utcMinutes = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
		TimeZone.setDefault(new SimpleTimeZone(Math.floorMod(hour * 60 + 30 - utcMinutes, 24 * 60) * 60000, "test"));
	}

	private static List<Notification> notices() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static void broadcast(String action) throws Exception {
		app().sendBroadcast(new Intent(action));
		Start.settle();
	}

	@Test
	public void screenOnPostsOneStoreNoticeAndUnlockSavesTheConfig() throws Exception {
		launch("{\"pu0\": \"com.example.citybuilder;City Builder;Build a city.\", \"pu1\": \"com.example.farm;Farm;Grow crops.\"}");
		// Robolectric only records the started service's intent, so the service is created here
		// from it to register its receiver.
		Robolectric.buildService(ServiceKeyguard.class, shadowOf(app()).getNextStartedService()).create();
		Start.settle();
		// 21 hours since first open and 22:30 local time pass both waits that the last test
		// probes.
		AppHelper.setLongPref(app(), "puad_FirstOpenTime", System.currentTimeMillis() - 21 * HOUR);
		localTime(22);

		broadcast(Intent.ACTION_SCREEN_ON);
		assertEquals(1, notices().size());
		Notification notice = notices().get(0);
		assertEquals("City Builder", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("market://details?id=com.example.citybuilder", shadowOf(notice.contentIntent).getSavedIntent().getDataString());
		// The posted package is recorded in the clicked map, which the last test shows makes later
		// notices skip it.
		assertTrue(AppHelper.getStringPref(app(), "pu_ad_hasclickedmap", "").contains("com.example.citybuilder"));

		broadcast("android.net.conn.CONNECTIVITY_CHANGE");
		assertEquals(1, notices().size());

		config("{\"adtop\": \"7\"}");
		// The unlock fetches the online config again, so adtop from the config set just above
		// reaches the prefs.
		broadcast(Intent.ACTION_USER_PRESENT);
		assertEquals("7", AppHelper.getStringPref(app(), "adtop", ""));
	}

	@Test
	public void bootStartsTheService() throws Exception {
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(ServiceKeyguard.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void noticeWaitsForTwentyHoursAndTheEveningAndSkipsShortRecordedAndInstalledEntries() throws Exception {
		config("{\"pu0\": \"com.example.short;Short\", \"pu1\": \"com.example.recorded;Recorded;r\","
				+ " \"pu2\": \"com.example.installed;Installed;i\", \"pu3\": \"com.example.citybuilder;City Builder;c\"}");
		UmengOnlineUpdateDetector.clearAllCallback(app());
		OnlineHelper.onlyUpdateUmengOnlineConfig(app());
		Start.settle();
		AppHelper.setStringPref(app(), "pu_ad_hasclickedmap", ";com.example.recorded");
		install("com.example.installed");
		RecommendNotifier notifier = new RecommendNotifier(app());

		localTime(22);
		AppHelper.setLongPref(app(), "puad_FirstOpenTime", System.currentTimeMillis() - 19 * HOUR);
		// 19 hours since first open is too soon even at 22:30, and 21 hours at 20:30 is too early
		// in the day, so neither call posts.
		notifier.checkAndNotify();
		AppHelper.setLongPref(app(), "puad_FirstOpenTime", System.currentTimeMillis() - 21 * HOUR);
		localTime(20);
		notifier.checkAndNotify();
		assertEquals(0, notices().size());

		localTime(22);
		notifier.checkAndNotify();
		assertEquals(1, notices().size());
		assertEquals("City Builder", notices().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}
}
