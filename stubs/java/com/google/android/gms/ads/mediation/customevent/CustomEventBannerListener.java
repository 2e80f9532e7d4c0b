// Stand-in for the Google Mobile Ads (AdMob) mediation API, an ad service that is not rebuilt here:
// how a custom event reports back to AdMob.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(AdError adError);

    void onAdClicked();

    void onAdLeftApplication();

    void onAdOpened();
}
