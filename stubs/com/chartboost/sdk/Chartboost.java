/*
 * Stand-in for the Chartboost SDK, which no registry here serves: it keeps the calls that
 * MainActivity makes, draws no ad and reaches no network. A shown interstitial is only noted
 * and logged, until back or onDestroy closes it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static Chartboost shared;

	private boolean started;
	private boolean session;
	private boolean showing;

	public static synchronized Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	// Sets up for a new activity. The delegate is not used: MainActivity passes null.
	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
		session = false;
		showing = false;
	}

	public void onStart(Activity activity) {
		started = true;
	}

	public void startSession() {
		session = true;
	}

	public void showInterstitial() {
		if (started && session) {
			showing = true;
			Log.i("Chartboost", "interstitial shown");
		}
	}

	// Returns true when back closed a showing ad.
	public boolean onBackPressed() {
		boolean closed = showing;
		showing = false;
		return closed;
	}

	// A showing ad stays until back or onDestroy, but no new one shows before onStart.
	public void onStop(Activity activity) {
		started = false;
	}

	public void onDestroy(Activity activity) {
		started = false;
		session = false;
		showing = false;
	}
}
