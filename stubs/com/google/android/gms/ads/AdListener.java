/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves: the events
 * that the app's listeners take. Not the real SDK.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
