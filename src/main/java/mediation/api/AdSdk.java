package mediation.api;

/**
 * An own-ad SDK: makes the source of each ad format for a placement.
 */
public interface AdSdk {
    SdkInfo getSdkInfo();

    AdLoader2 createAdLoader2(String pmid);

    AdManager createAdManager(String pmid);

    AdLoader3 createAdLoader3(String pmid);

    PlatformAdapter createPlatformAdapter(String pmid);

    AdUnit createAdUnit(String pmid);

    VideoPlayer createVideoPlayer(String pmid);
}
