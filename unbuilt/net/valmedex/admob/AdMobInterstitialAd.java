/*
 * Loads an AdMob interstitial once network initialization reports readiness, and shows it on
 * request. setupAdNetwork stores the unit id and registers resetLoadTime as an initialization
 * callback, keeping that Runnable in tmp so onDestroy can unregister the very same object. Each
 * run of resetLoadTime requests a fresh ad, and a loaded ad is kept in interstitialAd until show
 * uses it or onDestroy drops it.
 */
package net.valmedex.admob;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import net.elrilin.ads.share.BaseInterstitialAd;

import common.AdAttribution;
import common.AdCallback;
import common.AdConfig;
import common.AdRequestFactory;
import common.Logger;

public class AdMobInterstitialAd extends BaseInterstitialAd {

    public String adUnitId;
    public InterstitialAd interstitialAd;
    public Boolean useAmazon = false;
    public Runnable tmp;

    public AdMobInterstitialAd(@NonNull AdConfig config, @NonNull AdCallback listener, AdAttribution admobAttribution) {
        super(admobAttribution, config, listener);
    }

    @Override
    public final void setupAdNetwork(String adUnitId, boolean isTestMode) {
        // The id is recorded before the activity check, so it is set even when callback
        // registration is skipped.
        this.adUnitId = isTestMode ? "0" : adUnitId;

        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        try {
            useAmazon = false;
            networkInitialization.addCallback(tmp = this::resetLoadTime);
        } catch (Exception e) {
            useAmazon = false;
            networkInitialization.addCallback(tmp = this::resetLoadTime);
        }
    }

    @Override
    public final void resetLoadTime() {
        super.resetLoadTime();

        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        InterstitialAd.load(activityRef.get(), adUnitId, AdRequestFactory.create(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                Logger.Companion.debug("[ads] Interstitial Ad has been loaded", new Object[0]);
                interstitialAd = ad;

                // useAmazon is set to false on both paths of setupAdNetwork, so this branch runs
                // only if the public field is changed from outside the class.
                if (AdMobInterstitialAd.this.useAmazon) {
                    APSAdMobCustomInterstitialEvent.setAdMobInterstitial(ad);
                }

                // Inside the anonymous class, this refers to the load callback rather than to the
                // enclosing interstitial ad object.
                ad.setFullScreenContentCallback(new AdInterstitialCallback(this));
            }
        });
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // The initialization callback is removed whether or not an ad has been loaded.
        networkInitialization.removeCallback(tmp);
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public final void show() {
        if (interstitialAd == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        interstitialAd.show(activityRef.get());
        // The base class show runs only after the ad itself has been shown.
        super.show();
    }
}
