package net.elrilin.wallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import net.elrilin.wallpapershd.data.services.Response;
import net.elrilin.wallpapershd.data.services.Wallpaper;
import net.elrilin.wallpapershd.di.App;
import net.elrilin.wallpapershd.presentation.main.MainActivity;
import net.elrilin.wallpapershd.presentation.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLoadsCatalogueAndMainShowsThumbnails() throws Exception {
        // Started before the splash so its catalogue request has something to reach; stopped in
        // finally because a server left bound to the port would make the next Await.server() fail
        // to bind.
        WallpaperServer server = Await.server();
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // The catalogue arrives on a background thread; Await.until pumps the main looper
            // until the splash finishes itself, failing after about ten seconds.
            Await.until(splash::isFinishing);
            // Robolectric records the started intent instead of launching it, so the test builds
            // MainActivity from that same intent, extras included.
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Assumes the RecyclerView is the first child of android.R.id.content; any wrapping
            // layout would make this cast throw.
            RecyclerView thumbnails = (RecyclerView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
            // The adapter count is already final when setup returns, and the server's data must
            // yield exactly four wallpapers.
            assertEquals(4, thumbnails.getAdapter().getItemCount());
            // The first wallpaper (forest green) replaces the grey placeholder.
            Await.until(() -> thumbnails.getChildCount() == 4 && pixel((ImageView) thumbnails.getChildAt(0)) == 0xFF228B22);
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedLoadSaysWhy() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView message = splash.findViewById(R.id.txtMessage);
        // With nothing listening on the configured port the request fails; the loop polls the
        // message until it reads the connection_error string.
        Await.until(() -> message.getText().toString().equals(splash.getString(R.string.connection_error)));
        // On failure the splash must not finish.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void replyRules() {
        // Taken from the app's own component so the test parses with the same Gson configuration
        // as the app.
        Gson gson = App.injector.appComponent().gson;
        // A failed reply: a cl that is null and an il that is absent both come back as null, not
        // as empty lists, so callers must check for null.
        Response empty = gson.fromJson("{\"success\":0,\"message\":\"down\",\"cl\":null}", Response.class);
        assertNull(empty.categories());
        assertNull(empty.wallpapers());
        assertEquals("down", empty.message());

        // Two entries share id 7 but differ in file and name; the third has id 8, the first
        // entry's file and no name.
        Response reply = gson.fromJson("{\"success\":1,\"il\":[{\"i\":7,\"u\":\"a.jpg\",\"n\":\"A\"},"
                + "{\"i\":7,\"u\":\"b.jpg\",\"n\":\"B\"},{\"i\":8,\"u\":\"a.jpg\"}]}", Response.class);
        Wallpaper first = reply.wallpapers().get(0);
        assertEquals("B/walls/400/a.jpg", first.getThumbImage("B", true));
        assertEquals("B/walls/200/a.jpg", first.getThumbImage("B", false));
        // An empty base gives an empty string, not "/walls/a.jpg".
        assertEquals("", first.getFullImage(""));
        assertEquals("B/walls/a.jpg", first.getFullImage("B"));
        // Entries whose u and n differ still compare equal here, so u and n play no part in
        // equality and only the id separates the second pair.
        assertEquals(first, reply.wallpapers().get(1));
        assertNotEquals(first, reply.wallpapers().get(2));
    }

    /**
     * Centre pixel of the shown bitmap, or 0 while there is no drawable or it is not a
     * BitmapDrawable; 0 can never equal the opaque 0xFF228B22 awaited above.
     */
    private static int pixel(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
