// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// SDK start-up. The stand-in has nothing to set up and makes no network call.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialized (local stand-in: plain ads, no network)");
    }
}
