/*
 * Config callback that saves each non-null config it receives through
 * OnlineHelper.saveOnlineConfig, using the context it was built with.
 */
package com.obdatra.game.lib;

import android.content.Context;

import org.json.JSONObject;

final class ContextConfigCallback implements ConfigCallback
{
    private final Context context;

    ContextConfigCallback(Context context)
    {
        this.context = context;
    }

    public final void onConfigReceived(JSONObject config)
    {
        // A null config is dropped and nothing is saved.
        if (config != null)
        {
            OnlineHelper.saveOnlineConfig(this.context, config);
        }
    }
}
