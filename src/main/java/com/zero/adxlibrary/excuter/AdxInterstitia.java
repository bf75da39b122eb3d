/*
 * Adapts the own-ad InterstitialAd2 to the BaseInterstitial lifecycle. initInterstitial creates
 * the ad once and maps its SplashListener events onto adLoaded, adClicked, adClosed and
 * adFailedToLoad. Load, show and the version getters act only while the ad exists. So
 * initInterstitial must run before onInterstitialStartLoad, and after destroyAd nothing happens
 * until it runs again.
 */
package com.zero.adxlibrary.excuter;

import android.content.Context;

import com.zero.common.base.BaseInterstitial;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SpUtil;
import com.zero.ta.common.constant.TaErrorCode;

import mediation.ads2.InterstitialAd2;
import mediation.config.AdEvent;
import mediation.request.SplashConfig;
import mediation.request.SplashListener;

/**
 * Own-ad (ADX) interstitial: wraps mediation.ads2.InterstitialAd2, shown in TAdActivity.
 */
public class AdxInterstitia extends BaseInterstitial {

    /**
     * Null before initInterstitial and after destroyAd. Every method checks it.
     */
    public InterstitialAd2 interstitialAd;

    public AdxInterstitia(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
    }

    @Override
    public void initInterstitial() {
        // Keeps an existing ad and its listener, so repeated init calls do not register a second
        // listener.
        if (interstitialAd != null) {
            return;
        }
        interstitialAd = new InterstitialAd2(mPlacementId);
        interstitialAd.setAdRequest(new SplashConfig.Builder().setListener(new SplashListener() {
            @Override
            public void onAdLoaded() {
                AdLogUtil.Log().d("AdxInterstitia", "Interstitial is Loaded");
                adLoaded();
            }

            @Override
            public void onAdClicked() {
                adClicked();
            }

            @Override
            public void onError(TaErrorCode taErrorCode) {
                AdLogUtil.Log().d("AdxInterstitia", "Interstitial load error:" + taErrorCode.getErrorCode() + " msg:" + taErrorCode.getErrorMessage());
                // Reports the mediation error with the same code and message in the common error
                // type.
                adFailedToLoad(new TAdErrorCode(taErrorCode.getErrorCode(), taErrorCode.getErrorMessage()));
            }

            @Override
            public void onMediaDownloadFailed(TaErrorCode taErrorCode) {
                // The request's errors (no fill, network) reach here: MediationRequest hands its
                // loader's onError on as onMediaDownloadFailed.
                onError(taErrorCode);
            }

            @Override
            public void onAdClosed() {
                adClosed();
            }

            @Override
            public void onTimeOut() {
                // A timeout is reported as a load failure, not as a separate event.
                adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
            }
        }).build());
    }

    @Override
    public void onInterstitialStartLoad() {
        if (interstitialAd != null) {
            // The bid floor is read from the "bid_floor" preference on every load, defaulting to
            // 0. It is set before load so this request uses it.
            interstitialAd.setBidFloor(SpUtil.getInstance().getInt("bid_floor", 0));
            // The saved mediation config is applied before each load, so a config saved since the
            // last load takes effect.
            interstitialAd.setMediationConfig(AdEvent.fromSavedConfig());
            interstitialAd.load();
        }
    }

    @Override
    public void onInterstitialShow() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        // False when no ad exists, otherwise whatever isAdValid reports.
        return interstitialAd != null && interstitialAd.isAdValid();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (interstitialAd != null) {
            // Cancels any request in flight. Nulling the field makes later load and show calls
            // no-ops and isLoaded false.
            interstitialAd.cancel();
            interstitialAd = null;
        }
    }

    @Override
    public String configVersion() {
        // "0" when no ad exists; strategyVersion below follows the same rule.
        return interstitialAd != null ? interstitialAd.getConfigVersion() : "0";
    }

    @Override
    public String strategyVersion() {
        return interstitialAd != null ? interstitialAd.getStrategyVersion() : "0";
    }
}
