// Stand-in for Firebase Analytics, which needs Google Play services on a device: it keeps and logs
// each event instead of sending it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    /**
     * getEvents is not part of the public FirebaseAnalytics. It returns a copy, so later events
     * leave a list already taken unchanged.
     */
    public synchronized List<Pair<String, Bundle>> getEvents() {
        return new ArrayList<>(events);
    }
}
