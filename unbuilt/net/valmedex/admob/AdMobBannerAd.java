/*
 * Builds an AdMob banner view for the activity held in a weak reference, sizes it from the
 * inherited bannerHeight, attaches it to a weakly held container and starts a load. As a lifecycle
 * observer it then forwards pause and resume to that view and, on destroy, releases it and empties
 * and hides the container. The three lifecycle methods do nothing until loadBanner has created
 * adView, and nothing after onDestroy has cleared it.
 */
package net.valmedex.admob;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;

import net.elrilin.ads.share.BaseBannerAd;

import common.AdCallback;
import common.AdConfig;
import common.AdRequestFactory;

class AdMobBannerAd extends BaseBannerAd implements DefaultLifecycleObserver {

    public AdView adView;

    public AdMobBannerAd(AdConfig config, AdCallback bannerListener) {
        super(config, bannerListener);
    }

    @Override
    public final void loadBanner(@NonNull WeakReference<Activity> weakReference) {
        // A cleared or finishing activity ends the call before any view is created, so adView
        // keeps whatever value it had before.
        if (weakReference.get() == null || weakReference.get().isFinishing()) {
            return;
        }

        adView = new AdView(weakReference.get());
        AdSize adSize;
        Activity activity = weakReference.get();
        // bannerHeight picks the size. 250 and 280 give MEDIUM_RECTANGLE, -1, 0 and 90 give an
        // adaptive banner, and any other value gives BANNER.
        switch (bannerHeight) {
            default:
                adSize = AdSize.BANNER;
                break;
            case 250:
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
            case 280:
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
            case -1:
            case 0:
            case 90:
                // Adaptive banner spanning the screen width in dp
                if (activity != null && !activity.isFinishing()) {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    // The screen width is converted from pixels to dp and truncated; for example
                    // 1080 px at density 2.75 gives 392.7, so the adaptive size is requested for
                    // 392 dp.
                    int adWidth = (int) (widthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                } else {
                    // Without a usable activity the adaptive case falls back to the standard
                    // banner size.
                    adSize = AdSize.BANNER;
                }
        }

        adView.setAdSize(adSize);
        // In test mode the unit id is replaced by a fixed value instead of the inherited adUnitId.
        adView.setAdUnitId(testMode ? "0" : adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        AdView finalAdView = adView;
        // The container is only weakly held; if it has been cleared, the view is still created and
        // loaded but never added to any layout.
        ViewGroup adContainer = containerRef.get();
        if (adContainer != null) {
            adContainer.addView(finalAdView);
            // Making the container visible here is paired with hiding it again in onDestroy.
            adContainer.setVisibility(View.VISIBLE);
        }

        try {
            adView.loadAd(AdRequestFactory.create());
        } catch (Exception e) {
            adView.loadAd(AdRequestFactory.create());
        }
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (adView != null) {
            // The view is destroyed before the container is emptied, and removeAllViews drops
            // every child of the container, not only this banner.
            adView.destroy();
            ViewGroup adContainer = containerRef.get();
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
            // Clearing the field turns any later pause, resume or destroy call into a no-op.
            adView = null;
        }
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        if (adView != null) {
            adView.resume();
        }
    }
}
