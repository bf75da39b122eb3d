/*
 * Loads batches of AdMob unified native ads for BaseNative. initNative clears the result list and
 * builds an AdLoader with a per-ad callback, an event listener and AdChoices options.
 * onNativeAdStartLoad posts a request for mAdNumber ads to PlatformUtil.handler. Each ad that
 * arrives is converted to a TAdNativeInfo and filtered, then kept in mNatives or released. Once
 * the loader stops loading, the batch is reported as loaded if anything was kept, otherwise as
 * failed. destroyAd nulls the loader, so late callbacks destroy their ad, and setChoicesPosition
 * only counts if called before initNative.
 */
package com.zero.admoblibrary.excuter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zero.admoblibrary.util.PlatformUtil;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.AdUtil;

import java.util.List;

public class AdmobNative extends BaseNative {
    public AdLoader adLoader;
    public int viewMode = 1;
    /**
     * Passed as the AdChoices placement when initNative builds its options; the value 4 is
     * remapped to top-left there.
     */
    public int choicesPosition = 0;
    public int requestType = 2;

    public AdmobNative(Context context, String placementId, int adNumber, int orientation, TrackInfor trackInfor) {
        super(context, placementId, orientation, trackInfor);
        // A count of zero or below becomes 1, so for example -3 requests a single ad.
        if (adNumber <= 0) {
            mAdNumber = 1;
        } else {
            mAdNumber = adNumber;
        }
        AdLogUtil.Log().d("AdmobNative", "choicesPosition is " + choicesPosition + ", reqType is " + requestType);
    }


    @Override
    public void initNative() {
        if (null != mContext && mContext.get() != null) {
            // Clearing the list keeps ads from an earlier batch out of the next result.
            mNatives.clear();

            AdLoader.Builder builder = new AdLoader.Builder(mContext.get().getApplicationContext(), mPlacementId.trim());
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // A null loader means destroyAd has run, so an ad that arrives late is
                    // destroyed instead of stored.
                    if (adLoader == null) {
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        AdLogUtil.Log().e("AdmobNative", "adLoader is null");
                        return;
                    }
                    TAdNativeInfo item = PlatformUtil.getTAdNativeInfo(nativeAd, mAdt, getTtl(), AdmobNative.this);
                    // A filter result of 0 keeps the item; anything else releases it through
                    // AdUtil. If nothing is kept, the last nonzero result becomes the error code.
                    int filterRet = filter(item);
                    if (filterRet == 0) {
                        mNatives.add(item);
                    } else {
                        AdUtil.release(item);
                    }
                    // Callbacks that arrive while adLoader.isLoading() is true only add to the
                    // list. Reporting happens when the loader is done, for example with one ad
                    // kept out of three it reports loaded with one item.
                    if (adLoader != null && !adLoader.isLoading()) {
                        AdLogUtil.Log().d("AdmobNative", " ad load finish");
                        if (mNatives.size() > 0) {
                            adLoaded(mNatives);
                        } else {
                            adFailedToLoad(new TAdErrorCode(filterRet, "adMob load failed filter"));
                            AdLogUtil.Log().e("AdmobNative", "ad not pass sensitive check or no icon or image filter:" + filterRet);
                        }
                    }
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    adClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    adClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    AdLogUtil.Log().d("AdmobNative", "ad load failed, error code is " + i);
                    // A failure while the loader is still loading is ignored. Once it has stopped,
                    // ads already kept are still reported as loaded, and the failure code is only
                    // used when the list is empty.
                    if (adLoader == null || adLoader.isLoading()) {
                        AdLogUtil.Log().d("AdmobNative", " adLoader isLoading");
                    } else {
                        if (!mNatives.isEmpty()) {
                            adLoaded(mNatives);
                        } else {
                            adFailedToLoad(new TAdErrorCode(i, "adMob load failed"));
                        }
                    }
                }


                @Override
                public void onAdImpression() {
                    AdLogUtil.Log().d("AdmobNative", "ad impression");
                    adImpression();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });

            NativeAdOptions.Builder builder1 = new NativeAdOptions.Builder();

            int adChoicesPosition = choicesPosition;
            // Only 4 is remapped; every other value goes unchanged to setAdChoicesPlacement.
            if (adChoicesPosition == 4) {
                adChoicesPosition = NativeAdOptions.ADCHOICES_TOP_LEFT;
            }

            adLoader = builder.withNativeAdOptions(builder1
                    .setAdChoicesPlacement(adChoicesPosition)
                    .build()).build();

        }
    }

    @Override
    public void onNativeAdStartLoad() {
        // The load runs on PlatformUtil.handler and is skipped while a batch is still loading.
        // Exceptions from loadAds are logged and reported as a failure, and the log line runs either way.
        if (null != adLoader && !adLoader.isLoading()) {
            post(PlatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        adLoader.loadAds(PlatformUtil.getAdRequest(),
                                mAdNumber);
                    } catch (Throwable t) {
                        AdLogUtil.Log().e("AdmobNative", "admob native loadAds error: " + t);
                        adFailedToLoad(TAdErrorCode.CODE_RUN_ERROR);
                    }
                    AdLogUtil.Log().d("AdmobNative", "admob native load mPlacementId:" + mPlacementId + " num:" + mAdNumber);
                }
            });
        }
    }


    @Override
    public void destroyAd() {
        super.destroyAd();
        // Once the loader is null, onNativeAdStartLoad becomes a no-op and ads that arrive late
        // are destroyed, until initNative builds a new loader.
        adLoader = null;
        AdLogUtil.Log().d("AdmobNative", "destroy");
    }

    @Override
    public boolean isNativeBanner() {
        // Marks these ads as regular native ads rather than native banners.
        return false;
    }

    @Override
    public void setChoicesPosition(int position) {
        choicesPosition = position;
    }

    @Override
    public void registerViewForInteraction(ViewGroup view, List<View> clickableViews, TAdNativeInfo nativeAd) {
        // do nothing
    }

    @Override
    public void unregisterView(@NonNull TAdNativeInfo nativeAd) {
// do nothing
    }

}
