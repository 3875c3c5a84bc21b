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
            // Stored before the callbacks run, so the new config is already in place for them.
            UmengOnlineUpdateDetector.onlineConfig = config;
            UmengOnlineUpdateDetector.initialized = true;
            UmengOnlineUpdateDetector.notifyCallbacks(config);
        }

    }
}
