package com.obdatra.game.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;

public class MarketHelper {
	
	  public static final String DONT_SHOW_RATE = "dontshowagain";
	  public static final String DONT_SHOW_APPWALL = "dontshowagain_appwall";
	  
	  public static String APP_TITLE = "YOUR-APP-NAME";
	  public static String APP_PNAME = "YOUR-PACKAGE-NAME";
	  
	  /**
	   * Holds the dialog most recently built by either show method; each call replaces it.
	   */
	  static AlertDialog rateDialog = null;
	  
	  public static void app_launched(final Activity mContext) {
		  // getString throws when no string named app_name exists, since it is then passed id 0.
		  int app_name_res = AppHelper.getStringResId(mContext, "app_name");
		  APP_TITLE = mContext.getResources().getString(app_name_res);
		  APP_PNAME = mContext.getPackageName();
	  }

	  /**
	   * False both when the flag was never written and when it was stored as false; only a stored
	   * true suppresses the rate dialogs.
	   */
	  public static boolean isRated(Context mContext) {
  		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
  		if (prefs.contains(DONT_SHOW_RATE)) {
  			return prefs.getBoolean(DONT_SHOW_RATE, false);
  		}
  		return false;
	  }
	  
	  public static void showAllMyApp(Context mContext) {
		  try {
			  mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					  .parse("market://search?q=pub:" + MAD_Activity.PUBLISHER_NAME)));
		  } catch (Exception e) {
		  }
	  }
	  
	  /**
	   * Same publisher search, but with a caller-given name and an optional new-task flag, which
	   * starting an activity from a non-activity context requires.
	   */
	  public static void showAllMyApp(Context mContext, String moreAppName, boolean newTask) {
		  try {
			  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + moreAppName));
			  if(newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			  mContext.startActivity(intent);
		  } catch (Exception e) {
		  }
	  }
	  
	  public static void showApp(Context mContext, String pkg, boolean newTask) {
		  try {
			  Intent intent = new Intent(Intent.ACTION_VIEW);
			  if(newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			  intent.setData(Uri.parse("market://details?id=" + pkg));
			  mContext.startActivity(intent);
		  } catch (Exception e) {
		  }
	  }
	  
	  /**
	   * Returns true only when the dialog was shown, which needs the app not yet rated and a
	   * network connection. An outside touch cannot dismiss it, so the user must pick one of the
	   * three buttons.
	   */
	  public static boolean showRateDialogIfNecessary(final Activity mContext) {
		  boolean shouldShow = false;
		if (!isRated(mContext) && AppHelper.isNetworkConnected(mContext)) {
  			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
  			
  			int rate_exit_title = AppHelper.getStringResId(mContext, "rate_exit_title");
  			int rate_exit_msg = AppHelper.getStringResId(mContext, "rate_exit_msg");
  			int rate_exit_cancel = AppHelper.getStringResId(mContext, "rate_exit_cancel");
  			int rate_exit = AppHelper.getStringResId(mContext, "rate_exit");
  			int rate_exit_need_work = AppHelper.getStringResId(mContext, "rate_exit_need_work");
  			
  			builder.setTitle(rate_exit_title);
  			builder.setMessage(rate_exit_msg);
  			
  			builder.setPositiveButton(rate_exit_cancel, new SuppressAndExitListener(mContext));
  			builder.setNegativeButton(rate_exit, new RateSuppressExitListener(mContext)); 
  			builder.setNeutralButton(rate_exit_need_work, new DismissAndExitListener(mContext));
  			
  			rateDialog = builder.create();
  			rateDialog.setCanceledOnTouchOutside(false);
  			rateDialog.show();
  			
  			// getButton has a button to return only once the dialog is shown, so the green tint is
  			// applied after show.
  			rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
  				.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
  			shouldShow = true;
  		}
  		return shouldShow;
	  }
	  
	  /**
	   * Builds the same dialog from the same strings as showRateDialogIfNecessary; only the three
	   * button listeners differ.
	   */
	  public static boolean showRateDialogIfNecessaryNoExit(final Activity mContext) {
		  boolean shouldShow = false;
		if (!isRated(mContext) && AppHelper.isNetworkConnected(mContext)) {
  			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
  			
  			int rate_exit_title = AppHelper.getStringResId(mContext, "rate_exit_title");
  			int rate_exit_msg = AppHelper.getStringResId(mContext, "rate_exit_msg");
  			int rate_exit_cancel = AppHelper.getStringResId(mContext, "rate_exit_cancel");
  			int rate_exit = AppHelper.getStringResId(mContext, "rate_exit");
  			int rate_exit_need_work = AppHelper.getStringResId(mContext, "rate_exit_need_work");
  			
  			builder.setTitle(rate_exit_title);
  			builder.setMessage(rate_exit_msg);
  			
  			builder.setPositiveButton(rate_exit_cancel, new SuppressDismissListener(mContext));
  			builder.setNegativeButton(rate_exit, new DismissAndRateListener(mContext)); 
  			builder.setNeutralButton(rate_exit_need_work, new DismissSuppressListener(mContext));
  			
  			rateDialog = builder.create();
  			rateDialog.setCanceledOnTouchOutside(false);
  			rateDialog.show();
  			
  			rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
  				.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
  			shouldShow = true;
  		}
		return shouldShow;  		
	  }
	  
	  /**
	   * Opens the store page for APP_PNAME, which holds its initial string until app_launched has
	   * run.
	   */
	  public static void startRate(Context mContext) {
		  try {
			  mContext.startActivity(new Intent(Intent.ACTION_VIEW,
					  Uri.parse("market://details?id=" + APP_PNAME)));
		  } catch (Exception e) {
		  }
	  }
}
