/*
 * Drives the ads and promotional dialogs of one activity. The constructor starts the MobileCore
 * offer wall and Chartboost and registers a config callback with UmengOnlineUpdateDetector;
 * saveOnlineConfig copies the six known keys of a config object into the shared preferences, where
 * showMoreApps later reads MORE_APP_NAME. The begin dialog picks from
 * UpdateOnlineAppsHelper.enterApps and the exit dialog lists exitApps, so both depend on those
 * lists having been loaded. The owning activity must forward onStart, onStop, onResume and
 * onDestroy, which keep Chartboost in step, reset the pending exit and remove the callback.
 */
package com.obdatra.game.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineHelper {
	public static final boolean DEBUG = false;
	Activity activity;

	public static final String AD_BEGIN = "adbegin";
	public static final String AD_EXIT_A1 = "adexit1";
	public static final String AD_TOPAPP = "adtop";
	public static final String AD_RETURN_TO1 = "adreturn1";
	public static final String AD_DONE = "addone";
	
	public static final String MORE_APP_NAME = "moreappname";

	private Chartboost chartboost;
	
	/**
	 * Set when the exit offer wall opens; a later exit request without the dialog then just
	 * finishes the activity, and onResume clears it.
	 */
	private boolean exitPending = false;
	
	private Handler handler = null;
	
	AlertDialog beginDialog = null;
	
	/**
	 * Kept so onDestroy can remove this exact object from the shared callback list.
	 */
	private HelperConfigCallback configCallback;
	
	/**
	 * aHandler may be null. In that case showAdBegin never shows a dialog.
	 */
	public OnlineHelper(Activity aActivity, int aAdmobLayoutId, Handler aHandler, boolean haveadmob){
		this.handler = aHandler;
		this.activity = aActivity;
		MobileCore.init(activity, MAD_Activity.AD_ID_MOBILECORE, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.OFFERWALL);
		
		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(activity, MAD_Activity.CHARTBOOST_AppId, MAD_Activity.CHARTBOOST_AppSignature, null);
		
		configCallback = new HelperConfigCallback(this);
		UmengOnlineUpdateDetector.addCallback(activity, configCallback);
	}
	
	/**
	 * Each key is written only when present, so a config lacking a key leaves the value stored
	 * earlier in place; each write commits on its own.
	 */
	protected static void saveOnlineConfig(Context activity, JSONObject updateOnlineConfig) {	
		try{
			if (updateOnlineConfig.has(MORE_APP_NAME)) AppHelper.setStringPref(activity, MORE_APP_NAME, updateOnlineConfig.getString(MORE_APP_NAME));
			if (updateOnlineConfig.has(AD_DONE)) AppHelper.setStringPref(activity, AD_DONE, updateOnlineConfig.getString(AD_DONE));
			if (updateOnlineConfig.has(AD_BEGIN)) AppHelper.setStringPref(activity, AD_BEGIN, updateOnlineConfig.getString(AD_BEGIN));
			if (updateOnlineConfig.has(AD_EXIT_A1)) AppHelper.setStringPref(activity, AD_EXIT_A1, updateOnlineConfig.getString(AD_EXIT_A1));
			if (updateOnlineConfig.has(AD_RETURN_TO1)) AppHelper.setStringPref(activity, AD_RETURN_TO1, updateOnlineConfig.getString(AD_RETURN_TO1));
			if (updateOnlineConfig.has(AD_TOPAPP)) AppHelper.setStringPref(activity, AD_TOPAPP, updateOnlineConfig.getString(AD_TOPAPP));
			
			// Marks the config as stored; only reached when every value was read
			AppHelper.setFlagTrue(activity, "umeng_updated", true);
		} catch (JSONException e) {}
	}
	
	/**
	 * Registers a callback built from just a Context, so a config fetch can start where no
	 * OnlineHelper exists; if the registry was empty this triggers
	 * MobclickAgent.updateOnlineConfig, and an already received config is delivered at once.
	 */
	public static void onlyUpdateUmengOnlineConfig(Context c) {
		UmengOnlineUpdateDetector.addCallback(c, new ContextConfigCallback(c));
	}
	
	public void onDestroy() {
		chartboost.onDestroy(activity);
		// Removes only this helper's callback; other entries in the shared list stay registered.
		UmengOnlineUpdateDetector.callbacks.remove(configCallback);
	}

	public void onPause() {
	}

	/**
	 * Coming back to the activity cancels a pending exit, so the next exit request goes through
	 * the full flow again.
	 */
	public void onResume() {
		exitPending = false;
	}
	
	public void onStart() {
		chartboost.onStart(activity);
		chartboost.startSession();
	}
	
	public void onStop() {
		chartboost.onStop(activity);
	}
	
	/**
	 * Picks the first entry of enterApps whose package is not installed and does not occur in the
	 * "haveshowedapp" log string. contains is a substring test, so a log holding com.x.game2 also
	 * skips com.x.game. Returns false when no entry qualifies, including while the list is still
	 * empty.
	 */
	public boolean showAdBegin() {
		boolean to_be_return = false;
		
		String adLog = AppHelper.getStringPref(activity, "haveshowedapp", "");
		
		AppInfo selectedApp = null;
		for (int i = 0; i < UpdateOnlineAppsHelper.enterApps.size(); ++i) {
			AppInfo app = UpdateOnlineAppsHelper.enterApps.get(i);
			if (!adLog.contains(app.packageName) && !AppHelper.isPackageInstalled(activity, app.packageName)) {
				selectedApp = app;
				break;
			}
		}
		if(selectedApp != null && handler != null){
			showBeginMyAdDialog(selectedApp);
			to_be_return = true;
		}
		
		return to_be_return;
	}
	
	public void showAdDone(){
		showMobilecoreAds();
	}
	
	/**
	 * With exitDialog true, this builds the exit list dialog. With false, it marks an exit as
	 * pending and shows the offer wall. Offline, or on a second false call while pending, it only
	 * finishes the activity.
	 */
	public void showAdExit(boolean exitDialog){
		if(exitPending && !exitDialog){
			activity.finish();
			return;
		}
		if(!AppHelper.isNetworkConnected(activity)){
			activity.finish();
			return;
		}
		
		if(exitDialog){
			exitPending = false;
			
			// Read when the dialog is built, so it holds whatever the last loadAllLists left: the
			// enter apps followed by the exit apps.
			ArrayList<AppInfo> apps = UpdateOnlineAppsHelper.exitApps;
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int lay = AppHelper.getLayoutResId(activity, "gmydialog");
			LinearLayout dialogview = (LinearLayout) inflater.inflate(lay, null);
			ExitListAdapter adapter = new ExitListAdapter(activity, apps);
			int idcon = AppHelper.getIdResId(activity, "layout");
			ListView listview = dialogview.findViewById(idcon);
			listview.setAdapter(adapter);
			int cancel = AppHelper.getStringResId(activity, "cancel");
			builder.setPositiveButton(cancel, new DismissListener());
			int moreapp = AppHelper.getStringResId(activity, "more");
			builder.setNeutralButton(moreapp, new OpenMoreAppsListener(activity));
			int quit = AppHelper.getStringResId(activity, "exit");
			builder.setNegativeButton(quit, new ShowAdExitListener(this));
			int title = AppHelper.getStringResId(activity, "feature");
			// Not cancelable, so back and outside taps are ignored and one of the three buttons
			// must close it.
			builder.setTitle(title).setCancelable(false);
			builder.setView(dialogview);
			AlertDialog exitSolution = builder.create();
			exitSolution.show();
			
		} else{
			exitPending = true;
			showMobilecoreAdsAtExit();
		}
		
		return;
	}
	
	public void showAdTop(){
		showMobilecoreAds();
	}
	
	/**
	 * Always returns true, even when handler is null and nothing is posted. The dialog is only
	 * prepared here; ShowBeginDialogTask creates and shows it on the handler's thread, and the
	 * image view stays hidden until an icon is found.
	 */
	public boolean showBeginMyAdDialog(final AppInfo selectedApp){
		final LayoutInflater inflater = LayoutInflater.from(activity);
		final View view = inflater.inflate(AppHelper.getLayoutResId(activity, "genter_dialog"), null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		final String content = selectedApp.description;
		((TextView)view.findViewById(AppHelper.getIdResId(activity, "textview"))).setText(content);
		
		final ImageView imgView = view.findViewById(AppHelper.getIdResId(activity, "imgview"));
		imgView.setVisibility(View.GONE);
		
		builder.setTitle(selectedApp.title);
		builder.setView(view);
		builder.setPositiveButton("Play", new ShowAppListener(this, selectedApp));
		builder.setNegativeButton("No", new SaveShowedAppListener(this, selectedApp));
		
		if(handler != null) handler.post(new ShowBeginDialogTask(this, builder, selectedApp, imgView));
			
		return true;
	}
	
	public void showChartBoost(){
		chartboost.showInterstitial();
	}
	
	public void showChartBoostOnExit(){
		// When Chartboost does not consume the back press, the activity is finished instead.
		if(!chartboost.onBackPressed())
	        activity.finish();
	}

	/**
	 * Opens the offer wall with no listener; any exception is printed and swallowed, so the caller
	 * is not told of a failure.
	 */
	public void showMobilecoreAds() {
		try{
			MobileCore.showOfferWall(activity, null);	
		} catch (Exception e){e.printStackTrace();}
		return;
	}

	public void showMobilecoreAdsAtExit() {
		try{ MobileCore.showOfferWall(activity, new FinishOnConfirmListener(this));
		} catch (Exception e){e.printStackTrace();}
		return;
	}
	
/**
 * Chooses a store target from the stored MORE_APP_NAME. A value starting with "com." is a package:
 * if it is installed, the publisher search runs, else its store page opens, so "com.x.y" not
 * installed opens details?id=com.x.y. The literal "default", also returned when nothing is stored,
 * searches PUBLISHER_NAME; any other value is searched as a publisher name.
 */
public void showMoreApps() {
	String more_app = AppHelper.getStringPref(activity, MORE_APP_NAME, "default");
	if(more_app.startsWith("com."))
		if(AppHelper.isPackageInstalled(activity, more_app))
			MarketHelper.showAllMyApp(activity);
		else MarketHelper.showApp(activity, more_app, false);
	else if(more_app.equals("default"))
		MarketHelper.showAllMyApp(activity);
	else MarketHelper.showAllMyApp(activity, more_app, false);
	
}
	
	
}
