/*
 * Callback that receives a JSON config object when one arrives.
 */
package com.obdatra.game.lib;

import org.json.JSONObject;

public interface ConfigCallback
{
    void onConfigReceived(JSONObject config);
}
