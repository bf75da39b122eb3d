// Stand-in for Google Mobile Ads before 20.0 (com.google.android.gms:play-services-ads 19.x, not served):
// the full-screen page of an interstitial or rewarded video ad, as standin.ads.FullScreenAdActivity
// draws it.
package com.google.android.gms.ads;

import android.content.Context;

import standin.ads.FullScreenAdActivity;

public class AdActivity extends FullScreenAdActivity {
    private static final String EXTRA_PRESENTATION = "com.google.android.gms.ads.presentation";

    public AdActivity() {
        super(EXTRA_PRESENTATION, "Ad");
    }

    public static void present(Context context, Presentation presentation) {
        present(context, AdActivity.class, EXTRA_PRESENTATION, presentation);
    }
}
