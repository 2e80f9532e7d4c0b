/*
 * Handles a broadcast carrying a parcelled Payload: it starts the payload's intent when there is
 * one, removes the notification posted under the payload key, collapses system dialogs and logs a
 * "notif_click" event.
 */
package net.elrilin.firebase.messaging;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.elrilin.firebase.messaging.model.Payload;
import net.elrilin.wallpapershd.di.App;

import o.AppComponent;

public class NotificationReceiver extends BroadcastReceiver {
	
	public Payload payload;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		if (intent.hasExtra("NOTIFICATION_PAYLOAD_EXTRA")) {
			// Without this extra, the field keeps any payload stored by an earlier call on this
			// instance; a null result ends the call.
			payload = intent.getParcelableExtra("NOTIFICATION_PAYLOAD_EXTRA");
		}

		if (payload == null) {
			return;
		}

		Intent target = payload.createIntent(context);
		if (target != null) {
			context.startActivity(target);
		}
		int key = payload.getKey();

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			nm.cancel(key);
			context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
		AppComponent appComponent = App.injector.appComponent();
		appComponent.analytics.logEvent("notif_click", "msg-" + key);
	}
}
