/*
 * Adapts a Facebook Audience Network InterstitialAd to the BaseInterstitial lifecycle.
 * initInterstitial lazily creates the ad with a listener that forwards load, error, click and
 * dismiss events to the base class callbacks. onInterstitialStartLoad starts the network load on
 * the shared platform handler, onInterstitialShow displays it, and destroyAd releases it after the
 * base cleanup. loadAd first requires an installed Facebook app, and readiness and expiry are read
 * from the SDK ad object.
 */
package com.zero.fblibrary.excuter;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.PackageUtil;
import com.zero.fblibrary.excuter.util.PltatformUtil;

public class FanInterstitial extends BaseInterstitial {

    public InterstitialAd interstitialAd;

    public FanInterstitial(Context context, String placementId) {
        this(context, placementId, null);
    }

    /**
     * Placement id and context are stored by the base class; this constructor only logs them.
     */
    public FanInterstitial(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
        AdLogUtil.Log().d("FanInterstitial", "placemen id:=" + mPlacementId);
    }

    @Override
    public boolean supportTimer() {
        return true;
    }

    @Override
    public boolean isExpired() {
        // Expired when the SDK marks the ad invalidated or the base class rules say so; with no ad
        // object only the base check applies.
        if (null != interstitialAd)
            return interstitialAd.isAdInvalidated() || super.isExpired();
        return super.isExpired();
    }

    @Override
    public boolean isLoaded() {
        // False until the ad object exists and the SDK reports a completed load.
        return null != interstitialAd && interstitialAd.isAdLoaded();
    }

    @Override
    public void loadAd() {
        // As in the banner, the installed-app check is skipped when the weak context has been
        // collected.
        if (mContext != null && mContext.get() != null) {
            boolean fblocal = PackageUtil.checkExistFB(mContext.get());
            if (!fblocal) {
                AdLogUtil.Log().e("FanInterstitial", "not exist fb application");
                // Fails with NO_FB and returns, so super.loadAd never runs.
                adFailedToLoad(TAdErrorCode.NO_FB);
                return;
            }
        }
        super.loadAd();
        AdLogUtil.Log().d("FanInterstitial", "fan Interstitial load mPlacementId:" + mPlacementId);
    }

    @Override
    public void initInterstitial() {
        // Creates the ad object only once; later calls keep the existing instance and listener,
        // and nothing is created if the context is gone.
        if (interstitialAd == null) {
            if (mContext != null && mContext.get() != null) {
                // Uses the application context rather than the weakly held caller context.
                interstitialAd = new InterstitialAd(mContext.get().getApplicationContext(), mPlacementId);
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        AdLogUtil.Log().d("FanInterstitial", "interstitial ad show");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        AdLogUtil.Log().d("FanInterstitial", "interstitial close");
                        // Dismissal is what reports adClosed; the display event itself is only
                        // logged.
                        adClosed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        AdLogUtil.Log().e("FanInterstitial", "interstitial is error, error code is " + adError.getErrorCode() + ", error msg is " + adError.getErrorMessage());
                        // The SDK error code and message are wrapped into a TAdErrorCode for the
                        // base class failure path.
                        adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AdLogUtil.Log().d("FanInterstitial", "interstitial is Loaded");
                        adLoaded();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        AdLogUtil.Log().d("FanInterstitial", "interstitial is click");
                        adClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        }
    }

    @Override
    public void onInterstitialStartLoad() {
        // Skips the request when the ad is already loaded, so repeated calls do not fetch another
        // one.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            // Runs on PltatformUtil.handler through the base post; exceptions from the SDK load
            // are swallowed without reporting a failure.
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        interstitialAd.loadAd();
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

    @Override
    public void onInterstitialShow() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first; then the listener is removed before destroy and the field
        // nulled, so initInterstitial can create a new ad later.
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
            AdLogUtil.Log().d("FanInterstitial", "interstitial destroy");
        }
    }
}
