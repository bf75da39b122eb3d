// Stand-in for Google Mobile Ads before 20.0 (com.google.android.gms:play-services-ads 19.x, not served):
// the root of a native ad's views. With the ad set, taps on its asset views are clicks and its
// first time in a window is the impression.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setNativeAd(final UnifiedNativeAd ad) {
        this.nativeAd = ad;
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.reportClick();
            }
        };
        for (View asset : new View[]{headlineView, bodyView, callToActionView, iconView, imageView, mediaView}) {
            if (asset != null) {
                asset.setOnClickListener(click);
            }
        }
        if (mediaView != null) {
            mediaView.showPlainAd(ad.getHeadline());
        }
        // The impression is reported from a posted runnable, with no visibility check. The
        // identity test skips it when another ad was set, or destroy() ran, before the runnable
        // ran.
        post(new Runnable() {
            @Override
            public void run() {
                if (nativeAd == ad) {
                    ad.reportImpression();
                }
            }
        });
    }

    public void destroy() {
        nativeAd = null;
    }
}
