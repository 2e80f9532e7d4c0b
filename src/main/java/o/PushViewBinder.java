/*
 * Builds one broadcast PendingIntent carrying the payload and makes it the click action of all
 * five notification views, so a tap on any of them sends the same intent.
 */
package o;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import net.elrilin.firebase.messaging.NotificationReceiver;
import net.elrilin.firebase.messaging.model.Payload;
import net.elrilin.wallpapershd.R;

/**
 * Makes a tap on a push notification's views a broadcast to NotificationReceiver with the payload.
 */
public final class PushViewBinder {
    private static final int[] VIEW_IDS = {R.id.txtTitle, R.id.txtInfo, R.id.bgImage, R.id.imgIcon, R.id.imgBanner};

    public static void bind(RemoteViews views, Context context, Payload payload) {
        Intent intent = new Intent(context, NotificationReceiver.class)
                .putExtra("NOTIFICATION_PAYLOAD_EXTRA", payload);
        // The payload key is the request code, so each key has its own PendingIntent, and
        // FLAG_UPDATE_CURRENT swaps in the new payload when that key repeats.
        PendingIntent tap = PendingIntent.getBroadcast(context, payload.getKey(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        for (int id : VIEW_IDS) {
            views.setOnClickPendingIntent(id, tap);
        }
    }
}
