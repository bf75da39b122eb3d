// Shared by the Facebook Audience Network 5.x stand-ins InterstitialAd and RewardedVideoAd: each load
// answers with one plain ad naming the network and the placement id; show() opens it in
// AudienceNetworkActivity and reports impression and click, the rest as the subclass says.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loading always succeeds after one post to the main thread and never calls onError, where the
 * real SDK fetches the ad over the network; show() returns false until loaded, clears loaded so
 * each load allows one show, and opens a plain page in AudienceNetworkActivity that reports the
 * impression as soon as it is shown.
 */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final Context context;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private L listener;
    private boolean loaded;
    private boolean destroyed;

    FullScreenAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** The line the page shows as its title. */
    abstract String title();

    abstract boolean rewarded();

    /** Before the impression is logged. */
    void onShown(L listener) {
    }

    void onRewardCompleted(L listener) {
    }

    abstract void onClosed(L listener);

    public void setAdListener(L listener) {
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
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(FullScreenAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        loaded = false;
        AudienceNetworkActivity.present(context, new AudienceNetworkActivity.Presentation() {
            @Override
            public String title() {
                return FullScreenAd.this.title();
            }

            @Override
            public String body() {
                return "Placement " + placementId;
            }

            @Override
            public boolean rewarded() {
                return FullScreenAd.this.rewarded();
            }

            @Override
            public void onShown() {
                if (listener != null) {
                    FullScreenAd.this.onShown(listener);
                    listener.onLoggingImpression(FullScreenAd.this);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(FullScreenAd.this);
                }
            }

            @Override
            public void onRewardCompleted() {
                if (listener != null) {
                    FullScreenAd.this.onRewardCompleted(listener);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    FullScreenAd.this.onClosed(listener);
                }
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}
