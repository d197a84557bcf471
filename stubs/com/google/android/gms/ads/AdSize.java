/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves: the banner
 * sizes that the app asks for. Not the real SDK.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize LARGE_BANNER = new AdSize();

	private AdSize() {
	}
}
