/*
 * Handler that reacts to message code 103 by building a new MoreAppsAdapter and setting it on
 * MoreAppsActivity's static list view. That adapter then reads the current topApps list; all other
 * codes are ignored.
 */
package com.obdatra.game.lib;

import android.os.Handler;
import android.os.Message;

final class MoreAppsHandler extends Handler
{
    private MoreAppsActivity activity;

    MoreAppsHandler(MoreAppsActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
            case 103:
            {
                // Runs on the looper of the thread that created the handler, which must be the UI
                // thread for these list view calls.
                this.activity.adapter = new MoreAppsAdapter(this.activity);
                MoreAppsActivity.gameListView.setAdapter(this.activity.adapter);
                MoreAppsActivity.gameListView.invalidate();
                return;
            }

            default:
                return;
        }
    }
}
