/*
 * Adapts an AdMob AdView to BaseBanner. getBanner creates the view once, sets its unit id and
 * size, and attaches a listener that passes loaded, failed, closed and left-application events to
 * the base callbacks. onBannerLoad requests an ad, onBannerShow makes the view visible, and
 * onBannerDestroy detaches and destroys it. getBanner has to run before onBannerLoad, because
 * loading does nothing while adView is null.
 */
package com.zero.admoblibrary.excuter;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zero.admoblibrary.util.PlatformUtil;
import com.zero.common.base.BaseBanner;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;

public class AdmobBanner extends BaseBanner<AdView> {

    public AdmobBanner(Context context, String placementId, int bannerSize) {
        this(context, placementId, bannerSize, null);
    }

    public AdmobBanner(Context context, String placementId, int bannerSize, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
        // Read in getBanner to choose the AdSize; it has no effect after the view exists.
        this.bannerSize = bannerSize;
        AdLogUtil.Log().d("AdmobBanner", "placemen id:=" + placementId + ",bannerSize:=" + bannerSize);
    }

    public AdView adView;
    public int bannerSize;

    @Override
    public void onBannerLoad() {
        if (adView != null) {
            try {
                // A Throwable from loadAd is printed and reported as an internal load failure.
                adView.loadAd(PlatformUtil.getAdRequest());
            } catch (Throwable t) {
                t.printStackTrace();
                adFailedToLoad(TAdErrorCode.CODE_RUN_ERROR);
            }
        }
        // This log line runs even when adView is null and no request was made.
        AdLogUtil.Log().d("AdmobBanner", "admob banner load mPlacementId:" + mPlacementId);
    }

    @Override
    public void onBannerDestroy() {
        if (adView != null) {
            // The listener is cleared before destroy so that no callback reaches the base
            // afterwards. Nulling the field lets a later getBanner build a new view.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
        AdLogUtil.Log().d("AdmobBanner", "banner destroy");
    }

    @Override
    public void onBannerShow() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AdView getBanner() {
        // The view is built only while the weak context reference is still alive, and it uses the
        // application context.
        if (adView == null && mContext != null && mContext.get() != null) {
            adView = new AdView(mContext.get().getApplicationContext());
            adView.setAdUnitId(mPlacementId);
            switch (bannerSize) {
                // Sizes 1 and 3 both give LARGE_BANNER and 2 gives MEDIUM_RECTANGLE. Any other
                // value falls to BANNER, for example 0 or 5.
                case 1:
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    break;
                case 2:
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    break;
                case 3:
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    break;
                default:
                    adView.setAdSize(AdSize.BANNER);
                    break;
            }
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    AdLogUtil.Log().e("AdmobBanner", "banner onAdClosed");
                    adClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdLogUtil.Log().e("AdmobBanner", "banner onAdFailedToLoad:" + errorCode);
                    // The SDK error code is wrapped with an empty message.
                    adFailedToLoad(new TAdErrorCode(errorCode, ""));
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                // Leaving the application is what gets reported as a click; onAdClicked above
                // forwards nothing.
                @Override
                public void onAdLeftApplication() {
                    AdLogUtil.Log().e("AdmobBanner", "banner onAdClicked");
                    adClicked();
                }

                @Override
                public void onAdLoaded() {
                    AdLogUtil.Log().d("AdmobBanner", "banner onAdLoaded");
                    adLoaded();
                }

            });

        }
        return adView;
    }
}
