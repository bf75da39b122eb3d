package mediation.api;

/**
 * A native own ad as the app receives it through SplashListener.onNativeAdLoaded.
 */
public interface NativeAd {
}
