// Stand-in for the Google Analytics tracker, an analytics service that can't be had here: it
// writes each hit it is sent to the log instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	public void send(Map<String, String> hit) {
		Log.i("Analytics", "hit " + hit);
	}
}
