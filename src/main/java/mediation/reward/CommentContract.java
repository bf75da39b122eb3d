/*
 * Adapts a RewardAd to the BaseRewarded lifecycle. initRewardedVideo creates the RewardAd once,
 * with a listener that forwards load, show, click, reward, close, error and timeout events to the
 * base class's adLoaded, adImpression and related methods. onRewardedVideoStartLoad sets a
 * mediation config and loads, and onRewardedVideoShow shows the ad. destroyAd cancels the ad and
 * clears the reference, so a later init builds a fresh one.
 */
package mediation.reward;

import android.content.Context;

import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.ta.common.constant.TaErrorCode;

import mediation.ads2.RewardAd;
import mediation.config.AdEvent;
import mediation.request.SplashConfig;
import mediation.request.SplashListener;

/**
 * Own-ad (ADX) rewarded video: wraps mediation.ads2.RewardAd, played in PlayerActivity.
 */
public class CommentContract extends BaseRewarded {

    public RewardAd rewardAd;

    public CommentContract(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
    }

    @Override
    protected void initRewardedVideo() {
        // Keeps repeated init calls from replacing a RewardAd that already exists.
        if (rewardAd != null) {
            return;
        }
        rewardAd = new RewardAd(mPlacementId);
        rewardAd.setAdRequest(new SplashConfig.Builder().setListener(new SplashListener() {
            @Override
            public void onAdLoaded() {
                AdLogUtil.Log().d("AdxRewarded", "rewarded is Loaded");
                adLoaded();
            }

            @Override
            public void onAdShow() {
                adImpression();
            }

            @Override
            public void onAdClicked() {
                adClicked();
            }

            @Override
            public void onRewarded() {
                adRewarded();
            }

            @Override
            public void onError(TaErrorCode taErrorCode) {
                AdLogUtil.Log().d("AdxRewarded", "rewarded load error:" + taErrorCode.getErrorCode() + " msg:" + taErrorCode.getErrorMessage());
                // The ad SDK's TaErrorCode is copied into a TAdErrorCode by code and message, so
                // the base class reports it in its own type.
                adFailedToLoad(new TAdErrorCode(taErrorCode.getErrorCode(), taErrorCode.getErrorMessage()));
            }

            @Override
            public void onAdClosed() {
                adClosed();
            }

            @Override
            public void onMediaDownloadFailed(TaErrorCode taErrorCode) {
                // The request's errors (no fill, network) reach here: MediationRequest hands its
                // loader's onError on as onMediaDownloadFailed.
                onError(taErrorCode);
            }

            @Override
            public void onTimeOut() {
                // A timeout is reported as a load failure with NETWORK_TIMEOUT_ERROR, not as an
                // event of its own.
                adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
            }
        }).build());
    }

    @Override
    protected void onRewardedVideoStartLoad() {
        // Both start-load and show do nothing before init has run or after destroyAd.
        if (rewardAd != null) {
            rewardAd.setMediationConfig(AdEvent.fromSavedConfig());
            rewardAd.load();
        }
    }

    @Override
    protected void onRewardedVideoShow() {
        if (rewardAd != null) {
            rewardAd.show();
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (rewardAd != null) {
            rewardAd.cancel();
            rewardAd = null;
        }
    }
}
