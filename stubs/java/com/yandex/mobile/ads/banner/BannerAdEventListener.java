// Stand-in for the Yandex Mobile Ads SDK, an ad service that no registry serves. Older adapters
// implement only the first four callbacks, so the newer two have defaults.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onLeftApplication();

    void onReturnedToApplication();

    default void onImpression(ImpressionData impressionData) {
    }

    default void onAdClicked() {
    }
}
