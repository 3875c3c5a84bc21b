/*
 * Broadcast receiver for a ServiceKeyguard. On screen-on or connectivity-change broadcasts, it
 * clears the online-config callbacks if the service has some pending, then runs the notifier's
 * check. On any other action, it asks OnlineHelper to refresh only the Umeng online config.
 */
package com.obdatra.game.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver
{
    private ServiceKeyguard service;

    private ScreenReceiver(ServiceKeyguard service)
    {
        super();
        this.service = service;
    }

    /**
     * Package-visible constructor; the byte argument only selects this overload and is not stored.
     */
    ScreenReceiver(ServiceKeyguard service, byte marker)
    {
        this(service);
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(!"android.intent.action.SCREEN_ON".equals(intent.getAction()) && !intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
        {
            OnlineHelper.onlyUpdateUmengOnlineConfig(this.service.getApplicationContext());
        }
        else
        {
            if(this.service.hasPendingCallbacks)
            {
                UmengOnlineUpdateDetector.clearAllCallback(this.service.getApplicationContext());
                // Reset so the callbacks are cleared only on the first such broadcast.
                this.service.hasPendingCallbacks = false;
            }

            this.service.notifier.checkAndNotify();
        }
    }
}
