// Stand-in for AdMob (com.google.android.gms), which no registry serves: a banner that shows a plain
// placeholder of its AdSize.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private static final String TAG = "AdView";
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(30, 60, 140));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "setAdUnitId: " + adUnitId);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	/**
	 * Only logs the size in this stub; the real AdMob AdView requests an ad over the network and
	 * shows it.
	 */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd: banner " + adSize);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
