/*
 * Pairs a native ad's data with the view that shows it, so both move together through a list.
 */
package com.solsabex.freemanga.bean.comic;

import com.zero.common.bean.TAdNativeInfo;
import com.zero.mediation.ad.view.TAdNativeView;

public class AdListEntity {
    private TAdNativeView adView;
    private TAdNativeInfo nativeAd;

    public TAdNativeView getAdView() {
        return adView;
    }

    public void setAdView(TAdNativeView adView) {
        this.adView = adView;
    }

    public TAdNativeInfo getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(TAdNativeInfo nativeAd) {
        this.nativeAd = nativeAd;
    }
}
