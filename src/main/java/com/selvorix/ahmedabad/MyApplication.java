/*
 * Holds process-wide state in static fields: the analytics Tracker created in onCreate, the rate
 * dialog flag and the gas station search fields. Because these fields are static, screens share
 * them and they keep their values until the process ends. getGaTracker returns null until onCreate
 * has run.
 */
package com.selvorix.ahmedabad;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.analytics.Tracker;

/**
 * Application object: holds the analytics tracker, the per-process rate dialog flag and the
 * gas station search state.
 */
public class MyApplication extends Application {

	public static boolean isRateDialogShown = false;

	// Search state read by the gas station screen.
	public static String TYPE;
	public static String AG_Search_Query_CNG;
	public static boolean CurrentLocation;
	public static boolean CurrentLocationbtn_pressed;

	private static Tracker gaTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		gaTracker = new Tracker();
	}

	public static Tracker getGaTracker() {
		return gaTracker;
	}

	/**
	 * True when the system has an active, connected network.
	 */
	public boolean checkNetworkRechability() {
		// getActiveNetworkInfo gives null when no network is active, so the null check must come
		// before isConnected.
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
