/*
 * A receiver that cancels the notification whose id comes in the "notificationId" extra (0 if
 * absent), then opens the app's store page.
 */
package com.selvorix.ahmedabad;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

	public class UpdateNowReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
			int notificationId = intent.getIntExtra("notificationId", 0);
			NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotifyMgr.cancel(notificationId);
			
			
			Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			// Closing system dialogs also collapses the notification shade, so the store page is
			// not hidden behind it.
			context.sendBroadcast(it);
			
			Uri storePageUri =Uri.parse("https://play.google.com/store/apps/details?id=com.selvorix.ahmedabad");
			Intent storePageIntent = new Intent(Intent.ACTION_VIEW,storePageUri);
			// A receiver's context is not an activity, so starting one from it needs a new task.
			storePageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(storePageIntent);

		}
	}
