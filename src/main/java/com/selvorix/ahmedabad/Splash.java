/*
 * A launch screen that sorts the display width into a size bucket, stores it in two preference
 * files and records the raw display size. It then chooses a route to the Weather screen. If a GCM
 * registration id is already stored, or the network is unreachable, a background thread waits two
 * seconds and opens Weather. Otherwise it checks Play Services, registers with GCM in an
 * AsyncTask, stores the id, posts it to the backend and then opens Weather with the extra
 * "Activity" set to 1.
 */
package com.selvorix.ahmedabad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.selvorix.gcm.GsonParser;
import com.selvorix.gcm.MessageResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.korovyansk.android.slideout.SlideoutActivity;

import constantcodes.Constants;

/**
 * shPrefEditor is shared between onCreate and the later callbacks. reg_id is written by the
 * registration task and read by the steps after it.
 */
public class Splash extends Activity {
	private SharedPreferences shPrefrence;
	private Editor shPrefEditor;
	private GoogleCloudMessaging gcm;

	private SharedPreferences myPrefs;
	private Editor prefsEditor;
	private String reg_id = "";
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private String device_check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splashcreen);
		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The widths are tested from largest to smallest and the first match wins. A width of 800
		// fails the 1080 test and passes the 720 one, giving 3; anything under 480 gives 0.
		if (display.getWidth() >= 1080) {
			Constants.DeviceVersion = 4;
		} else if (display.getWidth() >= 720) {
			Constants.DeviceVersion = 3;
		} else if (display.getWidth() >= 600) {
			Constants.DeviceVersion = 2;
		} else if (display.getWidth() >= 480) {
			Constants.DeviceVersion = 1;
		} else {
			Constants.DeviceVersion = 0;
		}
		// The raw display height and width are stored in static fields of SlideoutActivity.
		SlideoutActivity.height = display.getHeight();
		SlideoutActivity.width = display.getWidth();
		// Save the device details in preferences
		myPrefs = getSharedPreferences("DeviceDetail", MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		prefsEditor.putInt("DeviceVersion", Constants.DeviceVersion);
		prefsEditor.commit();

		shPrefrence = getSharedPreferences(getString(R.string.pref_name),
				MODE_PRIVATE);
		shPrefEditor = shPrefrence.edit();
		// isFragment is reset to false on every launch.
		shPrefEditor.putBoolean(getString(R.string.isFragment), false);
		shPrefEditor.putInt(getString(R.string.DeviceVersion),
				Constants.DeviceVersion);
		shPrefEditor.commit();
		device_check = shPrefrence.getString(getString(R.string.Devce_token),
				null);

		// A stored id that is non-blank after trimming means registration was done before, so the
		// network step is skipped.
		if (shPrefrence.getString(getString(R.string.pref_gcmid), "").trim()
				.length() > 0) {
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// The two-second pause keeps the splash visible; an interruption is only
						// logged and navigation still follows.
						Thread.sleep(2000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					startActivity(new Intent(Splash.this, Weather.class));
					finish();
				}
			});
			thread.start();
		} else {
			if (((MyApplication) getApplicationContext())
					.checkNetworkRechability()) {
				// Every outcome of register ends by opening Weather, either through
				// checkPlayServices or after the backend post.
				register();
			} else {
				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						startActivity(new Intent(Splash.this, Weather.class));
						finish();
					}
				});
				thread.start();
			}
		}

	}


	
	void register() {

		// Any result other than SUCCESS returns false and Weather opens, at once or, when the error
		// is user-recoverable, once its error dialog closes.
		if (checkPlayServices()) {
			// The instance is kept in gcm; registerInBackground creates one itself only if this is
			// still null.
			gcm = GoogleCloudMessaging.getInstance(Splash.this);
			registerInBackground();
		}
	}

	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		boolean check = true;
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface d) {
						startActivity(new Intent(Splash.this, Weather.class));
						finish();
					}
				});
				dialog.show();
			} else {
				startActivity(new Intent(Splash.this, Weather.class));
				finish();
			}
			check = false;
		}
		return check;
	}

	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(Splash.this);
					}
					// Any exception is swallowed, which leaves reg_id as its initial empty string,
					// and the flow still continues to store it and post it.
					reg_id = gcm.register(getResources().getString(
							R.string.sender_id));
					msg = reg_id;

				} catch (Exception ex) {
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
				// The returned msg is ignored; the next steps read the reg_id field instead.
				messageResultObtained();
			}
		}.execute(null, null, null);
	}

	private void messageResultObtained() {
		
		// The Handler binds to the calling thread, which is the main thread here because
		// onPostExecute runs on it. The posted runnable therefore runs on the main thread after
		// 1000 ms, and the extra thread only posts it.
		final Handler handler = new Handler();
		Thread t = new Thread(new Runnable() {

			public void run() {
				handler.postDelayed(new Runnable() {

					public void run() {
						try {
							shPrefEditor.putString(getString(R.string.pref_gcmid),
									reg_id);
							shPrefEditor.commit();
							getData(reg_id, "");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1000);
			}
		});
		t.start();
		
	}

	
	public void getData(final String regid,final String unique_id) {
		new AsyncTask<Void, Void, MessageResult>() {
			@Override
			protected MessageResult doInBackground(Void... params) {
				GsonParser gsonParser = new GsonParser();
				MessageResult messageresult = new MessageResult();
				// The form body is built from the reg_id field, with a fixed city name and device
				// type.
				final String parameters = "city_name=Ahmedabad&device_type=android&device_token="
						+ reg_id;
				messageresult = (MessageResult) gsonParser
						.PostRequest(
								"http://api.selvorix.example/backend.php/cgws/registercitydevice?",
								parameters, messageresult, 60 * 1000);
				
				return messageresult;
			}

			@Override
			protected void onPostExecute(MessageResult result) {
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

					public void run() {
						try {
							shPrefEditor.putString(getString(R.string.pref_gcmid),
									reg_id);
							shPrefEditor.commit();
							Intent i = new Intent(Splash.this, Weather.class);
							i.putExtra("Activity", 1);
							startActivity(i);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1000);
			}
		}.execute(null, null, null);
	}

}
