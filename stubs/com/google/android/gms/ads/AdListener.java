// Stand-in for AdMob (com.google.android.gms), which no registry serves: ad events, empty by default.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
