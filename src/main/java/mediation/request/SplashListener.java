/*
 * Base class for own-ad request callbacks. Every method has an empty body, so a subclass overrides
 * only the events it needs and the others are quietly ignored.
 */
package mediation.request;

import com.zero.ta.common.constant.TaErrorCode;

import mediation.api.NativeAd;

/**
 * The app's listener of an own-ad request (SplashConfig); each callback does nothing until
 * overridden.
 */
public abstract class SplashListener {
    public void onAdLoaded() {
    }

    public void onError(TaErrorCode errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdShow() {
    }

    public void onAdReady() {
    }

    public void onTimeOut() {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onNativeVideoPlay(String videoInfo) {
    }

    public void onRewarded() {
    }

    public void onMediaDownloaded(NativeAd nativeAd) {
    }

    public void onMediaDownloadFailed(TaErrorCode errorCode) {
    }
}
