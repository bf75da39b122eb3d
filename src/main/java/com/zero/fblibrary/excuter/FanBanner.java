/*
 * Adapts a Facebook Audience Network AdView to the BaseBanner lifecycle by overriding its hooks.
 * getBanner lazily builds the view with a size chosen from bannerSize and a listener that forwards
 * errors, loads and clicks to the base class callbacks. onBannerLoad then starts the network load
 * on the shared platform handler, onBannerShow makes the view visible, and onBannerDestroy tears
 * it down. loadAd refuses to start when neither Facebook app is installed.
 */
package com.zero.fblibrary.excuter;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zero.common.base.BaseBanner;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.PackageUtil;
import com.zero.fblibrary.excuter.util.PltatformUtil;

import java.lang.ref.WeakReference;

public class FanBanner extends BaseBanner<AdView> {
    public AdView bannerView;
    public AdSize adSize;
    public int bannerSize;


    public FanBanner(Context context, String placementId, int bannerSize) {
        this(context,placementId,bannerSize,null);
    }

    /**
     * Stores the numeric size code later read by getBanner; mPlacementId and mContext are set
     * again after the super call, and the context is held only weakly.
     */
    public FanBanner(Context context, String placementId, int bannerSize, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
        mPlacementId = placementId;
        mContext = new WeakReference<Context>(context);
        this.bannerSize = bannerSize;
        AdLogUtil.Log().d("FanBanner", "placemen id:=" + mPlacementId + ",bannerSize:=" + bannerSize);
    }

    @Override
    public boolean supportTimer() {
        return true;
    }

    @Override
    public boolean isExpired() {
        // Expired when the SDK has invalidated the loaded ad or when the base class rules say so.
        if(null != bannerView){
            return bannerView.isAdInvalidated() || super.isExpired();
        }
        return super.isExpired();
    }

    @Override
    public void loadAd() {
        // The Facebook-app check runs only while the context is still alive; if it has been
        // collected, loading proceeds to the base class without the check.
        if(mContext!=null&&mContext.get()!=null){
            boolean fblocal = PackageUtil.checkExistFB(mContext.get());
            if (!fblocal) {
                AdLogUtil.Log().e("FanBanner", "not exist fb application");
                // Reports NO_FB through the base failure path and returns before super.loadAd is
                // reached.
                adFailedToLoad(TAdErrorCode.NO_FB);
                return;
            }
        }
        super.loadAd();
        AdLogUtil.Log().d("FanBanner", "fan banner load mPlacementId:" + mPlacementId);
    }

    @Override
    public AdView getBanner() {
        if (bannerView == null) {
            if (mContext != null && mContext.get() != null) {
                // bannerSize code to FAN ad size
                switch (bannerSize) {
                    case 0:
                        adSize = AdSize.BANNER_HEIGHT_50;
                        break;
                    case 2:
                        adSize = AdSize.RECTANGLE_HEIGHT_250;
                        break;
                    case 1:
                        adSize = AdSize.BANNER_HEIGHT_90;
                        break;
                    case 3:
                        adSize = AdSize.BANNER_HEIGHT_90;
                        break;
                }

                // The application context is passed rather than the weakly held caller context.
                bannerView = new AdView(mContext.get().getApplicationContext(), mPlacementId, adSize);
                bannerView.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        AdLogUtil.Log().d("FanBanner", "banner onError:" + error.getErrorCode());
                        // The SDK error code and message are wrapped into a TAdErrorCode for the
                        // base class failure path.
                        adFailedToLoad(new TAdErrorCode(error.getErrorCode(), error.getErrorMessage()));
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AdLogUtil.Log().d("FanBanner", "banner onAdLoaded");
                        adLoaded();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        AdLogUtil.Log().d("FanBanner", "banner onAdClicked");
                        adClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Impressions are only logged; no base class callback is fired here.
                        AdLogUtil.Log().d("FanBanner", "banner onLoggingImpression");
                    }
                });
            }
        }
        return bannerView;
    }

    @Override
    public void onBannerLoad() {
        if (bannerView != null) {
            // The load runs on PltatformUtil.handler via the base post; any exception thrown by
            // the SDK load is swallowed, so a failure here produces no failure callback.
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        bannerView.loadAd();
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

    @Override
    public void onBannerShow() {
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBannerDestroy() {
        if (bannerView != null) {
            // The listener is detached before destroy so late SDK events cannot reach the base
            // callbacks, and the field is nulled so a later getBanner builds a fresh view.
            bannerView.setAdListener(null);
            bannerView.destroy();
            bannerView = null;
            AdLogUtil.Log().d("FanBanner", "fan banner destroy");
        }
    }
}
