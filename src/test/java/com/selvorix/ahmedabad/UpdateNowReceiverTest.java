/*
 * Posts a notification with id 7 and sends an explicit broadcast to UpdateNowReceiver that carries
 * that id. It then checks three effects: the notification is gone, a store page view was started
 * as a new task, and a close-system-dialogs broadcast went out.
 */
package com.selvorix.ahmedabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateNowReceiverTest {

	@Test
	public void cancelsTheNotificationAndOpensTheStorePage() {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		notifications.notify(7, new Notification());
		// The id in the extra matches the posted one, since it tells the receiver which
		// notification to cancel.
		app.sendBroadcast(new Intent(app, UpdateNowReceiver.class).putExtra("notificationId", 7));
		// Robolectric delivers the broadcast on the main looper, so the looper must be idled
		// before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(notifications).getNotification(7));
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.selvorix.ahmedabad"), store.getData());
		// A start from the application context has no task of its own and needs NEW_TASK; the test
		// requires that flag and no other.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(sent -> Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(sent.getAction())));
	}
}
