/*
 * Runs the push pipeline under Robolectric: receive() hands a message to FirebaseMsgService, and
 * the tests then look at the shadowed NotificationManager, the started activities, the app
 * preferences and the last analytics event. Payloads in the direct tests are parsed with the app
 * component's own Gson, so they go through the adapter AppTypeAdapterFactory picks. A key appears
 * three times per message: as the notification id, as the PendingIntent request code, and in the
 * "msg-" preference and event value.
 */
package net.elrilin.firebase.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import net.elrilin.firebase.messaging.model.AutoValue_Payload;
import net.elrilin.firebase.messaging.model.Payload;
import net.elrilin.wallpapershd.R;
import net.elrilin.wallpapershd.di.App;
import net.elrilin.wallpapershd.presentation.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Nests the payload under "payload" inside a "data" string, the shape PushEnvelope maps, sends
     * it from the wbh_fbm_gen topic and calls onMessageReceived on a service Robolectric creates.
     */
    private static void receive(String payload) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/wbh_fbm_gen");
        bundle.putString("data", "{\"payload\":" + payload + "}");
        Robolectric.setupService(FirebaseMsgService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    private static Payload payload(String json) {
        return App.injector.appComponent().gson.fromJson(json, Payload.class);
    }

    /**
     * Gives the newest analytics event as "name value"; with no events the get throws.
     */
    private static String lastEvent(Application context) {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(context).getEvents();
        Pair<String, Bundle> event = events.get(events.size() - 1);
        return event.first + " " + event.second.getString("value");
    }

    @Test
    public void messageShowsCustomNotification() {
        Application context = RuntimeEnvironment.getApplication();
        receive("{\"package\":\"net.elrilin\",\"key\":201,\"param1\":\"1\"}");

        // The notification is looked up by id 201, the payload key.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(201);
        assertEquals("fbn_channel_001", notification.getChannelId());
        assertEquals(R.layout.push_notification_cmp, notification.contentView.getLayoutId());
        // The expanded RemoteViews are applied into a throwaway FrameLayout so that their real
        // TextView and banner can be read.
        View expanded = notification.bigContentView.apply(context, new FrameLayout(context));
        TextView title = expanded.findViewById(R.id.txtTitle);
        assertEquals(context.getString(R.string.app_name), title.getText().toString());
        assertEquals(context.getColor(R.color.pn_text_title_light), title.getCurrentTextColor());
        // The payload has no banner, so the banner view is hidden.
        assertEquals(View.GONE, expanded.findViewById(R.id.imgBanner).getVisibility());
        assertEquals("notif_display msg-201", lastEvent(context));
    }

    @Test
    public void newTokenSubscribesToTopic() {
        Robolectric.setupService(FirebaseMsgService.class).onNewToken("token");
        // The topic matches the one receive() sends from.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("wbh_fbm_gen"));
    }

    @Test
    public void tapOpensTargetCancelsAndLogs() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        receive("{\"package\":\"net.elrilin\",\"key\":201,\"param1\":\"p\"}");

        // The tap that PushViewBinder set on the notification's views.
        PendingIntent.getBroadcast(context, 201, new Intent(context, NotificationReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE).send();
        // FLAG_NO_CREATE returns null, failing the test, unless a PendingIntent with request code
        // 201 exists; extras don't count in that match. The broadcast runs on the main looper,
        // which is drained before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The payload's param1 "p" reaches MainActivity as PN_PARAM1.
        assertEquals("p", opened.getStringExtra("PN_PARAM1"));
        // The tap cancels notification 201.
        assertNull(shadowOf(notifications).getNotification(201));
        assertEquals("notif_click msg-201", lastEvent(context));

        // A key with no target opens nothing, yet is still logged.
        new NotificationReceiver().onReceive(context,
                new Intent().putExtra("NOTIFICATION_PAYLOAD_EXTRA", payload("{\"key\":0}")));
        assertNull(shadowOf(context).getNextStartedActivity());
        assertEquals("notif_click msg-0", lastEvent(context));
    }

    @Test
    public void keyRulesDecideShowing() {
        Application context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        SharedPreferences preferences = App.injector.appComponent().preferences.sharedPreferences;
        // One launch so far; the installed version code is 1.
        assertEquals(1L, preferences.getLong("stat_launch", 0));
        // The rows show that the package check ignores case and accepts "net" but not "com.other",
        // with nothing recorded on a mismatch; keys 128, 138, 142 and 136 alone show nothing and
        // record nothing; trigger 2 and key 150 are recorded but not shown; key 135 shows only for
        // a version above the installed 1.
        Object[][] cases = {
                // payload, key, shown, "msg-" time written
                {"{\"package\":\"com.other\",\"key\":201}", 201, false, false},
                {"{\"package\":\"NET.Elrilin\",\"key\":201}", 201, true, true},
                {"{\"package\":\"net\",\"key\":128}", 128, false, false},
                {"{\"package\":\"net\",\"key\":138}", 138, false, false},
                {"{\"package\":\"net\",\"key\":142}", 142, false, false},
                {"{\"package\":\"net\",\"key\":136}", 136, false, false},
                {"{\"package\":\"net\",\"key\":201,\"trigger\":2}", 201, false, true},
                {"{\"package\":\"net\",\"key\":201,\"trigger\":1}", 201, true, true},
                {"{\"package\":\"net\",\"key\":135,\"version\":2}", 135, true, true},
                {"{\"package\":\"net\",\"key\":135,\"version\":1}", 135, false, true},
                {"{\"package\":\"net\",\"key\":150}", 150, false, true},
        };
        for (Object[] rule : cases) {
            // Each row starts with no notifications and no "msg-" entry for its key, so earlier
            // rows that share key 201 can't affect it.
            notifications.cancelAll();
            preferences.edit().remove("msg-" + rule[1]).commit();
            receive((String) rule[0]);
            // The row's payload JSON labels a failing assertion.
            assertEquals(rule[0].toString(), rule[2], shadowOf(notifications).getNotification((Integer) rule[1]) != null);
            assertEquals(rule[0].toString(), rule[3], preferences.contains("msg-" + rule[1]));
        }
    }

    @Test
    public void payloadTextsAndIntentsByKey() {
        Application context = RuntimeEnvironment.getApplication();
        // Key 136 takes its title and summary from resources and opens the payload's website.
        Payload rate = payload("{\"key\":136,\"website\":\"https://example.org/rate\"}");
        assertEquals(context.getString(R.string.rate_app), rate.getDisplayTitle(context));
        assertEquals(context.getString(R.string.rate_app_summary), rate.getMessage(context));
        assertEquals("https://example.org/rate", rate.createIntent(context).getDataString());

        // Key 135 joins two resource strings with a newline and opens the app's store page.
        Payload update = payload("{\"key\":135}");
        assertEquals(context.getString(R.string.app_name), update.getDisplayTitle(context));
        assertEquals(context.getString(R.string.msg_new_version_available) + "\n"
                + context.getString(R.string.msg_click_to_download), update.getMessage(context));
        assertEquals("https://play.google.com/store/apps/details?id=net.elrilin.wallpapershd",
                update.createIntent(context).getDataString());

        // Key 128 uses the payload title and has no message.
        Payload custom = payload("{\"key\":128,\"title\":\"Hello\"}");
        assertEquals("Hello", custom.getDisplayTitle(context));
        assertNull(custom.getMessage(context));

        // An unlisted key has neither a title nor an intent.
        Payload unknown = payload("{\"key\":99}");
        assertNull(unknown.getDisplayTitle(context));
        assertNull(unknown.createIntent(context));

        // Key 201 launches the app with these four flags, clearing any existing task.
        Intent launch = payload("{\"key\":201}").createIntent(context);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags());
    }

    @Test
    public void parcelRoundTripKeepsNulls() {
        // Nulls sit in several positions, so the parcel form must keep them apart from values.
        AutoValue_Payload payload = new AutoValue_Payload("net", null, null, 201, 3, "w", null, null, "1");
        Parcel parcel = Parcel.obtain();
        payload.writeToParcel(parcel, 0);
        // Rewinds the parcel, since writing left the position at its end.
        parcel.setDataPosition(0);
        AutoValue_Payload copy = AutoValue_Payload.CREATOR.createFromParcel(parcel);
        // Equal JSON from the same Gson shows that every field survived the round trip.
        assertEquals(App.injector.appComponent().gson.toJson(payload, Payload.class),
                App.injector.appComponent().gson.toJson(copy, Payload.class));
        assertNull(copy.getTitle());
        assertNull(copy.getTrigger());
        assertEquals(Integer.valueOf(201), copy.getKey());
    }
}
