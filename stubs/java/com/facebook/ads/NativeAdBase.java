// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// a native ad. Each load answers with one plain ad whose texts name the network and the placement
// id (its icon and cover are sized, with no picture). Registered views report a tap as a click and
// their first time in a window as the impression.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * A native ad that always loads locally with fixed texts and images that have a size but no
 * picture, where the real SDK fetches them over the network and can call onError.
 */
public abstract class NativeAdBase implements Ad {
    private static int nextId;

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String id = "fan-" + (++nextId);
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private boolean impressionLogged;
    private List<View> clickableViews = Collections.emptyList();

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                markLoaded();
                if (listener != null) {
                    listener.onMediaDownloaded(NativeAdBase.this);
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    void markLoaded() {
        loaded = true;
        impressionLogged = false;
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public String getId() {
        return id;
    }

    /**
     * These texts are fixed here; the real SDK returns those of the ad it fetched.
     */
    public String getAdvertiserName() {
        return "Audience Network";
    }

    public String getAdBodyText() {
        return "Test ad for placement " + placementId;
    }

    public String getAdSocialContext() {
        return "Local test ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public Image getAdIcon() {
        return isAdLoaded() ? new Image(128, 128) : null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /** Taps on the clickable views (or the whole view when none are given) become clicks. */
    void registerViews(View view, MediaView mediaView, AdIconView iconView, List<View> views) {
        unregisterView();
        clickableViews = views == null || views.isEmpty() ? Collections.singletonList(view) : views;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
        if (mediaView != null) {
            mediaView.showPlainAd(getAdvertiserName());
        }
        if (iconView != null) {
            iconView.showPlainIcon();
        }
        // The impression fires once the view runs its posted task, at most once per load, whether
        // or not the view is visible; the real SDK logs it when the ad is seen on screen.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!impressionLogged && !destroyed && listener != null) {
                    impressionLogged = true;
                    listener.onLoggingImpression(NativeAdBase.this);
                }
            }
        });
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
            clickable.setClickable(false);
        }
        clickableViews = Collections.emptyList();
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public static class Image {
        private final int width;
        private final int height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
