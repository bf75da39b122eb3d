/*
 * Mediation front end for native ads, built on TrackInfoFactory. It reports format 3 and also
 * accepts format 9. The best-time loader it creates is kept in nativeAdPool so that downloadMedia
 * can search it for a loaded ad. The view registration helpers pass straight through to the given
 * TAdNativeInfo, and a null info is ignored.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zero.common.base.BaseNative;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.List;

import mediation.base.TrackInfoFactory;
import mediation.loader.BestTimeLoader;
import mediation.loader.CacheableAdLoader;
import mediation.nativead.NativeCacheLoader;
import mediation.nativead.NativeHandler;

public class TNativeAd extends TrackInfoFactory<BaseNative> {

    /**
     * Set only when createBestTimeLoader runs. Until then downloadMedia always reports failure.
     */
    public NativeHandler nativeAdPool;

    public TNativeAd(Context context, String pmid) {
        super(context, pmid);
    }

    @Override
    public int getAdt() {
        return 3;
    }

    @Override
    public boolean isSupportedAdt(int adFormat) {
        // Accepts two format codes even though getAdt reports only 3.
        return adFormat == 3 || adFormat == 9;
    }

    @Override
    public CacheableAdLoader createCacheLoader() {
        // The cached loader is not kept in a field, so downloadMedia never looks in it.
        return new NativeCacheLoader(pmid, requestBody);
    }

    @Override
    public BestTimeLoader createBestTimeLoader() {
        nativeAdPool = new NativeHandler(pmid, requestBody);
        return nativeAdPool;
    }

    @Override
    public void handleAdList(List<BaseNative> bl) {

    }

    @Override
    public BaseNative createAd(final Context context, ResponseBody ntb, NetWork network) {
        return null;
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
    }

    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickTypeViews, TAdNativeInfo tAdNativeInfo) {
        if (tAdNativeInfo != null) {
            tAdNativeInfo.registerViewForInteraction(viewGroup, clickTypeViews);
        }
    }

    /**
     * Works only when the pool exists, the pool holds an ad from source 1, and the given info also
     * comes from source 1. Example: an info with source 3 goes to the failure branch.
     */
    public void downloadMedia(final TAdNativeInfo nativeInfo) {
        final BaseNative baseNative = nativeAdPool != null ? nativeAdPool.findAdBySource(1) : null;
        final boolean isDownLoadMedia = nativeAdPool != null && baseNative != null && nativeInfo != null
                && nativeInfo.getAdSource() == 1;
        if (isDownLoadMedia) {
            // The pool's source 1 ad is found by source alone, not matched against the given info.
            baseNative.downloadMedia();
        } else {
            // Without a listener, the failure is silent.
            if (listener != null) {
                listener.onMediaDownloadFailed(TAdErrorCode.DOWNLOAD_MEDIA_FAILED);
            }
        }
    }

    public void unregisterView(TAdNativeInfo tAdNativeInfo) {
        if (tAdNativeInfo != null) {
            tAdNativeInfo.unregisterView();
        }
    }
}
