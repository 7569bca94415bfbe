/*
 * Follows the app's chain of screens. It first registers a Play services package, then builds the
 * launch activity. For ten seconds of wall time it advances the main looper and builds whichever
 * activity the front screen last started, printing each one's short name and extras.
 */
package com.selvorix.ahmedabad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would (run with mvn test -Dtest=LaunchApp): the package's launch
 * activity first, then each activity that the one in front starts, for 10 seconds. Play services
 * are installed, as on most devices.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);
		Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Each turn advances the looper by 100 ms of simulated time but sleeps only 50 ms, so
		// delayed posts such as timers fire sooner than in real time.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Only the current front screen is polled, so an activity started by an earlier screen
			// after it was replaced is never followed.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = start(next);
			}
		}
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The intent must name a component; an implicit intent such as a store link would throw
		// NullPointerException here.
		System.out.println("Screen: " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
		// setup creates, starts, resumes and shows the activity, so its resume-time work has run
		// before the next poll.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}
}
