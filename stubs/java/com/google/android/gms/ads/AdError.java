// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here: only the
// members that the app's custom-event adapters call.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String domain;
    private final String message;

    /**
     * Takes domain before message, while the SDK's constructor takes message first; only getCode
     * reads anything back.
     */
    public AdError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
