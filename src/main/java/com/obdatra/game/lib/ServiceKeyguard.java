package com.obdatra.game.lib;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Background service started by the game and by BootHelper. Its ScreenReceiver hears screen-on,
 * connectivity changes and unlocks.
 */
public class ServiceKeyguard extends Service {
	boolean hasPendingCallbacks = false;
	RecommendNotifier notifier;
	private ScreenReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notifier = new RecommendNotifier(this);
		// Fetches the online params that the notifier reads; ScreenReceiver clears this callback once.
		OnlineHelper.onlyUpdateUmengOnlineConfig(getApplicationContext());
		hasPendingCallbacks = true;

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction(Intent.ACTION_USER_PRESENT);
		receiver = new ScreenReceiver(this, (byte) 0);
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
