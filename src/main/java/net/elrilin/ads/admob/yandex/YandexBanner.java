/*
 * Bridges AdMob custom-event banner mediation to a Yandex BannerAdView. requestBannerAd reads
 * blockID and optional adWidth/adHeight from the JSON server parameter, builds a Yandex request
 * through createAdRequest, then starts loading. adEventListener relays Yandex load, failure and
 * leave-app events to the stored AdMob listener. onDestroy releases the view.
 */
package net.elrilin.ads.admob.yandex;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class YandexBanner implements CustomEventBanner {
    /**
     * Reads listener and bannerView when each callback fires, so it relies on requestBannerAd
     * having stored both before loadAd.
     */
    public final BannerAdEventListener adEventListener = new BannerAdEventListener() {
        @Override
        public final void onAdFailedToLoad(AdRequestError adRequestError) {
            // Yandex code 1 gives 0, 2 gives 1, 3 gives 2, 5 gives 0, and any other code gives 3;
            // e.g. code 4 falls through every test to 3.
            int errorCode = adRequestError.getCode() != 1 ? adRequestError.getCode() != 2 ? adRequestError.getCode() != 3 ? adRequestError.getCode() != 5 ? 3 : 0 : 2 : 1 : 0;
            YandexBanner.this.listener.onAdFailedToLoad(new AdError(errorCode, "yandex", ""));
        }

        @Override
        public final void onAdLoaded() {
            YandexBanner.this.listener.onAdLoaded(YandexBanner.this.bannerView);
        }

        @Override
        public final void onLeftApplication() {
            // One leave-app event is reported to AdMob as three callbacks: click, left
            // application, then opened.
            YandexBanner.this.listener.onAdClicked();
            YandexBanner.this.listener.onAdLeftApplication();
            YandexBanner.this.listener.onAdOpened();
        }

        @Override
        public final void onReturnedToApplication() {
        }
    };
    /**
     * Raw strings from optString, empty when the key is absent, which makes the later parseInt
     * throw and selects the fallback size.
     */
    public String adHeight;
    public String adWidth;
    public String blockId;
    /**
     * Null until requestBannerAd passes validation, and again after onDestroy.
     */
    public BannerAdView bannerView;
    public CustomEventBannerListener listener;

    /**
     * Always tags the request with mediation_network=admob; a null mediation request yields only
     * that tag, while keywords are copied into a new list as context tags.
     */
    public final AdRequest createAdRequest(MediationAdRequest mediationAdRequest) {
        AdRequest.Builder builder = new AdRequest.Builder();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("mediation_network", "admob");
        builder.setParameters(parameters);
        if (mediationAdRequest != null) {
            builder.setLocation(mediationAdRequest.getLocation());
            if (mediationAdRequest.getKeywords() != null) {
                builder.setContextTags(new ArrayList<>(mediationAdRequest.getKeywords()));
            }
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
            // Clearing the field makes a second onDestroy call do nothing.
            this.bannerView = null;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle extras) {
        // Assigned before the null check, so a null listener still overwrites the previous one.
        this.listener = customEventBannerListener;
        boolean hasBlockId = true;
        if (customEventBannerListener == null) {
            Timber.tag("ads").w("customEventBannerListener must not be null");
            return;
        }
        try {
            // A missing blockID key throws JSONException and an empty value fails isEmpty; both
            // report error 3.
            if (TextUtils.isEmpty(new JSONObject(serverParameter).getString("blockID"))) {
                hasBlockId = false;
            }
        } catch (JSONException e) {
            hasBlockId = false;
        }
        if (!hasBlockId) {
            this.listener.onAdFailedToLoad(new AdError(3, "yandex", ""));
            return;
        }
        try {
            JSONObject jsonParams = new JSONObject(serverParameter);
            this.blockId = jsonParams.getString("blockID");
            this.adWidth = jsonParams.optString("adWidth");
            this.adHeight = jsonParams.optString("adHeight");
            com.yandex.mobile.ads.banner.AdSize yandexAdSize;
            try {
                // Both strings must parse; if either fails, the whole size comes from the AdMob
                // adSize instead, or 0x0 when that is null.
                int width = Integer.parseInt(this.adWidth);
                int height = Integer.parseInt(this.adHeight);
                // Heights above 100 are clamped to the AdMob banner height, e.g. adWidth "320"
                // with adHeight "250" becomes 320 by that height.
                if (height > 100) {
                    height = AdSize.BANNER.getHeight();
                }
                yandexAdSize = new com.yandex.mobile.ads.banner.AdSize(width, height);
            } catch (NumberFormatException e) {
                int width = adSize != null ? adSize.getWidth() : 0;
                int height = adSize != null ? adSize.getHeight() : 0;
                if (height > 100) {
                    height = AdSize.BANNER.getHeight();
                }
                yandexAdSize = new com.yandex.mobile.ads.banner.AdSize(width, height);
            }
            AdRequest adRequest = createAdRequest(mediationAdRequest);
            this.bannerView = new BannerAdView(context);
            this.bannerView.setAdSize(yandexAdSize);
            this.bannerView.setBlockId(this.blockId);
            // The event listener is attached before loadAd so no load result is missed.
            this.bannerView.setBannerAdEventListener(this.adEventListener);
            this.bannerView.setGravity(Gravity.CENTER);
            this.bannerView.loadAd(adRequest);
        } catch (JSONException e) {
            this.listener.onAdFailedToLoad(new AdError(3, "yandex", ""));
        }
    }
}
