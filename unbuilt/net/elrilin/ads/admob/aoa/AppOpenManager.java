/*
 * Observes the app lifecycle for app-open ads on top of AdManagerBase state. On start, when
 * AdUtils.check(null, AdPlacement.APP_OPEN) returns true, it stores a Runnable that calls
 * logAdState; on destroy it clears the stored ad and the showing flag.
 */
package net.elrilin.ads.admob.aoa;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import o.AdManagerBase;
import o.AdPlacement;
import o.AdUtils;
import o.AppLogger;

public final class AppOpenManager extends AdManagerBase implements LifecycleObserver {
    public Runnable initialDelayTask;

    public static final void logAdState(AppOpenManager manager) {
        // Logs the showing flag, then calls fetchAd on the manager.
        AppLogger.tree.log("[aoa] isShowingAd " + manager.isShowingAd, new Object[0]);
        manager.fetchAd();
        AppLogger.tree.log("[aoa] isAdAvailable() false");
        new StringBuilder().append("[aoa] isInitialDelayOver() ");
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onStart() {
        if (!AdUtils.check(null, AdPlacement.APP_OPEN)) {
            return;
        }
        // Only stored here; nothing in this class runs or posts it.
        this.initialDelayTask = new Runnable() {
            @Override
            public final void run() {
                AppOpenManager.logAdState(AppOpenManager.this);
                throw null;
            }
        };
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Drops the ad reference and resets the showing flag together.
        this.appOpenAd = null;
        this.isShowingAd = false;
    }
}
