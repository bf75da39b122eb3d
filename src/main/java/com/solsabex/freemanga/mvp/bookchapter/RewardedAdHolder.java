package com.solsabex.freemanga.mvp.bookchapter;

import android.content.Context;

import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TRewardedVideoAd;

/**
 * Keeps one rewarded video loaded for the reader's chapter-end item. getReadyAd hands it out once
 * it has loaded; until then it starts a load and returns null. Showing the ad uses it up, so the
 * next call loads a fresh one.
 */
public final class RewardedAdHolder {
    private static TRewardedVideoAd rewardedVideoAd;
    private static boolean ready = false;
    private static boolean loading = false;

    private RewardedAdHolder() {
    }

    public static TRewardedVideoAd getReadyAd(Context context) {
        if (ready) {
            return rewardedVideoAd;
        }
        if (!loading) {
            loading = true;
            rewardedVideoAd = new TRewardedVideoAd(context.getApplicationContext(), "REWARDED_AD_SLOT_ID") {
                @Override
                public void show() {
                    ready = false;
                    super.show();
                }
            };
            rewardedVideoAd.setRequestBody(new TAdRequestBody.AdRequestBodyBuild()
                    .setAllianceListener(new TAdAllianceListener() {
                        @Override
                        public void onAllianceLoad() {
                            loading = false;
                            ready = true;
                        }

                        @Override
                        public void onAllianceError(TAdErrorCode errorCode) {
                            loading = false;
                        }

                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onClicked() {
                        }

                        @Override
                        public void onClosed() {
                        }
                    }).build());
            rewardedVideoAd.loadAd();
        }
        return null;
    }
}
