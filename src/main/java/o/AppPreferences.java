/*
 * Opens the private "app_preferences" store and keeps a launch count in it.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, such as the launch counter "stat_launch" and the "msg-" times of
 * push messages.
 */
public class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public void countLaunch() {
        // Reads the count, 0 if absent, and stores it plus one through apply, which writes to disk
        // asynchronously; the first call stores 1.
        sharedPreferences.edit().putLong("stat_launch", sharedPreferences.getLong("stat_launch", 0L) + 1).apply();
    }
}
