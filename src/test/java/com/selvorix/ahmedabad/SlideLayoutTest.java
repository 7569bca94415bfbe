/*
 * Checks the slide menu through real activities under Robolectric. MENU pairs each button id with
 * the screen class it should open and with the drawable it shows when highlighted. The tests click
 * buttons, read the started intent and the button background, and count lines the Tracker logs
 * under the Analytics tag. Static MyApplication fields carry state between the app code and the
 * assertions.
 */
package com.selvorix.ahmedabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.selvorix.gasstation.GasStation_MainActivity;
import com.selvorix.hotel.HotelBookingActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SlideLayoutTest {

	// Menu button, the screen it opens and its hover art.
	private static final Object[][] MENU = {
			{ R.id.imgweatherbtn, Weather.class, R.drawable.weather_hover },
			{ R.id.btnMetro, CityInfo.class, R.drawable.citymap_hover },
			{ R.id.btnMustVisit, MustVisitInfo.class, R.drawable.mustvisit_hover },
			{ R.id.btnHotels, HotelBookingActivity.class, R.drawable.hotels_hover },
			{ R.id.btnNightLife, RestaurantInfo.class, R.drawable.restaurants_hover },
			{ R.id.btnEmergency, EmergencyInfo.class, R.drawable.emergency_hover },
			{ R.id.btnGasStation, GasStation_MainActivity.class, R.drawable.gas_stations_hover },
			{ R.id.btnHelp, Help.class, R.drawable.help_hover },
			{ R.id.btnShare, Share.class, R.drawable.share_hover },
			{ R.id.btnFeedback, More.class, R.drawable.more_hover } };

	@Before
	public void rateDialogAlreadyAsked() {
		// Marking the dialog as already shown keeps the rate dialog from opening, so it never
		// becomes the latest AlertDialog the other tests read; the rate test clears the flag
		// itself.
		MyApplication.isRateDialogShown = true;
	}

	private static Activity open(Class<? extends Activity> screen) {
		// Because setup runs through resume, MenuScreen.onResume has already set CurrentClass when
		// this returns.
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static int art(View button) {
		// getCreatedFromResId gives the drawable resource the background was made from, which is
		// how hover art and plain art are told apart.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	private static Intent click(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// Idling runs any work the click posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity consumes the intent, so each click sees only what it started
		// itself; null means nothing was started.
		return shadowOf(screen).getNextStartedActivity();
	}

	private static void press(AlertDialog dialog, int button) {
		// getButton returns null until the dialog has been shown, so only dialogs already on
		// screen can be pressed.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachButtonLogsHighlightsAndOpensItsScreen() {
		Activity screen = open(Weather.class);
		for (Object[] item : MENU) {
			// Reading the log size first makes get(logged) the first line the click itself writes,
			// and its Menu Screen category ties the event to the menu.
			int logged = ShadowLog.getLogsForTag("Analytics").size();
			Intent intent = click(screen, (Integer) item[0]);
			assertEquals(((Class<?>) item[1]).getName(), intent.getComponent().getClassName());
			// All clicks happen on one Weather screen, so this checks that the clicked screen
			// swaps its own button to hover art.
			assertEquals(item[2], art(screen.findViewById((Integer) item[0])));
			assertTrue(ShadowLog.getLogsForTag("Analytics").get(logged).msg.contains("&ec=Menu Screen"));
		}
	}

	@Test
	public void withoutNetworkWeatherHotelsAndGasShowTheAlert() {
		Activity screen = open(Help.class);
		// The connectivity service now reports no active network for the rest of this test.
		shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// TYPE is set to something other than CNG, so the last check proves the gas button did not
		// reset the search state while offline.
		MyApplication.TYPE = "LPG";
		for (int button : new int[] { R.id.imgweatherbtn, R.id.btnHotels, R.id.btnGasStation }) {
			// No started intent means the screen stayed put and showed the alert instead.
			assertNull(click(screen, button));
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(alert.isShowing());
			assertEquals(screen.getString(R.string.alertDialogTitle), shadowOf(alert).getTitle());
			assertEquals(screen.getString(R.string.NoInternet), shadowOf(alert).getMessage());
			// The negative button must only dismiss the alert.
			press(alert, AlertDialog.BUTTON_NEGATIVE);
			assertFalse(alert.isShowing());
		}
		assertEquals("LPG", MyApplication.TYPE);
		// The last loop turn dismissed this alert, so it is shown again before its positive button
		// is pressed.
		ShadowAlertDialog.getLatestAlertDialog().show();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent settings = shadowOf(screen).getNextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		// The flags must equal NEW_TASK exactly, so any extra flag fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());
	}

	@Test
	public void gasStationsResetsTheSearchState() {
		MyApplication.TYPE = "LPG";
		MyApplication.AG_Search_Query_CNG = "Navrangpura";
		MyApplication.CurrentLocation = true;
		MyApplication.CurrentLocationbtn_pressed = true;
		// Unlike the offline test, this click resets every search field: TYPE to CNG, the query to
		// empty and both location flags to false.
		click(open(Weather.class), R.id.btnGasStation);
		assertEquals("CNG", MyApplication.TYPE);
		assertEquals("", MyApplication.AG_Search_Query_CNG);
		assertFalse(MyApplication.CurrentLocation);
		assertFalse(MyApplication.CurrentLocationbtn_pressed);
	}

	@Test
	public void eachScreenHighlightsItsOwnButtonOnResume() {
		for (Object[] item : MENU) {
			@SuppressWarnings("unchecked")
			Activity screen = open((Class<? extends Activity>) item[1]);
			assertEquals(item[2], art(screen.findViewById((Integer) item[0])));
			// A second button is checked for plain art: Help, or Share when the screen under test
			// is Help, so it is never the highlighted one.
			int other = item[0].equals(R.id.btnHelp) ? R.id.btnShare : R.id.btnHelp;
			int otherArt = other == R.id.btnHelp ? R.drawable.help : R.drawable.share;
			assertEquals(otherArt, art(screen.findViewById(other)));
		}
	}

	@Test
	public void rateDialogIsAskedOncePerProcessUntilDeclined() {
		// Clearing the flag lets the next screen that opens show the rate dialog.
		MyApplication.isRateDialogShown = false;
		int hits = ShadowLog.getLogsForTag("Analytics").size();
		open(Weather.class);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate this app", shadowOf(rate).getTitle());
		// Later dismisses the dialog without writing the opt-out.
		press(rate, AlertDialog.BUTTON_NEUTRAL);
		open(Help.class);
		// The same dialog object means Help raised no new one, because the flag set in this
		// process now holds it back.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
		// Exactly two Analytics lines are logged across both screens and the Later press.
		assertEquals(hits + 2, ShadowLog.getLogsForTag("Analytics").size());

		MyApplication.isRateDialogShown = false; // a new process
		open(Weather.class);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(again == rate);
		// No, thanks writes the opt-out to preferences, so even with the process flag cleared
		// again no dialog appears.
		press(again, AlertDialog.BUTTON_NEGATIVE);
		MyApplication.isRateDialogShown = false;
		open(Weather.class);
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void getListGivesZeroToEight() {
		assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8"), new SlideLayout().getList());
	}
}
