/*
 * Runs the Unity game inside a native activity and layers ad views on top of it. Static
 * initializers fill the shared MAD_Activity settings when the class loads, and onCreate then reads
 * them for the package check and the banner unit. onCreate builds the UnityPlayer, a top banner
 * layer, an OnlineHelper and an interstitial. After that, each lifecycle callback forwards to the
 * player, the banner, the helper and analytics. Input events are injected into the player, and the
 * CommunicatUnity callbacks from the game post ad, rating, sharing and banner-visibility work to
 * the UI thread.
 */
package com.obdatra.game.mobile.tank.war;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.obdatra.game.lib.CommunicatUnity;
import com.obdatra.game.lib.MAD_Activity;
import com.obdatra.game.lib.MarketHelper;
import com.obdatra.game.lib.OnlineHelper;
import com.obdatra.game.lib.UmengOnlineUpdateDetector;
import com.obdatra.game.lib.UpdateOnlineAppsHelper;

// Hosts the UnityPlayer and the ads; Unity calls back through CommunicatUnity
public class UnityPlayerNativeActivity extends NativeActivity implements CommunicatUnity {
	private static final String TAG = "UnityPlayerNativeActivity";
	
	// Setup activity layout
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		// Window features must be requested before any content is added, so this call comes ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		MarketHelper.app_launched( this );
		// Passing null to takeSurface keeps NativeActivity from taking the window surface for
		// native code, so the UnityPlayer view set below can draw into the window.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);
		mUnityPlayer = new UnityPlayer(this);
		// The player setting "hide_status_bar" defaults to true when it is absent, so the window
		// goes full screen unless the setting turns it off.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		// PKG_NAME was set by a static block when the class loaded, so it is ready for this
		// comparison. finish only marks the activity to close, and the rest of onCreate still
		// runs, so adView and onlineHelper are still created for the lifecycle callbacks that
		// follow.
		if( !getPackageName().equals( MAD_Activity.PKG_NAME )){
			finish();
		}
		// 32 is the length of the package name set in PKG_NAME, so both checks agree for the
		// expected package.
		if( getPackageName().length() != 32 ){
			finish();
		}
		UmengOnlineUpdateDetector.clearAllCallback(this);
		UpdateOnlineAppsHelper appsHelperForUpdate = new UpdateOnlineAppsHelper(this, null);
		// UpdateOnlineAppsHelper runs on a thread of its own rather than on the UI thread that
		// runs onCreate.
		Thread t = new Thread( appsHelperForUpdate );
		t.start();
		MAD_Activity.startService( this );
		// new Handler() binds to the current thread's looper, which is the UI thread because
		// onCreate runs there.
		onlineHelper = new OnlineHelper( this, -1, new Handler(), true );
		// The banner layer must exist before onResume and onPause use adView, and onlineHelper must
		// exist before onStart.
		setupAds();
		showInterstitial();
	}

	/**
	 * The player view fills the content area; every input and lifecycle forward below relies on
	 * onCreate having set it.
	 */
	protected UnityPlayer mUnityPlayer;

// Quit Unity
	@Override protected void onDestroy ()
	{
		// Ads are torn down before Unity quits; adView and onlineHelper are non-null here because
		// onCreate always creates them.
		adView.destroy();
		onlineHelper.onDestroy();
		mUnityPlayer.quit();
		super.onDestroy();
	}

// Pause Unity
	@Override protected void onPause()
	{
		// The banner pauses before super.onPause here and resumes after super.onResume in
		// onResume.
		adView.pause();
		super.onPause();
		mUnityPlayer.pause();
		onlineHelper.onPause();
		MobclickAgent.onPause(this);
	}

// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		adView.resume();
		mUnityPlayer.resume();
		onlineHelper.onResume();
		MobclickAgent.onResume(this);
		// The timer resets on every resume, so showRateTimeMatch measures time since the latest
		// resume rather than since launch.
		recordPlayBegin( this );
	}

	/**
	 * onlineHelper is created in onCreate, which always runs before onStart.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		onlineHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		onlineHelper.onStop();
	}

	// Pass configuration changes to the player
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Pass window focus changes to the player
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass dispatching key events to the player
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events go straight to the player; other actions pass through the default
		// dispatch, which reaches onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass key up events to the player
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Every key up goes to the player, the back key included, and the player's return value
		// decides whether the event counts as handled.
		return mUnityPlayer.injectEvent(event);
	}

	// Pass key down events to the player
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	// Pass touch events to the player
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	// Pass generic motion events to the player
	@Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	////////////////////% code for ad
	  InterstitialAd interstitial;
	  public final static String [] mc = {"MOBILECORE_ID_PART1","MOBILECORE_ID_PART2","MOBILECORE_ID_PART3"};
	    static{
	    	// Runs when the class loads. The first two numbers are summed in front of the three mc
	    	// parts and the first is subtracted from the third at the end: 1+2 gives the prefix
	    	// "3" and 4-1 gives the suffix "3", so the result is "3" + mc[0] + mc[1] + mc[2] +
	    	// "3".
	    	String [] numbers = {"1","2","4"};
	    	String adIdTemp = (Integer.valueOf(numbers[0]).intValue() + Integer.valueOf(numbers[1]).intValue()) +mc[0] 
		    		+mc[1] + mc[2];
		    MAD_Activity.AD_ID_MOBILECORE = adIdTemp+ (Integer.valueOf(numbers[2]).intValue() - Integer.valueOf(numbers[0]).intValue());
	    }

	   static {
    	// This block also runs when the class loads, so these values are in place before onCreate
    	// compares PKG_NAME and setupAds reads ADMOB_BANNER.
    	MAD_Activity.PKG_NAME = "com.obdatra.game.mobile.tank.war";
	    	MAD_Activity.ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
	    	MAD_Activity.PUBLISHER_NAME = "Example Game Studio";
	    	MAD_Activity.CHARTBOOST_AppId = "";
	    	MAD_Activity.CHARTBOOST_AppSignature = "";
	    }
	   
	    private OnlineHelper onlineHelper;

	    /**
	     * Called once from onCreate. The listener shows the ad when it finishes loading, and
	     * showAdBackToMain checks isLoaded on this same object.
	     */
	    private void showInterstitial() {
	        // Create an ad.
	        interstitial = new InterstitialAd( this );
	        interstitial.setAdUnitId( "YOUR_ADMOB_INTERSTITIAL_UNIT_ID" );

	        // Create ad request.
	        AdRequest adInterRequest = new AdRequest.Builder().build();

	        // Begin loading your interstitial.
	        interstitial.loadAd( adInterRequest );

	        interstitial.setAdListener( new AdListener() {

	            @Override
	            public void onAdClosed() {
	                super.onAdClosed();
	            }

	            @Override
	            public void onAdLoaded() {
	                super.onAdLoaded();
	                // Showing the ad on load makes the launch interstitial appear without any call
	                // from the game.
	                interstitial.show();
	            }
	        } );
	    }

	    AdView adView;

	    /**
	     * addContentView puts a full-screen vertical layer above the Unity view and needs
	     * setContentView to have run first; the banner is the layer's only child and sits at top
	     * center.
	     */
	    private void setupAds() {
	        LinearLayout adAnchor = new LinearLayout(this);
	        adAnchor.setOrientation(LinearLayout.VERTICAL);
	        adAnchor.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	        LinearLayout.LayoutParams adAnchorParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	        adAnchorParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	        addContentView(adAnchor, adAnchorParam);

	        // *** SETUP BANNER 1 - ADMOB ***
	        adView = new AdView(this);
	        adView.setAdUnitId( MAD_Activity.ADMOB_BANNER );
	        adView.setAdSize( AdSize.BANNER );
	        // With wrap_content the banner takes only its own size, and the rest of the layer
	        // stays empty over the game.
	        adAnchor.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	    }
	    
	    /////////////////////% code for unity 
		
		@Override
		public void showMoreMyApp(String value) {
			// Each game callback posts its work with runOnUiThread so that ad and view calls run
			// on the UI thread.
			runOnUiThread( new Runnable() {
			     @Override
			     public void run() {
			    	onlineHelper.showMoreApps();
			    }
			});
		}

		@Override
		public void showAdTop(String value) {
			runOnUiThread(new Runnable() {
			    @Override
				public void run() {
			    	onlineHelper.showAdTop();
			    }
			});
		}

		@Override
		public void showAdDone(String value) {
			runOnUiThread(new Runnable() {
			    @Override
				public void run() {
			    	onlineHelper.showAdDone();
			    }
			});
		}

		@Override
		public void showRate(String value) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MarketHelper.showRateDialogIfNecessaryNoExit(UnityPlayerNativeActivity.this);
				}
			});
		}
		private static long mBeginPlayTime = 0;
		/**
		 * The start time is static, so every instance of this activity shares it.
		 */
		public static void recordPlayBegin( Activity act ){
			mBeginPlayTime = System.currentTimeMillis();
		}
		public static boolean showRateTimeMatch( Activity act ){
			//// count sum time ///
			long mSumTime = System.currentTimeMillis() - mBeginPlayTime;
			Log.v(TAG, "sum time = "+mSumTime);
			// 120 * 1000L is 120000 ms, so a resume 90 s ago gives 90000 and false, while one 150
			// s ago gives true. Before any resume mBeginPlayTime is 0, so the difference is the
			// full epoch time and the check passes.
			return mSumTime >= 120 * 1000L;
		}
		@Override
		public void showAdBackToMain(String value) {
			runOnUiThread( new Runnable(){

				@Override
				public void run() {
					// The rate dialog is tried only after 120 s. When it is not due, or it does
					// not show, an ad takes its place. The interstitial is used if loaded,
					// otherwise onlineHelper's top ad.
					if ((!showRateTimeMatch( UnityPlayerNativeActivity.this ) || !MarketHelper.showRateDialogIfNecessaryNoExit( UnityPlayerNativeActivity.this ))) {
			            // isLoaded keeps show from being called before an interstitial is ready;
			            // otherwise the helper's top ad is shown instead.
			            if (interstitial.isLoaded()) {
			                interstitial.show();
			            }else{
			        		onlineHelper.showAdTop();
			            }
					}
				}
			});
		}

		@Override
		public void showOnMainBackClick(String value) {
			
			runOnUiThread( new Runnable(){

				@Override
				public void run() {
					// Back on the main screen is handed to the helper's exit ad.
					onlineHelper.showAdExit(true);
				}
			});
			
		}

		@Override
		public void showOtherFun(String value) {
			runOnUiThread( new Runnable(){

				@Override
				public void run() {
				}
			});
		}

		@Override
		public void share(String value) {
			runOnUiThread( new Runnable(){

				@Override
				public void run() {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// The text joins MarketHelper.APP_TITLE with a store link built from
					// MarketHelper.APP_PNAME.
					String shareBody = "Try this new Tank War Game [3D]!!! [" +
								MarketHelper.APP_TITLE + "] - \n\n" +
								"https://play.google.com/store/apps/details?id="+MarketHelper.APP_PNAME +" \n\n";
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, MarketHelper.APP_TITLE);
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					// createChooser makes the picker appear on every share instead of reusing a
					// default app.
					startActivity(Intent.createChooser(sharingIntent, "Share"));
				}
			});
		}

		@Override
		public void showAdmob(String value) {
			runOnUiThread( new Runnable(){

				@Override
				public void run() {
					// VISIBLE returns the banner to the layer, and it keeps its loaded ad because
					// adView is never recreated here.
					adView.setVisibility(View.VISIBLE);
				}
			});
			
		}

		@Override
		public void hideAdmob(String value) {
			runOnUiThread( new Runnable(){

				@Override
				public void run() {
					// GONE removes the banner from the layout entirely, rather than leaving an
					// empty gap as INVISIBLE would.
					adView.setVisibility(View.GONE);
				}
			});
		}
}
