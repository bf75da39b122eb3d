package mediation.api;

/**
 * An own-ad SDK: makes the source of each ad format for a placement.
 */
public interface AdSdk {
    SdkInfo getSdkInfo();

    AdLoader2 createBannerSource(String pmid);

    AdManager createSplashSource(String pmid);

    AdLoader3 createRewardedSource(String pmid);

    PlatformAdapter createInterstitialSource(String pmid);

    AdUnit createNativeSource(String pmid);

    VideoPlayer createFeedVideoSource(String pmid);
}
