// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// the full-screen page of an interstitial or rewarded ad, as standin.ads.FullScreenAdActivity draws it.
package com.facebook.ads;

import android.content.Context;

import standin.ads.FullScreenAdActivity;

public class AudienceNetworkActivity extends FullScreenAdActivity {
    private static final String EXTRA_PRESENTATION = "com.facebook.ads.presentation";

    public AudienceNetworkActivity() {
        super(EXTRA_PRESENTATION, "Sponsored");
    }

    static void present(Context context, Presentation presentation) {
        present(context, AudienceNetworkActivity.class, EXTRA_PRESENTATION, presentation);
    }
}
