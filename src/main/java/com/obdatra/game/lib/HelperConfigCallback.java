/*
 * Config callback that, for a non-null config, saves it for the helper's activity, sets the
 * "umeng_updated" flag and then calls showAdBegin.
 */
package com.obdatra.game.lib;

import org.json.JSONObject;

final class HelperConfigCallback implements ConfigCallback
{
    private OnlineHelper helper;

    HelperConfigCallback(OnlineHelper helper)
    {
        this.helper = helper;
    }

    public final void onConfigReceived(JSONObject config)
    {
        // A null config does nothing, so showAdBegin is not called.
        if (config != null)
        {
            OnlineHelper.saveOnlineConfig(this.helper.activity, config);
            AppHelper.setFlagTrue(this.helper.activity, "umeng_updated", true);
            this.helper.showAdBegin();
        }
    }
}
