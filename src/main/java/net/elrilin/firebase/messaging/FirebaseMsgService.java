/*
 * Receives push data messages, parses the JSON under the "data" entry into an envelope with Gson,
 * and decides from the payload key whether to post a custom notification. onMessageReceived makes
 * that decision, writes a per-key timestamp to preferences, and then builds the notification, in
 * that order, while onNewToken just resubscribes to the topic. The title, text and tap intent come
 * from the payload. The notification id is the payload key, which NotificationReceiver uses to
 * cancel it.
 */
package net.elrilin.firebase.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import net.elrilin.wallpapershd.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.Objects;

import net.elrilin.firebase.messaging.model.Payload;
import net.elrilin.wallpapershd.di.App;

import o.AppComponent;
import o.AppPreferences;
import o.PushEnvelope;
import o.PushViewBinder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

public class FirebaseMsgService extends FirebaseMessagingService {
	/**
	 * Read once when the service instance is created, so App.injector must already be set up; both
	 * callbacks throw NullPointerException if it yields null.
	 */
	public AppComponent appComponent = App.injector.appComponent();

	@Override
	public void onNewToken(String token) {
		Objects.requireNonNull(appComponent);
		// A new token only subscribes to the topic "wbh_fbm_gen" again; the token value itself is
		// not used here.
		FirebaseMessaging.getInstance().subscribeToTopic("wbh_fbm_gen");
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		AppComponent component = this.appComponent;
		Objects.requireNonNull(component);
		Timber.d("From: %s", remoteMessage.getFrom());
		// A message whose data map is empty or absent is ignored.
		if (remoteMessage.getData() != null && remoteMessage.getData().size() != 0) {
			Timber.d("Message data Payload: %s", remoteMessage.getData());
			PushEnvelope envelope = component.gson.fromJson(remoteMessage.getData().get("data"), PushEnvelope.class);
			// A missing payload, a missing key or key 0 ends handling with nothing stored or
			// shown.
			if (envelope.getPayload() != null && envelope.getPayload().getKey() != null
					&& envelope.getPayload().getKey().intValue() != 0) {
				Payload payload = envelope.getPayload();
				int key = payload.getKey();
				int show;
				// Sets show to 1 or 0. The break for key 136 skips the timestamp write below,
				// which every other key that passes the package check reaches.
				decide: {
					// The package check is a case-insensitive prefix match: an app package
					// "com.example.app" accepts payload package "COM.EXAMPLE" but not "com.other".
					// Keys 128, 138 and 142 are never shown here, and neither is any key other
					// than 135 and 201.
					if (component.context.getPackageName().toLowerCase().startsWith(payload.getPackageName().toLowerCase())
							&& key != 128 && key != 138 && key != 142) {
						if (key != 201) {
							if (key != 135) {
								if (key == 136) {
									show = 0;
									break decide;
								}
								show = 0;
							} else {
								// Shows only when the payload version exceeds the installed
								// versionCode. Required 42 against installed 40 shows, 40 against
								// 42 does not, and a failed lookup leaves 0, so any positive
								// version shows.
								int requiredVersion = payload.getVersion();
								Context context = component.context;
								int installedVersion = 0;
								try {
									installedVersion = context.getPackageManager()
											.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;
								} catch (Exception e) {}
								if (requiredVersion > installedVersion) {
									show = 1;
								} else {
									show = 0;
								}
							}
						} else {
							// With trigger 5, a stored "stat_launch" count of 3 suppresses the
							// notification and a count of 5 shows it; a null trigger always shows
							// it.
							long launches = component.preferences.sharedPreferences.getLong("stat_launch", 0L);
							if (payload.getTrigger() == null || launches >= payload.getTrigger().intValue()) {
								show = 1;
							} else {
								Timber.d("not triggering, dslo = %s", launches);
								show = 0;
							}
						}
						// remember when this message key was last handled
						AppPreferences preferences = component.preferences;
						// Keys such as "msg-201" hold the last handling time in epoch
						// milliseconds, overwritten by each message with that key whether it is
						// shown or not.
						String shownKey = "msg-" + key;
						long timeInMillis = Calendar.getInstance().getTimeInMillis();
						preferences.sharedPreferences.edit().putLong(shownKey, timeInMillis).apply();
					} else {
						show = 0;
					}
				}
				if (show != 0) {
					Payload shownPayload = envelope.getPayload();
					Context context = component.context;
					Intent intent = shownPayload.createIntent(context);
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					// Channels exist only from API 26; this one is low importance with no badge
					// and no vibration.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						NotificationChannel channel = new NotificationChannel("fbn_channel_001",
								context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
						channel.setShowBadge(false);
						channel.enableVibration(false);
						if (notificationManager != null) {
							notificationManager.createNotificationChannel(channel);
						}
					}
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "fbn_channel_001")
							.setContentTitle(shownPayload.getDisplayTitle(context))
							.setContentInfo(shownPayload.getMessage(context))
							.setContentText(shownPayload.getMessage(context)).setAutoCancel(true)
							.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
					RemoteViews collapsedViews = new RemoteViews(context.getPackageName(),
							net.elrilin.wallpapershd.R.layout.push_notification_cmp);
					collapsedViews.setTextViewText(net.elrilin.wallpapershd.R.id.txtTitle,
							shownPayload.getDisplayTitle(context));
					collapsedViews.setTextViewText(net.elrilin.wallpapershd.R.id.txtInfo, shownPayload.getMessage(context));
					PushViewBinder.bind(collapsedViews, context, shownPayload);
					NotificationCompat.Builder builderWithContent = builder.setContent(collapsedViews);
					RemoteViews expandedViews = new RemoteViews(context.getPackageName(),
							net.elrilin.wallpapershd.R.layout.push_notification_exp);
					expandedViews.setTextViewText(net.elrilin.wallpapershd.R.id.txtTitle,
							shownPayload.getDisplayTitle(context));
					expandedViews.setTextViewText(net.elrilin.wallpapershd.R.id.txtInfo, shownPayload.getMessage(context));
					// param1 "1" selects the dark background
					if (!TextUtils.isEmpty(shownPayload.getParam1()) && shownPayload.getParam1().equals("1")) {
						expandedViews.setImageViewResource(net.elrilin.wallpapershd.R.id.bgImage,
								net.elrilin.wallpapershd.R.drawable.pn_background_dark);
						expandedViews.setTextColor(net.elrilin.wallpapershd.R.id.txtTitle,
								context.getResources().getColor(net.elrilin.wallpapershd.R.color.pn_text_title_light));
						expandedViews.setTextColor(net.elrilin.wallpapershd.R.id.txtInfo,
								context.getResources().getColor(net.elrilin.wallpapershd.R.color.pn_text_title_light));
					} else {
						// Any other param1, including null or empty, gets the light background
						// with dark text.
						expandedViews.setImageViewResource(net.elrilin.wallpapershd.R.id.bgImage,
								net.elrilin.wallpapershd.R.drawable.pn_background_light);
						expandedViews.setTextColor(net.elrilin.wallpapershd.R.id.txtTitle,
								context.getResources().getColor(net.elrilin.wallpapershd.R.color.pn_text_title_dark));
						expandedViews.setTextColor(net.elrilin.wallpapershd.R.id.txtInfo,
								context.getResources().getColor(net.elrilin.wallpapershd.R.color.pn_text_title_dark));
					}
					expandedViews.setImageViewResource(net.elrilin.wallpapershd.R.id.imgIcon,
							net.elrilin.wallpapershd.R.mipmap.ic_launcher);
					// The banner is downloaded synchronously before posting. A failed request, a
					// non-2xx response or an undecodable body leaves banner null, which is still
					// set on the view, while an absent or empty URL hides the view instead.
					if (shownPayload.getImageUrl() != null && !shownPayload.getImageUrl().equals("")) {
						Bitmap banner = null;
						try {
							String imageUrl = shownPayload.getImageUrl();
							Request request = new Request.Builder().url(imageUrl).build();
							try (Response response = new OkHttpClient().newCall(request).execute()) {
								if (response.isSuccessful() && response.body() != null) {
									banner = BitmapFactory.decodeStream(response.body().byteStream());
								}
							} catch (IOException e) {}
						} catch (Exception e) {
							e.printStackTrace();
						}
						expandedViews.setImageViewBitmap(net.elrilin.wallpapershd.R.id.imgBanner, banner);
					} else {
						expandedViews.setViewVisibility(net.elrilin.wallpapershd.R.id.imgBanner, View.GONE);
					}
					PushViewBinder.bind(expandedViews, context, shownPayload);
					Notification notification = builderWithContent.setCustomBigContentView(expandedViews)
							.setSmallIcon(net.elrilin.wallpapershd.R.drawable.ic_pn).setContentIntent(contentIntent)
							.setOngoing(false).build();
					// Added after build so that reposting under the same id while the notification
					// is still shown does not alert again.
					notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
					if (notificationManager != null) {
						// Using the key as the id makes a later message with the same key replace
						// this notification.
						notificationManager.notify(shownPayload.getKey().intValue(), notification);
					}
					// Uses the same "msg-<key>" label as the "notif_click" event in
					// NotificationReceiver, so displays and clicks pair up per key.
					component.analytics.logEvent("notif_display", "msg-" + key);
				}
			}
		}
	}
}
