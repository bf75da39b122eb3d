/*
 * Adapts an AdMob InterstitialAd to BaseInterstitial. initInterstitial creates the ad and a
 * listener that passes loaded, failed, closed and left-application events to the base.
 * onInterstitialStartLoad requests an ad, isLoaded reports readiness, and onInterstitialShow
 * displays it. initInterstitial must run first, because every other method does nothing while
 * interstitialAd is null.
 */
package com.zero.admoblibrary.excuter;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.zero.admoblibrary.util.PlatformUtil;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;

public class AdmobInterstitia extends BaseInterstitial {

    public AdmobInterstitia(Context context, String placementId) {
        this(context, placementId, null);
    }

    public AdmobInterstitia(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
        AdLogUtil.Log().d("AdmobInterstitia", "placemen id:=" + mPlacementId);
    }

    public InterstitialAd interstitialAd;


    @Override
    public void initInterstitial() {
        // If the weak context is gone, interstitialAd stays null, so later load and show calls
        // become no-ops and isLoaded returns false.
        if (mContext != null && mContext.get() != null) {
            interstitialAd = new InterstitialAd(mContext.get().getApplicationContext());
            interstitialAd.setAdUnitId(mPlacementId);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                }

                @Override
                public void onAdClosed() {
                    AdLogUtil.Log().d("AdmobInterstitia", "Interstitial close");
                    adClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The SDK error code is wrapped with an empty message.
                    adFailedToLoad(new TAdErrorCode(errorCode, ""));
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                // Leaving the application is what gets reported as a click.
                @Override
                public void onAdLeftApplication() {
                    AdLogUtil.Log().d("AdmobInterstitia", "Interstitial is click");
                    adClicked();
                }

                @Override
                public void onAdLoaded() {
                    AdLogUtil.Log().d("AdmobInterstitia", "Interstitial is Loaded");
                    adLoaded();
                }

            });
        }
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void onInterstitialStartLoad() {
        // No request is made while one is in flight or an ad is already loaded, so repeated calls
        // do not stack requests. The log line below runs in every case.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            try {
                interstitialAd.loadAd(PlatformUtil.getAdRequest());
            } catch (Throwable t) {
                // A Throwable from loadAd is printed and reported as a load failure.
                t.printStackTrace();
                adFailedToLoad(TAdErrorCode.CODE_RUN_ERROR);
            }
        }
        AdLogUtil.Log().d("AdmobInterstitia", "admob interstitialAd load mPlacementId:" + mPlacementId);
    }

    @Override
    public void onInterstitialShow() {
        // The ad is shown without checking isLoaded, so callers check that first.
        if (interstitialAd != null)
            interstitialAd.show();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        // The base cleanup runs first. Then the listener is detached and the reference dropped, so
        // isLoaded returns false and show does nothing until initInterstitial runs again.
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
            AdLogUtil.Log().d("AdmobInterstitia", "destroy");
        }
    }

}
