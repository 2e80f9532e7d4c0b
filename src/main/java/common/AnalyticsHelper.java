/*
 * Sends a named event to Firebase Analytics with one string parameter under the key value, looking
 * up the analytics instance from the stored context on every call.
 */
package common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's events, each with one value, to Firebase Analytics.
 */
public class AnalyticsHelper {
    private final Context context;

    public AnalyticsHelper(Context context) {
        this.context = context;
    }

    public void logEvent(String event, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
