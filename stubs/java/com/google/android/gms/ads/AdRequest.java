// Stand-in for Google Mobile Ads before 20.0 (com.google.android.gms:play-services-ads 19.x, not served):
// an ad request; test devices are accepted (every stand-in ad is a test ad).
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
