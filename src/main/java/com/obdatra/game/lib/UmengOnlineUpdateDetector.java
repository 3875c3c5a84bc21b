package com.obdatra.game.lib;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Static registry shared by every screen. Callbacks stay registered until clearAllCallback, or
 * until the OnlineHelper that added one is destroyed.
 */
public class UmengOnlineUpdateDetector {
	static boolean initialized = false;
	static JSONObject onlineConfig = null;
	static ArrayList<ConfigCallback> callbacks = new ArrayList<ConfigCallback>();
	
	public static void addCallback(final Context context, final ConfigCallback callback) {
		Context application = context.getApplicationContext();
		
		// Adding the same callback twice is logged and ignored.
		if (callbacks.contains(callback)) {
			Log.w("UmengOnlineUpdateDetector", "Duplicated registerCallback:" + callback);
			return;
		}
		callbacks.add(callback);
		
		// A late registrant receives the cached config at once.
		if (initialized && onlineConfig != null) callback.onConfigReceived(onlineConfig);
		
		// The fetch and the listener are set up only when the list goes from empty to one entry.
		if (callbacks.size() == 1) {
			// first registration
			MobclickAgent.updateOnlineConfig(application);
			MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener());
		}
	}
	
	// Hands the received online config to every registered callback
	static void notifyCallbacks(JSONObject config) {
		for (int i = 0; i < callbacks.size(); i++) {
			callbacks.get(i).onConfigReceived(config);
		}
	}
	
	public static void clearAllCallback(Context context) {
		callbacks.clear();
		onlineConfig = null;
		initialized = false;
	}
}
