/*
 * Checks that BoundNetworkListener ties a network callback to an activity's lifecycle: each resume
 * registers the callback and reports the current network state at once, and each pause unregisters
 * it. A plain ComponentActivity serves as both the context and the lifecycle owner, and the
 * callback records each call in a list.
 */
package net.elrilin.wallpapershd.utils.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class BoundNetworkListenerTest {

    @Test
    public void callbackToldAtOnceAndRegisteredOnlyWhileResumed() {
        // Stopped short of resume, so the listener is attached before the first ON_RESUME it
        // reacts to.
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).create().start();
        List<String> told = new ArrayList<>();
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                told.add("available");
            }

            @Override
            public void onLost(Network network) {
                told.add("lost");
            }
        };
        new BoundNetworkListener(controller.get(), callback, controller.get());
        ShadowConnectivityManager connectivity = shadowOf(controller.get().getSystemService(ConnectivityManager.class));

        // Robolectric's connectivity starts with a connected active network, so the first resume
        // yields exactly one onAvailable.
        controller.resume();
        assertEquals(List.of("available"), told);
        assertTrue(connectivity.getNetworkCallbacks().contains(callback));
        controller.pause();
        assertFalse(connectivity.getNetworkCallbacks().contains(callback));

        // With the active network cleared, the next resume reports onLost instead; the earlier
        // entry stays, so the list grows to two.
        connectivity.setActiveNetworkInfo(null);
        controller.resume();
        assertEquals(List.of("available", "lost"), told);
    }
}
