/*
 * Shows a three-button dialog unless a private preferences file already records an opt-out. Both
 * "Rate now" and "No, thanks" commit that opt-out, so every later call returns at once. The record
 * lives in preferences, so it lasts across processes.
 */
package com.selvorix.ahmedabad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app. Once the user has chosen "Rate now" or "No, thanks" the dialog is
 * not shown again; "Later" only dismisses it.
 */
public class RateThisApp {

	private static final String PREF_NAME = "RateThisApp";
	private static final String KEY_OPT_OUT = "opt_out";

	public static void showRateDialogIfNeeded(final Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// The default is false, so a fresh install, or one where the user only chose Later, still
		// gets the dialog.
		if (prefs.getBoolean(KEY_OPT_OUT, false)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Rate this app");
		builder.setMessage("If you enjoy this app, please take a moment to rate it.");
		builder.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The opt-out is committed before the store page is started, so it stays recorded
				// even if starting the view intent fails.
				prefs.edit().putBoolean(KEY_OPT_OUT, true).commit();
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.selvorix.ahmedabad")));
			}
		});
		builder.setNeutralButton("Later", null);
		builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(KEY_OPT_OUT, true).commit();
			}
		});
		builder.create().show();
	}
}
