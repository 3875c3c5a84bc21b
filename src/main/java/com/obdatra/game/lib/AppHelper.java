/*
 * Static helpers shared by the library: they test network state, look up resource ids by name,
 * read and write the private "apprater" preferences file, check whether a package is installed,
 * and fetch app icons. Writes go through getPrefsEditor and commit synchronously, and
 * MarketHelper.isRated reads the same file, so a key written here is visible there. loadBitmap,
 * the only instance method, reads and fills the static image cache held by UpdateOnlineAppsHelper.
 */
package com.obdatra.game.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

public class AppHelper {
	public AppHelper() {
	}
	  
	/**
	 * Every setter gets its editor here, so this file name must match the one the getters open.
	 */
	private static SharedPreferences.Editor getPrefsEditor(Context mContext) {
		return mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
	  }
	  
	/**
	 * Wi-Fi is checked first and mobile only while status is still 0, so status ends as 1 for
	 * Wi-Fi, 2 for mobile or 0 for neither; a CONNECTING state also counts, and only status 0
	 * gives false.
	 */
	public static boolean isNetworkConnected(Context mContext) {
		ConnectivityManager cmManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = cmManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mMobile = cmManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		int status = 0;
		if (mWifi != null) {
			NetworkInfo.State networkStatus = mWifi.getState();
			if (networkStatus == NetworkInfo.State.CONNECTED || networkStatus == NetworkInfo.State.CONNECTING) {
				status = 1;
			}
		}
		if (mMobile != null && status == 0) {
			NetworkInfo.State networkStatus = mMobile.getState();
			if (networkStatus == NetworkInfo.State.CONNECTED || networkStatus == NetworkInfo.State.CONNECTING) {
				status = 2;
			}
		}
		if (status == 0) {
			return false;
		} else
			return true;
	}
	/**
	 * These lookups return 0 when the app's own package has no resource of that name and type, and
	 * callers such as loadAppList treat 0 as absent.
	 */
	public static int getStringResId(Context c, String name){
		return c.getResources().getIdentifier(name, "string", c.getPackageName());
	}
	public static int getLayoutResId(Context c, String name){
		return c.getResources().getIdentifier(name, "layout", c.getPackageName());
	}
	public static int getIdResId(Context c, String name){
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}
	  /**
	   * A missing key returns defaultValue without calling getLong.
	   */
	  public static long getLongPref(Context mContext, String key, long defaultValue) {
	    SharedPreferences settings = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
	    if (settings.contains(key)) {
	      return settings.getLong(key,defaultValue);
	    }
	    return defaultValue;
	  }
	  
	  public static void setLongPref(Context mContext, String key, long value) {
	    SharedPreferences.Editor editor = getPrefsEditor(mContext);
	    editor.putLong(key, value);
	    editor.commit();
	  }
	  
	  public static String getStringPref(Context mContext, String key, String defaultValue) {
	    SharedPreferences settings = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
	    if (settings.contains(key)) {
	      return settings.getString(key,defaultValue);
	    }
	    return defaultValue;
	  }
	  
	  public static void setStringPref(Context mContext, String key, String value) {
	    SharedPreferences.Editor editor = getPrefsEditor(mContext);
	    editor.putString(key, value);
	    editor.commit();
	  }

	  /**
	   * Stores true under key and commits; saveOnlineConfig uses it to set the "umeng_updated"
	   * flag.
	   */
	  public static void setFlagTrue(Context mContext, String key, boolean value) {
	    SharedPreferences.Editor editor = getPrefsEditor(mContext);
	    editor.putBoolean(key, true);
	    editor.commit();	  
	  }
	  
	  /**
	   * A package the manager cannot resolve throws NameNotFoundException, which becomes false;
	   * the returned PackageInfo is discarded.
	   */
	  public static boolean isPackageInstalled(Context context, String packageName){
		    PackageManager pm = context.getPackageManager();
		    boolean installed = false;
		    try {
		    	pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		       installed = true;
		    } catch (PackageManager.NameNotFoundException e) {
		       installed = false;
		    }
		    
		    return installed;
		}
		
		/**
		 * Returns the cached bitmap for url when there is one; otherwise it turns the package name
		 * into a drawable name, for example com.a.b into com_a_b, decodes that bundled drawable
		 * and caches it under url. Returns null when neither source has an image.
		 */
		public final Bitmap loadBitmap(Context context, String packageName, String url, ImageView image, ImageLoadCallback callback){
			Bitmap bmp = null;
			if(url.equals("")) return bmp;
			
			if(UpdateOnlineAppsHelper.imageCache.get(url) != null) {
				bmp = (Bitmap)UpdateOnlineAppsHelper.imageCache.get(url);
				if(bmp != null) return bmp;
			}
			
			new ImageHandler(this, callback, image);
			
			int id = 0;
			String name = packageName.replace(".", "_");
			id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (id != 0) {
				bmp = BitmapFactory.decodeResource(context.getResources(), id);
				UpdateOnlineAppsHelper.imageCache.put(url, bmp);
			}
			
			return bmp;
		}
}
