/*
 * Adapts the own-ad NativeAd2 to BaseNative. initNative creates the ad once and listens for
 * results. Each loaded ad must be a mediation.data.AdEvent; toNativeInfo copies it into a
 * TAdNativeInfo and filter decides whether to keep it. Kept infos build up in mNatives and the
 * whole list is reported. The wrapper stored in each info lets registerViewForInteraction recover
 * the original AdEvent for click and impression tracking.
 */
package com.zero.adxlibrary.excuter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zero.common.base.BaseNative;
import com.zero.common.bean.NativeAdWrapper;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.ArrayList;
import java.util.List;

import mediation.ad.AdObject;
import mediation.ads2.NativeAd2;
import mediation.api.NativeAd;
import mediation.config.AdEvent;
import mediation.request.SplashConfig;
import mediation.request.SplashListener;

/**
 * Own-ad (ADX) native: wraps mediation.ads2.NativeAd2; each loaded ad (mediation.data.AdEvent)
 * becomes a TAdNativeInfo of source -60.
 */
public class AdxNative extends BaseNative {

    /**
     * Null before initNative and after destroyAd. Load and registration do nothing while it is
     * null.
     */
    public NativeAd2 nativeAd;

    public AdxNative(Context context, String placementId, int adNumber, int adt, TrackInfor trackInfor) {
        super(context, placementId, adt, trackInfor);
        // Set after the super constructor, so the base constructor does not see this count.
        mAdNumber = adNumber;
    }

    @Override
    public void initNative() {
        // Keeps an existing ad and its listener, so repeated init calls do not create a second
        // request object.
        if (nativeAd != null) {
            return;
        }
        nativeAd = new NativeAd2(mPlacementId);
        nativeAd.setAdRequest(new SplashConfig.Builder().setListener(new SplashListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // Only AdEvent carries the fields toNativeInfo reads. Any other NativeAd, or null,
                // is reported as AD_IS_EMPTY.
                if (!(ad instanceof mediation.data.AdEvent)) {
                    adFailedToLoad(TAdErrorCode.AD_IS_EMPTY);
                    return;
                }
                TAdNativeInfo info = toNativeInfo((mediation.data.AdEvent) ad);
                // filter returns 0 to keep the ad. Any other value becomes the failure code
                // reported below.
                int code = filter(info);
                if (code == 0) {
                    mNatives.add(info);
                    // The new info is appended and the whole list is reported, so each further
                    // loaded ad reports every kept ad so far.
                    adLoaded(mNatives);
                } else {
                    // The rejected info is released before the failure is reported. The message is
                    // always "ad filter" and the code is the filter's own.
                    info.release();
                    adFailedToLoad(new TAdErrorCode(code, "ad filter"));
                }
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
            public void onNativeVideoPlay(String videoInfo) {
                nativeVideoPlay(videoInfo);
            }

            @Override
            public void onError(TaErrorCode taErrorCode) {
                AdLogUtil.Log().d("AdxNative", "native load error:" + taErrorCode.getErrorCode() + " msg:" + taErrorCode.getErrorMessage());
                // Same code and message, carried over into the common error type.
                adFailedToLoad(new TAdErrorCode(taErrorCode.getErrorCode(), taErrorCode.getErrorMessage()));
            }

            @Override
            public void onMediaDownloadFailed(TaErrorCode taErrorCode) {
                // The request's errors (no fill, network) reach here: MediationRequest hands its
                // loader's onError on as onMediaDownloadFailed.
                onError(taErrorCode);
            }

            @Override
            public void onTimeOut() {
                // A timeout is reported as a load failure with NETWORK_TIMEOUT_ERROR.
                adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
            }
        }).build());
    }

    /**
     * Builds a fresh info from the ad's text, rating and package fields. Adt, TTL, priority and ad
     * source come from this loader, not from the ad. Icon and image are converted by toImage.
     */
    public final TAdNativeInfo toNativeInfo(final mediation.data.AdEvent ad) {
        TAdNativeInfo info = new TAdNativeInfo();
        info.setTitle(ad.title);
        info.setDescription(ad.desc);
        info.setAdCallToAction(ad.ctaText);
        info.setSponsored(ad.sponsor);
        info.setRating(ad.rating);
        info.setLikes(ad.likes);
        info.setDownloads(ad.download);
        info.setPrice(ad.price);
        info.setSaleprice(ad.salePrice);
        info.setBrand(ad.brand);
        info.setDisplay(ad.display);
        info.setPkgs(ad.bundle);
        info.setAdId(ad.id);
        info.setAdt(mAdt);
        info.setTtl(getTtl());
        info.setPriority(getPriority());
        // -60 is the source number given to every info this class builds.
        info.setSource(-60);
        info.setAdSource(getAdSource());
        info.setIcon(toImage(ad.getIcon()));
        // The image list always exists but holds zero or one entry, depending on whether the ad
        // has an image.
        List<TAdNativeInfo.Image> images = new ArrayList<>();
        TAdNativeInfo.Image image = toImage(ad.getImage());
        if (image != null) {
            images.add(image);
        }
        info.setImageList(images);
        // The wrapper keeps the AdEvent so registerViewForInteraction can hand it back to
        // NativeAd2.
        info.setNativeAdWrapper(new NativeAdWrapper<mediation.data.AdEvent>(ad, this) {
            @Override
            public void destroy() {
            }

            @Override
            public boolean isMaterielValid() {
                // Enough media is present when either the icon or the main image exists.
                return isIconValid() || isImageValid();
            }

            @Override
            public boolean isIconValid() {
                return ad.getIcon() != null;
            }

            @Override
            public boolean isImageValid() {
                return ad.getImage() != null;
            }
        });
        return info;
    }

    /**
     * A null AdObject gives null. Otherwise the URL, drawable, cached flag and size are copied
     * across.
     */
    private static TAdNativeInfo.Image toImage(AdObject object) {
        if (object == null) {
            return null;
        }
        TAdNativeInfo.Image image = new TAdNativeInfo.Image();
        image.setUrl(object.getUrl());
        image.setDrawable(object.getDrawable());
        image.setCached(object.isCached());
        image.setWidth(object.getWidth());
        image.setHeight(object.getHeight());
        return image;
    }

    @Override
    public void onNativeAdStartLoad() {
        // Applies the saved mediation config before each load. It does nothing before initNative
        // or after destroyAd.
        if (nativeAd != null) {
            nativeAd.setMediationConfig(AdEvent.fromSavedConfig());
            nativeAd.load();
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup root, List<View> views, TAdNativeInfo info) {
        // Does nothing when any input is missing, so an info without a wrapper is never
        // registered.
        if (nativeAd != null && root != null && info != null && info.getNativeAdWrapper() != null) {
            // The cast holds for infos built by toNativeInfo, whose wrapper always holds a
            // mediation.data.AdEvent.
            nativeAd.registerView(root, views, (mediation.data.AdEvent) info.getNativeAdWrapper().getNativeAd());
        }
    }

    @Override
    public void unregisterView(TAdNativeInfo info) {
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (nativeAd != null) {
            // Cancels the request and drops the ad. A new initNative is needed before loading
            // again.
            nativeAd.cancel();
            nativeAd = null;
        }
    }

    @Override
    public String configVersion() {
        return nativeAd != null ? nativeAd.getConfigVersion() : "0";
    }

    @Override
    public String strategyVersion() {
        return nativeAd != null ? nativeAd.getStrategyVersion() : "0";
    }
}
