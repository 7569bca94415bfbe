// Stand-in for Google Cloud Messaging, a Google service that can't be had here. register gives a
// registration id computed from the sender id and the app's package.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		// This stub makes a new object on every call, unlike the real getInstance, which returns
		// one shared instance.
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	public String register(String senderId) throws IOException {
		if (senderId == null || senderId.trim().length() == 0) {
			throw new IOException("INVALID_SENDER");
		}
		return "APA91b" + Integer.toHexString(senderId.hashCode())
				+ Integer.toHexString(context.getPackageName().hashCode());
	}
}
