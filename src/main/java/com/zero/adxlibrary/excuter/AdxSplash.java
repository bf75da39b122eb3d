/*
 * Adapts the own-ad SplashAd to BaseSplash. getSplash lazily creates the ad and wires two
 * listeners: one forwards load, click, close and error events to the base class, the other
 * forwards skip-timer and skip-click events to skipListener. loadHippoConfig, load and show act
 * only once getSplash has created the ad. destroyAd releases the ad, so the next getSplash builds
 * a new one.
 */
package com.zero.adxlibrary.excuter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseSplash;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.OnSkipListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SpUtil;
import com.zero.ta.common.constant.TaErrorCode;

import mediation.ads2.SplashAd;
import mediation.config.AdEvent;
import mediation.request.SplashConfig;
import mediation.request.SplashListener;
import mediation.request.SplashSkipListener;

/**
 * Own-ad (ADX) splash: wraps mediation.ads2.SplashAd like AdxBanner wraps BannerAd.
 */
public class AdxSplash extends BaseSplash<SplashAd> {

    /**
     * Created by getSplash only, and nulled by destroyAd.
     */
    public SplashAd splashAd;
    /**
     * Read each time a skip event fires, so it can be set before or after the ad exists.
     */
    public OnSkipListener skipListener;

    public AdxSplash(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
        AdLogUtil.Log().d("AdxSplash", "placemen id:=" + placementId);
    }

    @Override
    protected SplashAd getSplash() {
        // Created only once, and only while mContext still yields a context. Otherwise this
        // returns the current value, which may be null.
        if (splashAd == null && mContext != null && mContext.get() != null) {
            splashAd = new SplashAd(mContext.get(), mPlacementId);
            splashAd.setAdRequest(new SplashConfig.Builder().setListener(new SplashListener() {
                // the splash controller reports a loaded ad as ready
                @Override
                public void onAdReady() {
                    AdLogUtil.Log().d("AdxSplash", "splash is Loaded");
                    adLoaded();
                }

                @Override
                public void onAdClicked() {
                    AdLogUtil.Log().d("AdxSplash", "splash is click");
                    adClicked();
                }

                @Override
                public void onError(TaErrorCode taErrorCode) {
                    AdLogUtil.Log().d("AdxSplash", "splash is Load error:" + taErrorCode.getErrorCode() + " msg:" + taErrorCode.getErrorMessage());
                    // Same code and message, carried over into the common error type.
                    adFailedToLoad(new TAdErrorCode(taErrorCode.getErrorCode(), taErrorCode.getErrorMessage()));
                }

                @Override
                public void onAdClosed() {
                    adClosed();
                }

                @Override
                public void onTimeOut() {
                    // A timeout is reported as a load failure with NETWORK_TIMEOUT_ERROR.
                    adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
                }
            }).build());
            // The timer ending maps to onTimeReach, and a tap on skip maps to onClick. Both are
            // ignored while no skip listener is set.
            splashAd.setSkipListener(new SplashSkipListener() {
                @Override
                public void onTimeOver() {
                    if (skipListener != null) {
                        skipListener.onTimeReach();
                    }
                }

                @Override
                public void onClick() {
                    if (skipListener != null) {
                        skipListener.onClick();
                    }
                }
            });
        }
        return splashAd;
    }

    @Override
    public void loadHippoConfig() {
        if (splashAd != null) {
            // The skip-out setting comes from the "splash_skipout" preference, defaulting to 1. It
            // and the mediation config are set only if getSplash has already created the ad.
            splashAd.setSplashJump(SpUtil.getInstance().getInt("splash_skipout", 1));
            splashAd.setMediationConfig(AdEvent.fromSavedConfig());
        }
    }

    @Override
    protected void onSplashStartLoad() {
        if (splashAd != null) {
            // Does nothing when getSplash has not created the ad or destroyAd has cleared it.
            splashAd.load();
        }
    }

    @Override
    protected void onSplashShow() {
        if (splashAd != null) {
            // no logo strip: the app shows the splash full screen
            splashAd.setFlag(SplashAd.MODE_SKIP);
            splashAd.show(null);
        }
    }

    @Override
    public void setOnSkipListener(@NonNull OnSkipListener lis) {
        // Held for the skip events that getSplash wired up.
        this.skipListener = lis;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (splashAd != null) {
            // The splash ad is destroyed rather than cancelled. Nulling it lets the next getSplash
            // build a fresh one.
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public String configVersion() {
        // "0" when no ad exists; strategyVersion below follows the same rule.
        return splashAd != null ? splashAd.getConfigVersion() : "0";
    }

    @Override
    public String strategyVersion() {
        return splashAd != null ? splashAd.getStrategyVersion() : "0";
    }
}
