/*
 * Adapts Facebook Audience Network native and native-banner ads to the BaseNative contract. loadAd
 * first checks for the Facebook app, then either goes through the base class (single ad) or
 * loadNativeAds (several type-3 ads via a NativeAdsManager). initNative builds the SDK ad and
 * routes its callbacks to the base's adLoaded, adFailedToLoad, adClicked and adImpression. Every
 * loaded ad is wrapped as a TAdNativeInfo, passed through filter, and kept in the shared mNatives
 * list only when the filter returns 0. The field nativeAd is only set by initNative, so
 * onNativeAdStartLoad does nothing before it has run or after destroyAd.
 */
package com.zero.fblibrary.excuter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.sydedex.core.CoreUtil;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.AdUtil;
import com.zero.common.utils.PackageUtil;
import com.zero.fblibrary.excuter.util.PltatformUtil;

import java.util.ArrayList;
import java.util.List;

public class FanNative extends BaseNative {

    /**
     * Single-ad SDK object, a NativeBannerAd when mAdt is 9 and a NativeAd otherwise; stays null
     * in the NativeAdsManager path.
     */
    public NativeAdBase nativeAd;
    public String logTag = "FanNative";

    /**
     * Two overloads that default trackInfor to null and the ad count to 1, so only the
     * five-argument form can request several ads.
     */
    public FanNative(Context context, String placementId, int adType) {
        this(context, placementId, adType, null);
    }

    public FanNative(Context context, String placementId, int adType, TrackInfor trackInfor) {
        this(context, placementId, 1, adType, trackInfor);
    }

    public FanNative(Context context, String placementId, int adNumber, int adType, TrackInfor trackInfor) {
        super(context, placementId, adType, trackInfor);
        mAdNumber = adNumber;
    }

    @Override
    public void initNative() {
        // Only checks that a context is held; the SDK ad itself is created from the application
        // context obtained through CoreUtil.
        if (mContext == null || mContext.get() == null) {
            return;
        }

        // Ad type 9 is a native banner, anything else a regular native ad
        if (mAdt == 9) {
            nativeAd = new NativeBannerAd(CoreUtil.getContext().getApplicationContext(), mPlacementId);
        } else {
            nativeAd = new NativeAd(CoreUtil.getContext().getApplicationContext(), mPlacementId);
        }
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                AdLogUtil.Log().d(logTag, "fan native ad media download");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdLogUtil.Log().d(logTag, "fan native is error, error code is " + adError.getErrorCode()
                        + ", error msg is " + adError.getErrorMessage());
                adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A rejected ad is released rather than kept; the result is reported as loaded
                // whenever mNatives is non-empty, even if this ad was filtered out.
                TAdNativeInfo info = PltatformUtil.getTAdNativeInfo(ad, mAdt, getTtl(), FanNative.this);
                int code = filter(info);
                if(code == 0) {
                    mNatives.add(info);
                } else {
                    AdUtil.release(info);
                }
                if (mNatives.size() > 0) {
                    adLoaded(mNatives);
                } else {
                    // Only reached when this ad failed the filter and mNatives holds nothing, so
                    // the error carries that filter's non-zero code.
                    adFailedToLoad(new TAdErrorCode(code, "ad filter"));
                    AdLogUtil.Log().e(logTag, "ad not pass sensitive check or no icon or image filter:" + code);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdLogUtil.Log().d(logTag, "fan ad clicked");
                adClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdLogUtil.Log().d(logTag, "fan ad impression");
                adImpression();
            }
        });
    }

    @Override
    public void onNativeAdStartLoad() {
        if (nativeAd != null) {
            // The load runs on PltatformUtil.handler; any Throwable from loadAd is swallowed, and
            // this code then reports no failure for it.
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeAd.loadAd();
                    } catch (Throwable e) {
                        // do nothing
                    }
                }
            });

        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup root, List<View> views, TAdNativeInfo info) {
        // Uses the SDK ad wrapped in the given info, not the nativeAd field, so each ad from a
        // NativeAdsManager binds its own views.
        NativeAdBase nativeAd = (NativeAdBase) info.getNativeAdWrapper().getNativeAd();
        if (root != null && nativeAd != null && nativeAd.isAdLoaded()) {
            // Clears any earlier binding of this ad before registering the new root.
            unregisterView(info);
            List<View> clickViews = new ArrayList<>();
            PltatformUtil.findFbMediaViewAndIconView(root, clickViews);
            MediaView mediaView = null;
            AdIconView adIconView = null;

            // If the root holds several media or icon views, the last one found of each kind is
            // used; when none is found, null is passed to the SDK.
            for (View clickView : clickViews) {
                if (clickView instanceof AdIconView) {
                    adIconView = (AdIconView) clickView;
                } else if (clickView instanceof MediaView) {
                    mediaView = (MediaView) clickView;
                }
            }
            if (nativeAd instanceof NativeAd) {
                ((NativeAd) nativeAd).registerViewForInteraction(root, mediaView, adIconView, views);
            } else if (nativeAd instanceof NativeBannerAd) {
                ((NativeBannerAd) nativeAd).registerViewForInteraction(root, adIconView, views);
            }
        }
    }

    @Override
    public void unregisterView(TAdNativeInfo info) {
        NativeAdBase nativeAd = (NativeAdBase) info.getNativeAdWrapper().getNativeAd();
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (nativeAd != null) {
            // The listener is detached before destroy so no late SDK callback reaches this object;
            // nulling the field makes a later onNativeAdStartLoad a no-op.
            nativeAd.setAdListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
        AdLogUtil.Log().d(logTag, "fan destroy");
    }

    @Override
    public boolean supportTimer() {

        return true;
    }

    @Override
    public void loadAd() {
        // With no context the check is skipped and loading proceeds; when PackageUtil.checkExistFB
        // reports false, the load fails at once with NO_FB.
        if (mContext != null && mContext.get()!= null && !PackageUtil.checkExistFB(mContext.get())) {
            AdLogUtil.Log().e(logTag, "not exist fb application");
            adFailedToLoad(TAdErrorCode.NO_FB);
            return;
        }
        // Several ads of type 3 are loaded together through a NativeAdsManager
        if (mAdNumber > 1 && mAdt == 3) {
            logRequest();
            loadNativeAds();
        } else {
            super.loadAd();
        }
        AdLogUtil.Log().d(logTag, "fan native load mPlacementId:" + mPlacementId + " num:"+mAdNumber);
    }

    public final void loadNativeAds() {
        // The mAdt == 9 guard cannot trigger from loadAd, which only calls this for type 3, but it
        // stops a direct call from batching banner ads.
        if (mContext == null || mContext.get() == null || mAdt == 9) {
            return;
        }
        final NativeAdsManager manager = new NativeAdsManager(mContext.get(),
                mPlacementId, mAdNumber);
        manager
                .setListener(new NativeAdsManager.Listener() {
                    @Override
                    public void onAdError(AdError adError) {
                        AdLogUtil.Log().d(logTag, "adError:" + adError.getErrorCode() + "," + adError.getErrorMessage());
                        adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                    }

                    @Override
                    public void onAdsLoaded() {
                        AdLogUtil.Log().d(logTag, "onAdsLoaded");
                        int code = 0;
                        // Each unique ad is taken with nextNativeAd and filtered as in the
                        // single-ad path.
                        for (int i = 0; i < manager.getUniqueNativeAdCount(); i++) {
                            TAdNativeInfo info = PltatformUtil.getTAdNativeInfo(manager.nextNativeAd(), FanNative.this.mAdt, getTtl(), FanNative.this);
                            code = filter(info);
                            if(code == 0) {
                                mNatives.add(info);
                            } else {
                                AdUtil.release(info);
                            }
                        }
                        if (mNatives.size() > 0) {
                            adLoaded(mNatives);
                        } else {
                            // code holds only the last ad's filter result; if the manager returned
                            // no ads, the loop never ran and the error carries code 0.
                            adFailedToLoad(new TAdErrorCode(code, "ad filter"));
                            AdLogUtil.Log().e(logTag, "ad not pass sensitive check or no icon or image filter:" + code);
                        }
                    }
                });
        post(PltatformUtil.handler, new Runnable() {
            @Override
            public void run() {
                try {
                    manager.loadAds();
                } catch (Throwable e) {
                    // do nothing
                }
            }
        });
    }
}
