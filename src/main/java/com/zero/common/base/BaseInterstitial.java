/*
 * Base for interstitial adapters. loadAd runs BaseAd's shared load path, then has the subclass
 * create its network ad and start the request, in that order. show asks the subclass to display
 * the ad and then records an impression.
 */
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TrackInfor;

/**
 * Interstitial adapter: initInterstitial builds the network's ad, onInterstitialStartLoad requests
 * it, show displays it.
 */
public abstract class BaseInterstitial extends BaseAd {

    public BaseInterstitial(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
    }

    public abstract void initInterstitial();

    public abstract void onInterstitialStartLoad();

    public abstract void onInterstitialShow();

    public abstract boolean isLoaded();

    @Override
    public void loadAd() {
        super.loadAd();
        initInterstitial();
        onInterstitialStartLoad();
    }

    public void show() {
        onInterstitialShow();
        adImpression();
    }

    @Override
    public int getAdType() {
        // Interstitial code within the adapters' type codes, where banner is 1 and native is 3.
        return 4;
    }
}
