package com.obdatra.game.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the library's screens. The launcher activities set these ids in their static blocks;
 * OnlineHelper and MarketHelper read them.
 */
public class MAD_Activity extends Activity {
	public static String AD_ID_MOBILECORE = "";
	public static String PKG_NAME = "";
	public static String PUBLISHER_NAME = "";
	public static String ADMOB_BANNER = "";
	public static String CHARTBOOST_AppId = "";
	public static String CHARTBOOST_AppSignature = "";

	public static void startService(Context context) {
		context.startService(new Intent(context, ServiceKeyguard.class));
	}
}
