/* Stand-in for the AdMob SDK's listener, which no registry here serves. */
package com.google.android.gms.ads;

public class AdListener {
	/**
	 * Only onAdLoaded exists here; AdMob's class has other callbacks.
	 */
	public void onAdLoaded() {
	}
}
