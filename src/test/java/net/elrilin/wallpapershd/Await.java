package net.elrilin.wallpapershd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import wallpaperserver.WallpaperServer;

/** Waits, running the main looper, for what background threads (network, Glide) hand back. */
public final class Await {

    /**
     * Checks up to 400 times, 25 ms apart, so roughly ten seconds plus looper work. It then
     * asserts once more, so a condition that is never met fails the test instead of hanging it.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The wallpaper server stand-in, on the port of the app's server_address setting. */
    public static WallpaperServer server() throws Exception {
        URI address = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_address));
        // The data path is relative to the working directory. Only the port of the address is
        // used, because the server always binds 127.0.0.1.
        return new WallpaperServer(new File("stubs/server/data"), address.getPort());
    }
}
