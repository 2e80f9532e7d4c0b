package net.valmedex.admob.yandex;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@link YandexBanner} class loads banner ads from the Yandex Mobile Ads SDK.
 * <em>
 * <p>
 * Note: This is a class used for loading Yandex banner ads through the AdMob SDK as an AdMob
 * custom event banner.
 * </p>
 * </em>
 */
public class YandexBanner implements CustomEventBanner {

    public CustomEventBannerListener listener;
    public BannerAdView bannerAdView;
    public String blockId;
    /**
     * adWidth and adHeight hold the raw strings from the server parameter. createAdSize parses
     * them on each call.
     */
    public String adWidth;
    public String adHeight;

    /**
     * Prefers adWidth and adHeight from the server parameter. If either fails to parse, it uses
     * the size AdMob requested, or 0x0 when that is null. Any height outside 1..90 becomes 320x50,
     * so 300x250 turns into 320x50 while 728x90 is kept. Width is never checked.
     */
    public final AdSize createAdSize(com.google.android.gms.ads.AdSize initialSize) {
        AdSize adSize;
        try {
            adSize = new AdSize(
                    Integer.parseInt(adWidth),
                    Integer.parseInt(adHeight)
            );

            if (adSize.getHeight() <= 0 || adSize.getHeight() > 90) {
                adSize = AdSize.BANNER_320x50;
            }
        } catch (NumberFormatException e) {
            adSize = new AdSize(
                    initialSize != null ? initialSize.getWidth() : 0,
                    initialSize != null ? initialSize.getHeight() : 0
            );

            if (adSize.getHeight() <= 0 || adSize.getHeight() > 90) {
                adSize = AdSize.BANNER_320x50;
            }
        }
        return adSize;
    }

    public final com.yandex.mobile.ads.common.AdRequest buildAdRequest(MediationAdRequest mediationAdRequest) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        Map<String, String> targetingParameters = new HashMap<>();
        // Every request carries mediation_network=admob, whatever the mediation request holds.
        targetingParameters.put("mediation_network", "admob");
        adRequestBuilder.setParameters(targetingParameters);

        // Location and keywords are copied only when a mediation request is given. Keywords become
        // Yandex context tags.
        if (mediationAdRequest != null) {
            adRequestBuilder.setLocation(mediationAdRequest.getLocation());
            Set<String> keywords = mediationAdRequest.getKeywords();
            if (keywords != null)
                adRequestBuilder.setContextTags(new ArrayList<>(keywords));
        }

        return adRequestBuilder.build();
    }

    public final BannerAdEventListener adEventListener = new BannerAdEventListener() {
        @Override
        public void onAdLoaded() {
            listener.onAdLoaded(bannerAdView);
        }

        @Override
        public void onAdFailedToLoad(AdRequestError error) {
            // Maps Yandex error codes to AdMob error codes. 1 and 5 give 0, 2 gives 1, and 3 gives
            // 2. Any other code reports 3, the same code used for a missing blockID.
            int errorCode = 3;

            switch (error.getCode()) {
                case 1:
                    errorCode = 0;
                    break;
                case 2:
                    errorCode = 1;
                    break;
                case 3:
                    errorCode = 2;
                    break;
                case 5:
                    errorCode = 0;
                    break;
                default:
                    // Unknown AdRequestError
            }

            listener.onAdFailedToLoad(new com.google.android.gms.ads.AdError(
                    errorCode,
                    "yandex",
                    ""
            ));
        }

        @Override
        public void onImpression(@Nullable ImpressionData impressionData) {

        }

        @Override
        public void onLeftApplication() {
            // Leaving the application is reported to AdMob as a click, then left application, then
            // opened, in that order. Yandex onAdClicked forwards nothing.
            listener.onAdClicked();
            listener.onAdLeftApplication();
            listener.onAdOpened();
        }

        @Override
        public void onReturnedToApplication() {

        }

        @Override
        public void onAdClicked() {

        }

    };
    /**
     * The {@link YandexBanner#requestBannerAd} method loads a banner ad from Yandex.
     *
     * @param context         Context.
     * @param listener        A listener that listens for banner events.
     * @param serverParameter A string in JSON format that must contain the <code>blockID</code>
     *                        parameter and may contain <code>adWidth</code> and <code>adHeight</code>.
     *                        <code>blockID</code> is the ID of the ad block configured in the Yandex UI.
     *                        If <code>adWidth</code> and <code>adHeight</code> are not valid numbers, the
     *                        ad size in the ad request will be considered. A size whose height is not
     *                        between 1 and 90 falls back to 320x50.
     * @param adSize          The ad size.
     * @param request         A mediation ad request.
     * @param extras          Additional custom data.
     */
    @Override
    public void requestBannerAd(
            Context context,
            CustomEventBannerListener listener,
            String serverParameter,
            com.google.android.gms.ads.AdSize adSize,
            MediationAdRequest request,
            Bundle extras
    ) {
        // The listener is stored before the null check, so the field can hold null after an early
        // return.
        this.listener = listener;

        if (listener == null) {
            Timber.tag("ads");
            Timber.i("customEventBannerListener must not be null");
            return;
        }

        boolean containsBlockId = false;
        try {
            // This first parse only decides whether blockID is present and non-empty. A missing
            // key, an empty value or invalid JSON all fail with code 3, and no view is created.
            containsBlockId = !TextUtils.isEmpty(new JSONObject(serverParameter).getString("blockID"));
        } catch (JSONException e) {
            // Invalid JSON is treated as a missing blockID
        }

        if (containsBlockId) {
            try {
                JSONObject jsonParams = new JSONObject(serverParameter);
                blockId = jsonParams.getString("blockID");
                // optString gives an empty string for a missing key. That string fails to parse in
                // createAdSize, so the size AdMob requested is used instead.
                adWidth = jsonParams.optString("adWidth");
                adHeight = jsonParams.optString("adHeight");

                AdSize yandexAdSize = createAdSize(adSize);
                com.yandex.mobile.ads.common.AdRequest adRequest = buildAdRequest(request);

                bannerAdView = new BannerAdView(context);
                bannerAdView.setAdSize(yandexAdSize);
                bannerAdView.setAdUnitId(blockId);
                bannerAdView.setBannerAdEventListener(adEventListener);
                bannerAdView.setGravity(Gravity.CENTER);
                // The view reaches AdMob only through onAdLoaded, after Yandex reports success.
                bannerAdView.loadAd(adRequest);
            } catch (JSONException jsonException) {
                listener.onAdFailedToLoad(new com.google.android.gms.ads.AdError(
                        3,
                        "yandex",
                        ""
                ));
            }
        } else {
            listener.onAdFailedToLoad(new com.google.android.gms.ads.AdError(
                    3,
                    "yandex",
                    ""
            ));
        }
    }

    /**
     * Invoked when the activity is resumed.
     */
    @Override
    public void onResume() {
    }

    /**
     * Invoked when the activity is paused.
     */
    @Override
    public void onPause() {
    }

    /**
     * Invoked when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Clearing the field makes repeated onDestroy calls no-ops.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }
}
