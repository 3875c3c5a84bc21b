/*
 * Config callback that asks the apps helper to refresh and notify when a non-null config arrives;
 * null configs are ignored.
 */
package com.obdatra.game.lib;

import org.json.JSONObject;

final class UpdateAppsCallback implements ConfigCallback
{
    private UpdateOnlineAppsHelper helper;

    UpdateAppsCallback(UpdateOnlineAppsHelper helper)
    {
        this.helper = helper;
    }

    public final void onConfigReceived(JSONObject config)
    {
        if(config != null) {
            this.helper.refreshAndNotify();
        }
    }
}
