// Stand-in for Google Mobile Ads before 20.0 (com.google.android.gms:play-services-ads 19.x, not served):
// a native ad: texts naming the network and the ad unit id, a plain coloured icon and image. Its
// UnifiedNativeAdView reports clicks and the impression to the loader's AdListener.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private final String adUnitId;
    private final VideoController videoController = new VideoController();
    private AdListener adListener;
    private boolean impressionRecorded;

    /**
     * Google's UnifiedNativeAd is abstract and built only by the SDK; this stub has a public
     * constructor, which AdLoader calls.
     */
    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "AdMob test ad";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return plainImage(Color.rgb(0x34, 0xA8, 0x53));
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(plainImage(Color.rgb(0xE6, 0xF4, 0xEA)));
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
        adListener = null;
    }

    void reportClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    void reportImpression() {
        if (!impressionRecorded && adListener != null) {
            impressionRecorded = true;
            adListener.onAdImpression();
        }
    }

    private static NativeAd.Image plainImage(final int color) {
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(color);
            }

            @Override
            public Uri getUri() {
                return null;
            }

            @Override
            public double getScale() {
                return 1;
            }
        };
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
