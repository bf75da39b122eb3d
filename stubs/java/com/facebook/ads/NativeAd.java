// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// a native ad with a cover shown in a MediaView.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public Image getAdCoverImage() {
        return isAdLoaded() ? new Image(1200, 628) : null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        registerViews(view, mediaView, adIconView, clickableViews);
    }
}
