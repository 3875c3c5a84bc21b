// Stand-in for the MobileCore ad SDK, which no registry serves: the offer wall "shows" in the log
// and closes at once, telling the given callback on the main thread.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MobileCore {
	private static final String TAG = "MobileCore";

	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { OFFERWALL }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		Log.i(TAG, "init: " + logType);
	}

	public static void showOfferWall(Activity activity, final CallbackResponse callback) {
		Log.i(TAG, "showOfferWall: offer wall shown");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "offer wall closed");
				if (callback != null) callback.onConfirmation(CallbackResponse.TYPE.CLOSED);
			}
		});
	}
}
