// Stand-in for the Chartboost ad SDK, which no registry serves: it keeps the session and shows a
// plain interstitial only in the log.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final Chartboost shared = new Chartboost();
	private boolean interstitialShowing = false;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
		Log.i(TAG, "onCreate: " + activity.getClass().getSimpleName());
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart: " + activity.getClass().getSimpleName());
	}

	public void startSession() {
		Log.i(TAG, "startSession");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop: " + activity.getClass().getSimpleName());
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy: " + activity.getClass().getSimpleName());
		interstitialShowing = false;
	}

	public void showInterstitial() {
		interstitialShowing = true;
		Log.i(TAG, "showInterstitial: interstitial shown");
	}

	/** Closes a showing interstitial and says so; false when none shows. */
	public boolean onBackPressed() {
		if (!interstitialShowing) return false;
		interstitialShowing = false;
		Log.i(TAG, "onBackPressed: interstitial closed");
		return true;
	}
}
