// Stand-in for the Google Mobile Ads (AdMob) mediation API, an ad service that is not rebuilt here:
// the targeting that AdMob hands a custom event.
package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Set;

public interface MediationAdRequest {
    Location getLocation();

    Set<String> getKeywords();
}
