// Stand-in for Umeng analytics and its online-config server, which no served package holds. The
// online config is a JSON object read from the file that the system property umeng.online.config
// names; with none, or an unreadable one, nothing arrives, as when offline.
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static UmengOnlineConfigureListener listener;
	private static JSONObject config = new JSONObject();

	public static void updateOnlineConfig(Context context) {
		String file = System.getProperty("umeng.online.config", "");
		final JSONObject received;
		try {
			received = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.i(TAG, "updateOnlineConfig: no online config in \"" + file + "\"");
			return;
		}
		Log.i(TAG, "updateOnlineConfig: " + file);
		// Delivered later on the main thread, as from the server, so a listener set after this call
		// still receives it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				config = received;
				Log.i(TAG, "online config received: " + received);
				if (listener != null) listener.onDataReceived(received);
			}
		});
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
		listener = configureListener;
	}

	public static String getConfigParams(Context context, String key) {
		return config.optString(key, "");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume: session of " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause: session of " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "onEvent: " + event);
	}
}
