// Stand-in for Google Mobile Ads before 20.0 (com.google.android.gms:play-services-ads 19.x, not served):
// a rewarded video ad. Each load answers with one plain ad naming the network and the ad unit id;
// show() opens it in AdActivity and reports opening, start, click, completion with its reward, and
// closing.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored, and loading always succeeds on a later main-thread pass.
     * onRewardedVideoAdFailedToLoad is never called, unlike the SDK, where a load can fail with an
     * error code.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        this.adUnitId = adUnitId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdActivity.present(context, new AdActivity.Presentation() {
            @Override
            public String title() {
                return "AdMob rewarded video";
            }

            @Override
            public String body() {
                return "Ad unit " + adUnitId;
            }

            @Override
            public boolean rewarded() {
                return true;
            }

            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onRewardedVideoAdLeftApplication();
                }
            }

            @Override
            public void onRewardCompleted() {
                if (listener != null) {
                    listener.onRewardedVideoCompleted();
                    // The reward is always type "reward" with amount 1, whatever the ad unit is
                    // set up to give.
                    listener.onRewarded(new RewardItem() {
                        @Override
                        public String getType() {
                            return "reward";
                        }

                        @Override
                        public int getAmount() {
                            return 1;
                        }
                    });
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }
}
