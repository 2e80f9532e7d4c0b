package net.elrilin.wallpapershd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpaperserver.WallpaperServer;

/**
 * Not a test: starts the app as a user would, in its host Robolectric, against the wallpaper server
 * stand-in, and prints and draws (target/screen-*.png) each screen. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WallpaperServer server = Await.server();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Resolves the manifest's launcher activity instead of naming SplashActivity, so a
            // different launcher is followed automatically.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = open(launch);
            show(splash);
            Await.until(splash::isFinishing);
            Activity main = open(shadowOf(splash).getNextStartedActivity());
            // Waits a fixed 40 rounds of 50 ms, two seconds, instead of for a condition. Whatever
            // has loaded by then is what gets drawn, and slower loading fails nothing.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            show(main);
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // Resolves the class from the intent's component name, so any activity the intents name
        // can be opened; a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        int images = collect(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println(name + ": texts " + texts + ", images shown " + images);
        // Relies on setup() having laid out the decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // Resolved against the working directory; the target folder must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Adds the texts under the view and counts the images that it shows. */
    private static int collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // An ImageView counts once it holds any drawable, a placeholder included. The loop adds
        // the counts of all descendants, depth-first in child order, while the texts list fills in
        // that same order.
        int images = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            images += collect(((ViewGroup) view).getChildAt(i), texts);
        }
        return images;
    }
}
