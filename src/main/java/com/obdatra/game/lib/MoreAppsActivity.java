package com.obdatra.game.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

/**
 * Screen that lists promoted apps: it finds the gamelist view, stored in a static field, and
 * starts a background refresh whose list messages go to its handler.
 */
public class MoreAppsActivity extends Activity {
	MoreAppsAdapter adapter;

	private Handler updateHandler = new MoreAppsHandler(this);
	
	static ListView gameListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppHelper.getLayoutResId(MoreAppsActivity.this, "gmoreapp_list_activity"));
		gameListView = (ListView) findViewById(AppHelper.getIdResId(this, "gamelist"));
		
		UmengOnlineUpdateDetector.clearAllCallback(this);
		UpdateOnlineAppsHelper helper = new UpdateOnlineAppsHelper(MoreAppsActivity.this, updateHandler);
		new Thread(helper).start();
	}
}
