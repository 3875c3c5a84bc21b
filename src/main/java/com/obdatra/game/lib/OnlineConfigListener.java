package com.obdatra.game.lib;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class OnlineConfigListener implements UmengOnlineConfigureListener
{
    public final void onDataReceived(JSONObject config)
    {
        // A null config leaves the stored config unchanged.
        if(config != null)
        {
            // Stored before the access calls, so the new config is already in place when they run.
            UmengOnlineUpdateDetector.onlineConfig = config;
            UmengOnlineUpdateDetector.access$300(true);
            UmengOnlineUpdateDetector.access$400(config);
        }

    }
}
