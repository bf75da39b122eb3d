/*
 * Wraps the Google Mobile Ads rewarded video instance behind the BaseRewarded lifecycle.
 * initRewardedVideo must run first: it gets the instance from MobileAds and attaches a listener
 * that turns SDK callbacks into the base class's adLoaded, adImpression, adClicked, adRewarded,
 * adClosed and adFailedToLoad calls, mostly through the static notify helpers.
 * onRewardedVideoStartLoad and onRewardedVideoShow act only once that instance exists. destroyAd
 * detaches the listener and drops the instance.
 */
package com.zero.admoblibrary.excuter;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zero.admoblibrary.util.PlatformUtil;
import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;

public class AdmobRewardedVideo extends BaseRewarded {

    /**
     * Null until initRewardedVideo finds a live context, and null again after destroyAd; the load
     * and show methods check it and do nothing while it is null.
     */
    public RewardedVideoAd rewardedVideoAd;

    public AdmobRewardedVideo(Context mContext, String mPlacementId, TrackInfor trackInfor) {
        super(mContext, mPlacementId, trackInfor);
    }

    @Override
    public void destroyAd(){
        super.destroyAd();
        if(rewardedVideoAd != null){
            // The listener is cleared before destroy so that no further SDK callback reaches this
            // object after teardown.
            rewardedVideoAd.setRewardedVideoAdListener(null);
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
            AdLogUtil.Log().d("AdmobRewardedVideo","destroy");
        }
    }

    @Override
    public void initRewardedVideo() {
        // If the held context is already gone, no instance is created, so later load and show
        // calls are skipped without any failure callback.
        if(mContext != null && mContext.get() != null){
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext.get());
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    AdLogUtil.Log().d("AdmobRewardedVideo","Ad Loaded");
                    adLoaded();
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {
                    // The impression is counted when the video starts playing, not when the ad
                    // opens; onRewardedVideoAdOpened reports nothing.
                    AdLogUtil.Log().d("AdmobRewardedVideo","Ad Impression");
                    notifyImpression(AdmobRewardedVideo.this);
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    AdLogUtil.Log().d("AdmobRewardedVideo","Ad Closed");
                    notifyClosed(AdmobRewardedVideo.this);
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    AdLogUtil.Log().d("AdmobRewardedVideo","rewardItem = " + rewardItem.getAmount());
                    notifyRewarded(AdmobRewardedVideo.this);
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    // Leaving the application is the event reported as a click.
                    AdLogUtil.Log().d("AdmobRewardedVideo","Ad Clicked");
                    notifyClicked(AdmobRewardedVideo.this);
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    AdLogUtil.Log().d("AdmobRewardedVideo","FailedToLoad = " + i);
                    // The SDK's integer error code is kept as the code, with an empty message.
                    notifyFailedToLoad(AdmobRewardedVideo.this,new TAdErrorCode(i,""));
                }

                @Override
                public void onRewardedVideoCompleted() {
                    AdLogUtil.Log().d("AdmobRewardedVideo","Video Completed");
                }
            });
        }
    }

    /**
     * These helpers take the outer instance explicitly because the anonymous listener passes
     * AdmobRewardedVideo.this.
     */
    public static void notifyImpression(AdmobRewardedVideo admobRewardedVideo) {
        admobRewardedVideo.adImpression();
    }

    public static void notifyFailedToLoad(AdmobRewardedVideo admobRewardedVideo,
                                          TAdErrorCode tAdErrorCode) {
        admobRewardedVideo.adFailedToLoad(tAdErrorCode);
    }

    public static void notifyClicked(AdmobRewardedVideo admobRewardedVideo) {
        admobRewardedVideo.adClicked();
    }

    public static void notifyRewarded(AdmobRewardedVideo admobRewardedVideo) {
        admobRewardedVideo.adRewarded();
    }

    public static void notifyClosed(AdmobRewardedVideo admobRewardedVideo) {
        admobRewardedVideo.adClosed();
    }

    @Override
    public void onRewardedVideoStartLoad() {
        // An ad that is already loaded is not requested again. An exception from loadAd is
        // printed and reported as a load failure.
        if(rewardedVideoAd != null && !rewardedVideoAd.isLoaded()){
            try {
                rewardedVideoAd.loadAd(mPlacementId, PlatformUtil.getAdRequest());
            }catch (Throwable e){
                e.printStackTrace();
                adFailedToLoad(TAdErrorCode.CODE_RUN_ERROR);
            }
        }
    }

    @Override
    public void onRewardedVideoShow() {
        // A show request before the ad has loaded is ignored and nothing is reported to the base
        // class.
        if(rewardedVideoAd != null && rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show();
        }
    }
}
