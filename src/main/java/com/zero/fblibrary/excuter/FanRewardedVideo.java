/*
 * Adapts a Facebook Audience Network RewardedVideoAd to the BaseRewarded contract. loadAd checks
 * for the Facebook app and then defers to the base class. initRewardedVideo creates the SDK ad and
 * maps each SDK callback to the matching base method, including adRewarded on video completion and
 * adClosed on close. onRewardedVideoStartLoad, onRewardedVideoShow and destroyAd all act on the
 * rewardedVideoAd field, so they do nothing before initRewardedVideo has set it or after destroyAd
 * has cleared it.
 */
package com.zero.fblibrary.excuter;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.PackageUtil;

public class FanRewardedVideo extends BaseRewarded {

    public RewardedVideoAd rewardedVideoAd;

    public FanRewardedVideo(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
    }

    @Override
    public void initRewardedVideo() {
        if (mContext == null || mContext.get() == null) {
            return;
        }
        // Unlike FanNative, the SDK ad is built from the held context itself.
        rewardedVideoAd = new RewardedVideoAd(mContext.get(), mPlacementId);
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                AdLogUtil.Log().d("FanRewardedVideo", "onError = " + adError.getErrorCode() + " | " + adError.getErrorMessage());
                adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                AdLogUtil.Log().d("FanRewardedVideo", "Ad Loaded");
                adLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                AdLogUtil.Log().d("FanRewardedVideo", "Ad Clicked");
                adClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                AdLogUtil.Log().d("FanRewardedVideo", "Ad Impression");
                adImpression();
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Video completed; reward the user
                AdLogUtil.Log().d("FanRewardedVideo", "Video Completed");
                adRewarded();
            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded video ad closed
                AdLogUtil.Log().d("FanRewardedVideo", "Ad Closed");
                adClosed();
            }
        });
    }

    @Override
    public void onRewardedVideoStartLoad() {
        // An ad that is already loaded is not requested again; a Throwable from loadAd is only
        // printed, with no failure callback from this code.
        if (rewardedVideoAd != null && !rewardedVideoAd.isAdLoaded()) {
            try {
                rewardedVideoAd.loadAd();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void onRewardedVideoShow() {
        // Calls show without checking isAdLoaded.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (rewardedVideoAd != null) {
            // Detaching the listener before destroy keeps late SDK callbacks away; the null field
            // turns later start-load and show calls into no-ops.
            rewardedVideoAd.setAdListener(null);
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        AdLogUtil.Log().d("FanRewardedVideo", "fan destroy");
    }

    @Override
    public void loadAd() {
        // When no context is held the app check is skipped; when PackageUtil.checkExistFB reports
        // false, the load fails at once with NO_FB and the base load is never started.
        if (mContext != null && mContext.get()!= null && !PackageUtil.checkExistFB(mContext.get())) {
            AdLogUtil.Log().e("FanRewardedVideo", "not exist fb application");
            adFailedToLoad(TAdErrorCode.NO_FB);
            return;
        }
        super.loadAd();

        AdLogUtil.Log().d("FanRewardedVideo", "fan rewardvideo load mPlacementId:" + mPlacementId);
    }
}
