/*
 * Ties a network callback to a lifecycle owner: the callback is registered with the connectivity
 * service on every resume and unregistered on every pause, and right after registering it is told
 * the current state. The connectivityManager field is set by resume and cleared by pause, and
 * pause reads it to tell whether a registration is live.
 */
package net.elrilin.wallpapershd.utils.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import timber.log.Timber;

public class BoundNetworkListener implements LifecycleObserver {
    public final Context context;
    public ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Only stores the callback and context; nothing is registered until the owner's first resume
     * event.
     */
    public BoundNetworkListener(
            final LifecycleOwner owner,
            final ConnectivityManager.NetworkCallback networkCallback,
            final Context context) {
        this.context = context;
        this.networkCallback = networkCallback;
        // Registers itself, so the owner's resume and pause drive callback registration.
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void addNetworkListener() {
        // Looked up again on every resume; pause clears it.
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (this.connectivityManager == null) {
            return;
        }
        this.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), this.networkCallback);
        Timber.d("Listener added");
        // Pushes the current state right away; onLost gets null here, so the callback must accept
        // a null network.
        if (this.connectivityManager.getActiveNetworkInfo() == null || !this.connectivityManager.getActiveNetworkInfo().isConnected()) {
            this.networkCallback.onLost(null);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.networkCallback.onAvailable(this.connectivityManager.getActiveNetwork());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void removeNetworkListener() {
        // A pause without a successful resume does nothing.
        if (this.connectivityManager == null) {
            return;
        }
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        // Cleared so a second pause in a row returns early instead of unregistering again.
        this.connectivityManager = null;
        Timber.d("Listener removed");
    }
}
