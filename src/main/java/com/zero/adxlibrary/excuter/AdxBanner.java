/*
 * Adapts BannerAd to BaseBanner. getBanner builds the BannerAd lazily and routes its listener
 * events to the base class's loaded, clicked, failed and closed callbacks. onBannerLoad,
 * onBannerShow and loadHippoConfig act only on an existing bannerAd, so they do nothing until
 * getBanner has run. onBannerDestroy cancels and clears the ad, and a later getBanner call builds
 * a fresh one.
 */
package com.zero.adxlibrary.excuter;

import android.content.Context;

import com.zero.common.base.BaseBanner;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SpUtil;
import com.zero.ta.common.constant.TaErrorCode;

import mediation.ads2.BannerAd;
import mediation.config.AdEvent;
import mediation.request.SplashConfig;
import mediation.request.SplashListener;

public class AdxBanner extends BaseBanner<BannerAd> {

    /**
     * Created in getBanner and set back to null in onBannerDestroy; every other method checks it
     * for null.
     */
    public BannerAd bannerAd;
    public int bannerSize;

    /**
     * Same as the full constructor, with null tracking info.
     */
    public AdxBanner(Context context, String placementId, int bannerSize) {
        this(context, placementId, bannerSize, null);
    }

    public AdxBanner(Context context, String placementId, int bannerSize, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
        this.bannerSize = bannerSize;
        AdLogUtil.Log().d("AdxBanner", "placemen id:=" + placementId + ",bannerSize:=" + bannerSize);
    }

    /**
     * These static helpers take the banner explicitly, so the listener can report on the enclosing
     * instance.
     */
    public static void reportLoadFailed(AdxBanner bannerAd, TAdErrorCode error) {
        bannerAd.adFailedToLoad(error);
    }

    public static void reportClosed(AdxBanner bannerAd) {
        bannerAd.adClosed();
    }

    public static void reportClicked(AdxBanner bannerAd) {
        bannerAd.adClicked();
    }

    /**
     * A timeout is passed to adFailedToLoad, so the base class treats it as a load failure.
     */
    public static void reportTimeout(AdxBanner bannerAd, TAdErrorCode error) {
        bannerAd.adFailedToLoad(error);
    }

    @Override
    public BannerAd getBanner() {
        // An ad is built only if none exists and the context is still reachable; otherwise the
        // existing ad, or null, is returned.
        if (bannerAd == null && mContext != null && mContext.get() != null) {
            bannerAd = new BannerAd(mContext.get(), mPlacementId);
            SplashConfig splashConfig = new SplashConfig.Builder().setListener(new SplashListener() {

                @Override
                public void onAdLoaded() {
                    AdLogUtil.Log().d("AdxBanner", "banner is Loaded");
                    adLoaded();
                }

                @Override
                public void onAdClicked() {
                    AdLogUtil.Log().d("AdxBanner", "banner is click");
                    reportClicked(AdxBanner.this);
                }

                @Override
                public void onError(TaErrorCode taErrorCode) {
                    // The code and message are copied from TaErrorCode into a TAdErrorCode for the
                    // base class.
                    AdLogUtil.Log().d("AdxBanner", "banner is Load error:" + taErrorCode.getErrorCode() + " msg:" + taErrorCode.getErrorMessage());
                    reportLoadFailed(AdxBanner.this, new TAdErrorCode(taErrorCode.getErrorCode(), taErrorCode.getErrorMessage()));
                }

                @Override
                public void onMediaDownloadFailed(TaErrorCode taErrorCode) {
                    // The request's errors (no fill, network) reach here: MediationRequest hands its
                    // loader's onError on as onMediaDownloadFailed.
                    onError(taErrorCode);
                }

                @Override
                public void onAdClosed() {
                    AdLogUtil.Log().d("AdxBanner", "banner onAdClosed");
                    reportClosed(AdxBanner.this);
                }

                @Override
                public void onTimeOut() {
                    AdLogUtil.Log().d("AdxBanner", "banner onTimeOut");
                    // A timeout always reports NETWORK_TIMEOUT_ERROR, whatever the actual cause.
                    reportTimeout(AdxBanner.this, TAdErrorCode.NETWORK_TIMEOUT_ERROR);
                }
            }).build();
            bannerAd.setAdRequest(splashConfig);
        }
        return bannerAd;
    }

    @Override
    public void onBannerLoad() {
        if (bannerAd != null) {
            bannerAd.load();
        }
        // This log line is written even when bannerAd is null and nothing was loaded.
        AdLogUtil.Log().d("AdxBanner", "adx banner load mPlacementId:" + mPlacementId);
    }


    @Override
    public void onBannerShow() {
        if (bannerAd != null) {
            bannerAd.show();
        }
    }

    @Override
    public void loadHippoConfig() {
        if (bannerAd != null) {
            // Values come from SpUtil; the bid floor, valid impression duration and pixel rate
            // default to 0 when the key is absent.
            bannerAd.setBidFloor(SpUtil.getInstance().getInt("bid_floor", 0));
            bannerAd.setMediationConfig(new AdEvent.Builder()
                    .setApiAddress(SpUtil.getInstance().getString("hippo_api_address"))
                    .setValidImpDuration(SpUtil.getInstance().getInt("validImp_duration", 0))
                    .setValidPxRate(SpUtil.getInstance().getInt("valid_pxrate", 0))
                    .build());

        }
    }

    @Override
    public void onBannerDestroy() {
        if (bannerAd != null) {
            // The ad is cancelled before the reference is dropped, so a pending request is not
            // left running on an object nobody holds.
            bannerAd.cancel();
            bannerAd = null;
            AdLogUtil.Log().d("AdxBanner", "banner destroy");
        }
    }

    @Override
    public String configVersion() {
        if (bannerAd != null) {
            return bannerAd.getConfigVersion();
        }
        // With no banner built, or after destroy, both version getters return "0".
        return "0";
    }

    @Override
    public String strategyVersion() {
        if (bannerAd != null) {
            return bannerAd.getStrategyVersion();
        }
        return "0";
    }
}
