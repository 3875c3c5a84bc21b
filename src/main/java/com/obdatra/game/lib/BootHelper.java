/*
 * Starts ServiceKeyguard whenever this receiver gets a broadcast, whatever the intent's action,
 * using the receiving context.
 */
package com.obdatra.game.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootHelper extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context,  ServiceKeyguard.class);
		service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(service);
    }
}
