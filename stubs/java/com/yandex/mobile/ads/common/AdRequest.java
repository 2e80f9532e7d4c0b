// Stand-in for the Yandex Mobile Ads SDK, an ad service that no registry serves: the targeting of
// one ad request.
package com.yandex.mobile.ads.common;

import android.location.Location;

import java.util.List;
import java.util.Map;

public class AdRequest {
    /**
     * Public fields here, while the SDK's AdRequest exposes these through getParameters,
     * getLocation and getContextTags; any value never set stays null.
     */
    public final Map<String, String> parameters;
    public final Location location;
    public final List<String> contextTags;

    private AdRequest(Builder builder) {
        parameters = builder.parameters;
        location = builder.location;
        contextTags = builder.contextTags;
    }

    public static class Builder {
        private Map<String, String> parameters;
        private Location location;
        private List<String> contextTags;

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setContextTags(List<String> contextTags) {
            this.contextTags = contextTags;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
