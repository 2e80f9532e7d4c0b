// Stand-in for the Firebase Cloud Messaging client, a push service that needs Google Play services
// on a device: the service whose callbacks the app overrides. Messages and tokens reach it through
// its callbacks alone.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
