/*
 * Sample activity that wires the library together: onCreate starts a background refresh of the app
 * lists, starts the service through MAD_Activity, then creates an OnlineHelper and tries the begin
 * dialog. Each lifecycle callback forwards to that helper, and a back press opens the exit dialog
 * instead of closing.
 */
package com.obdatra.game.lib;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

public class DemoActivity extends MAD_Activity {
	private OnlineHelper onlineHelper;
	
	private static String[] DM2 = {"YOUR", "MOBILECORE", "DEVHASH"};
	
	static {
		// The MobileCore id is assembled from pieces at class load time
		String[] DM1 = {"1", "2", "4"};
		AD_ID_MOBILECORE = (Integer.valueOf(DM1[0])+Integer.valueOf(DM1[1])+DM2[0]+DM2[1]+DM2[2]+(Integer.valueOf(DM1[2])-Integer.valueOf(DM1[0])));
		
		PKG_NAME = "com.obdatra.game.lib";
		PUBLISHER_NAME = "Example Publisher";
	}
	  
	public void onBackPressed() {
		onlineHelper.showAdExit(true);
	}

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		MarketHelper.app_launched(this);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		setContentView(R.layout.gmyadtest_activity);
		// The activity closes itself under any package name other than PKG_NAME; the steps below
		// still run, because finish only schedules the close.
		if(!getPackageName().equals(PKG_NAME)) finish();
		
		// Clearing the shared registry first means the helpers registered next start fresh, and
		// the first of them triggers a new online config fetch.
		UmengOnlineUpdateDetector.clearAllCallback(this);
		UpdateOnlineAppsHelper helper = new UpdateOnlineAppsHelper(this, null);
		new Thread(helper).start();
		
		MAD_Activity.startService(DemoActivity.this);
		
		onlineHelper = new OnlineHelper(this, -1, new Handler(), true);
		onlineHelper.showAdBegin();
	}
	protected void onDestroy() {
		super.onDestroy();
		onlineHelper.onDestroy();
	}
	protected void onPause() {
		super.onPause();
		onlineHelper.onPause();
		
		MobclickAgent.onPause(this);
	}
	protected void onResume() {
		super.onResume();
		onlineHelper.onResume();
		
		MobclickAgent.onResume(this);
	}
	protected void onStart() {
		super.onStart();
		onlineHelper.onStart();
	}
	protected void onStop() {
		super.onStop();
		onlineHelper.onStop();
	}
}
