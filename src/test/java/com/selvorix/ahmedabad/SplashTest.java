/*
 * Runs the Splash activity under Robolectric and follows where it goes. Every path ends on
 * Weather, and an Activity extra of 1 appears only after a first-start registration with the local
 * CityBackend. Before launch the tests set preferences, network state, Play services and an HTTP
 * proxy. Afterwards they check the stored registration id and the size bucket.
 */
package com.selvorix.ahmedabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.korovyansk.android.slideout.SlideoutActivity;
import com.sun.net.httpserver.HttpServer;

import citybackend.CityBackend;
import constantcodes.Constants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * These are the preferences Splash writes, named by a string resource; Robolectric gives each
	 * test a fresh application, so they start empty every time.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(
			app.getString(R.string.pref_name), Context.MODE_PRIVATE);

	/** Runs the main looper and waits for the activity to start another and finish. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		// At most 100 turns of 200 ms simulated and 50 ms real time each: about 20 simulated
		// seconds and at least 5 real seconds before failing.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// peek leaves the intent in place; also waiting for isFinishing makes sure Splash
			// closed itself, not only that it started the next screen.
			Intent intent = shadowOf(activity).peekNextStartedActivity();
			if (intent != null && activity.isFinishing()) {
				return intent;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no activity started");
	}

	private Intent launch() throws InterruptedException {
		Intent next = nextStarted(Robolectric.buildActivity(Splash.class).setup().get());
		assertEquals(Weather.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-mdpi")
	public void sizeBucketIsSavedInBothPreferences() throws Exception {
		// A stored id skips registration, and isFragment is set true so the test can check that
		// Splash writes it back to false.
		prefs.edit().putString(app.getString(R.string.pref_gcmid), "id")
				.putBoolean(app.getString(R.string.isFragment), true).commit();
		launch();
		// At mdpi a dp is one pixel, so the screen is 800 by 1280 pixels, which Splash puts in
		// bucket 3; it saves the bucket both in DeviceDetail and in the app's own preferences.
		assertEquals(3, Constants.DeviceVersion);
		assertEquals(3, app.getSharedPreferences("DeviceDetail", 0).getInt("DeviceVersion", 0));
		assertEquals(3, prefs.getInt(app.getString(R.string.DeviceVersion), 0));
		assertFalse(prefs.getBoolean(app.getString(R.string.isFragment), true));
		// Splash also copies the pixel size into SlideoutActivity's static fields.
		assertEquals(800, SlideoutActivity.width);
		assertEquals(1280, SlideoutActivity.height);
	}

	@Test
	public void returningUserOpensWeatherWithoutRegistering() throws Exception {
		// A stored id marks a returning user: no Activity extra is added and the id is left as it
		// was.
		prefs.edit().putString(app.getString(R.string.pref_gcmid), "stored-id").commit();
		assertFalse(launch().hasExtra("Activity"));
		assertEquals("stored-id", prefs.getString(app.getString(R.string.pref_gcmid), null));
	}

	@Test
	public void firstStartWithoutNetworkOpensWeather() throws Exception {
		// With no network the first start skips registration and stores no id.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(launch().hasExtra("Activity"));
		assertFalse(prefs.contains(app.getString(R.string.pref_gcmid)));
	}

	@Test
	public void firstStartWithoutPlayServicesOpensWeatherOnceTheErrorDialogCloses() throws Exception {
		// No Play services package is installed in this test, so Splash shows the error dialog and
		// does not finish until that dialog is dismissed.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertFalse(splash.isFinishing());
		ShadowDialog.getLatestDialog().dismiss();
		assertFalse(nextStarted(splash).hasExtra("Activity"));
		assertFalse(prefs.contains(app.getString(R.string.pref_gcmid)));
	}

	@Test
	public void firstStartWithNetworkRegistersWithTheCityBackend() throws Exception {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);
		// Port 0 lets the system pick a free port, which is read back from getAddress.
		HttpServer backend = CityBackend.start(0);
		// With the server set as the HTTP proxy, the app's request reaches it whatever host the
		// URL names, and the handler matches only the path.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.getAddress().getPort()));
		try {
			assertEquals(1, launch().getIntExtra("Activity", 0));
		} finally {
			// Clearing the properties and stopping the server in finally keeps them from leaking
			// into other tests, even when the assertion fails.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			backend.stop(0);
		}
		String id = prefs.getString(app.getString(R.string.pref_gcmid), "");
		assertTrue(id.length() > 0);
		// devices is static and the server runs in this JVM, so it still holds what the request
		// wrote after the server has stopped.
		assertEquals("android", CityBackend.devices.get("Ahmedabad").get(id));
	}
}
