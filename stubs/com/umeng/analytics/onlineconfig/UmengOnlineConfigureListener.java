// Stand-in for Umeng's online-config listener, which no served package holds: what MobclickAgent
// hands the online config to.
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject config);
}
