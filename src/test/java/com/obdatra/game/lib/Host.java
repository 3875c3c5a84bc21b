package com.obdatra.game.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obdatra.game.host.Start;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** What the tests of both programs share: the phone's side of each job. */
public final class Host {
	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the program from its launcher intent, with this online config (null: none arrives). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(String onlineConfig) throws Exception {
		config(onlineConfig);
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		Start.settle();
		return activity;
	}

	public static void config(String onlineConfig) throws Exception {
		if (onlineConfig == null) {
			System.clearProperty("umeng.online.config");
			return;
		}
		File file = File.createTempFile("online-config", ".json");
		file.deleteOnExit();
		Files.writeString(file.toPath(), onlineConfig);
		System.setProperty("umeng.online.config", file.getPath());
	}

	public static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the dialog last shown, as a tap would. */
	public static void click(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The data of the next activity started, or its class when it has none. */
	public static String started() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) return null;
		return intent.getData() != null ? intent.getDataString() : intent.getComponent().getClassName();
	}

	/** How many log lines of this tag hold this text. */
	public static long logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
	}

	public static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	public static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}
}
