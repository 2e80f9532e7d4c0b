// Stand-in for the Yandex Mobile Ads SDK, an ad service that no registry serves. It fetches no ad:
// loadAd reports to the listener at once, loaded when a block id and a size are set, else failed
// with code 2 (an invalid request).
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class BannerAdView extends LinearLayout {
    private AdSize adSize;
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** The older name of setAdUnitId. */
    public void setBlockId(String blockId) {
        setAdUnitId(blockId);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // With no listener, whether never set or cleared by destroy, loadAd does nothing at all,
        // while the SDK's view would still request an ad.
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(adUnitId) || adSize == null) {
            listener.onAdFailedToLoad(new AdRequestError(2, "Invalid request"));
        } else {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
        listener = null;
    }
}
