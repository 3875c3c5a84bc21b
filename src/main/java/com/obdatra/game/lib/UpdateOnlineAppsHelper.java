/*
 * Builds the enter, exit and top app lists from numbered string resources and keeps them, with an
 * icon cache, in static fields shared across screens. run reloads all three lists, then sends
 * messages 101, 102 and 103 to the optional handler, each only when its list is non-empty. Both
 * activities start run on a new thread, and the constructor also registers a callback with
 * UmengOnlineUpdateDetector.
 */
package com.obdatra.game.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.util.ArrayList;

public class UpdateOnlineAppsHelper implements Runnable {
	public static LruWeakCache imageCache = new LruWeakCache(10);

	public static ArrayList<AppInfo> enterApps = new ArrayList<AppInfo>();
	public static ArrayList<AppInfo> exitApps = new ArrayList<AppInfo>();
	public static ArrayList<AppInfo> topApps = new ArrayList<AppInfo>();

	private Context context;
	private Handler handler;

	public UpdateOnlineAppsHelper(Context applicationContext, Handler updateHandler) {
		// Only the application context is kept, so the worker thread holds no reference to the
		// calling activity.
		this.context = applicationContext.getApplicationContext();
		this.handler = updateHandler;
		UmengOnlineUpdateDetector.addCallback(this.context, new UpdateAppsCallback(this));
	}

	final void refreshAndNotify() {
		loadAllLists();
		if (handler != null) {
			if (enterApps.size() > 0) handler.sendEmptyMessage(101);
			if (exitApps.size() > 0) handler.sendEmptyMessage(102);
			if (topApps.size() > 0) handler.sendEmptyMessage(103);
		}
	}

	/**
	 * For i from 0 to length-1 it reads the strings prefix+i+"_name", "_des" and "_pkg", such as
	 * enter0_name; an entry missing any of them, or whose package is installed, is skipped. New
	 * entries are built in a separate list and swapped in by clear and addAll at the end.
	 */
	private void loadAppList(String prefix, int length, ArrayList<AppInfo> list, boolean cache) {
		AppInfo aItem;
		int nameId, despId, pkgId;
		String pkgName;
		ArrayList<AppInfo> temList = new ArrayList<AppInfo>();

		for (int i = 0; i < length; ++i) {
			nameId = AppHelper.getStringResId(context, prefix + i + "_name");
			despId = AppHelper.getStringResId(context, prefix + i + "_des");
			pkgId = AppHelper.getStringResId(context, prefix + i + "_pkg");
			
			pkgName = "";
			if(pkgId != 0) pkgName = context.getString(pkgId);
			
			if (nameId == 0 || despId == 0 || pkgId == 0 || AppHelper.isPackageInstalled(context, pkgName)) {
				continue;
			} else {
				aItem = new AppInfo(this);
				aItem.packageName = context.getString(pkgId);
				aItem.title = context.getString(nameId);
				aItem.iconUrl = aItem.packageName.replace(".", "_");
				aItem.description = context.getString(despId);
				temList.add(aItem);
				if (cache) {
					String iconKey = aItem.iconUrl;
					// Preloads the bundled icon drawable into the cache
					if (!iconKey.equals("") && imageCache.get(iconKey) == null) {
						String name = aItem.packageName.replace(".", "_");
						int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
						if (id != 0) {
							Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
							imageCache.put(iconKey, bmp);
						}
					}
				}
			}
		}

		list.clear();
		list.addAll(temList);
	}

	/**
	 * The lists nest, so this order matters: exitApps ends as enter then exit entries, and topApps
	 * as enter, exit, then top entries. With 2, 1 and 3 valid resources they hold 2, 3 and 6
	 * items.
	 */
	private synchronized void loadAllLists() {
		loadAppList("enter", 5, enterApps, false);
		loadAppList("exit", 5, exitApps, true);
		loadAppList("top", 10, topApps, true);

		exitApps.addAll(0, enterApps);
		topApps.addAll(0, exitApps);
	}

	public void run() {
		refreshAndNotify();
	}
}
