/*
 * Base for own-ad event listeners. Every method has an empty body, so a subclass overrides only
 * the events it handles and the rest are ignored.
 */
package mediation.callback;

import com.zero.ta.common.constant.TaErrorCode;

import java.util.List;

import mediation.api.NativeAd;
import mediation.data.AdData;
import mediation.data.AdEvent;

/**
 * Every callback an own-ad source or renderer reports; each does nothing until overridden.
 */
public abstract class BaseCallback {
    public void onAdLoaded() {
    }

    public void onAdError(TaErrorCode errorCode) {
    }

    public void onError(TaErrorCode errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdShown() {
    }

    public void onAdShow() {
    }

    public void onAdDismissed() {
    }

    public void onAdReady() {
    }

    public void onTimeOut() {
    }

    public void onAdInfo(String info) {
    }

    /**
     * onAdList carries raw AdData, while onNativeListLoaded carries built native material.
     */
    public void onAdList(List<AdData> adList) {
    }

    public void onNativeListLoaded(List<AdEvent> infos) {
    }

    public void onNativeVideoPlay(String videoInfo) {
    }

    public void onRewarded() {
    }

    /**
     * Unlike onRewarded, this variant passes the native ad along with the reward.
     */
    public void onReward(NativeAd nativeAd) {
    }
}
