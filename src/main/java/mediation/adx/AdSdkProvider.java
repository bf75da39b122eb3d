/*
 * Serves as the default AdSdk: one lazily created shared provider whose factory methods each wrap
 * a placement id (pmid) in a new ad source of the matching format. getSdkInfo exposes a version
 * string and routes fetch and cache calls to the shared AdManagerImpl.
 */
package mediation.adx;

import mediation.ads.AdLoader2Impl;
import mediation.ads.AdLoader3Impl;
import mediation.ads.AdManagerImpl;
import mediation.ads.AdUnitImpl;
import mediation.ads.PlatformAdapterImpl;
import mediation.ads.VideoPlayerImpl;
import mediation.api.AdLoader2;
import mediation.api.AdLoader3;
import mediation.api.AdManager;
import mediation.api.AdSdk;
import mediation.api.AdUnit;
import mediation.api.PlatformAdapter;
import mediation.api.SdkInfo;
import mediation.api.VideoPlayer;
import mediation.callback.AdEventAdapter;
import mediation.data.AdData;

/**
 * 默认广告SDK
 */
public class AdSdkProvider implements AdSdk {
    public static AdSdkProvider instance;

    /**
     * Locking on the class object makes concurrent first calls agree on a single instance; later
     * calls just return it.
     */
    public static AdSdk getInstance() {
        synchronized (AdSdkProvider.class) {
            if (instance == null) {
                instance = new AdSdkProvider();
            }
            return instance;
        }
    }

    public SdkInfo sdkInfo = null;

    @Override
    public SdkInfo getSdkInfo() {
        // While the sdkInfo field is null, every call builds and returns a new anonymous SdkInfo
        // without storing it; once something assigns the field, that object is returned instead.
        if (null == sdkInfo) {
            return new SdkInfo() {
                @Override
                public String getVersion() {
                    return "5.4.0.2";
                }

                @Override
                public boolean fetchAd(String pmid, AdEventAdapter callback) {
                    return AdManagerImpl.shared.fetchAd(pmid, callback);
                }

                @Override
                public boolean cacheAd(String pmid, AdData ad) {
                    return AdManagerImpl.shared.cacheAd(pmid, ad);
                }
            };
        }
        return sdkInfo;
    }

    @Override
    public AdLoader2 createBannerSource(String pmid) {
        return new AdLoader2Impl(pmid);
    }

    @Override
    public AdManager createSplashSource(String pmid) {
        return new AdManagerImpl(pmid);
    }

    @Override
    public AdLoader3 createRewardedSource(String pmid) {
        return new AdLoader3Impl(pmid);
    }

    @Override
    public PlatformAdapter createInterstitialSource(String pmid) {
        return new PlatformAdapterImpl(pmid);
    }

    @Override
    public AdUnit createNativeSource(String pmid) {
        return new AdUnitImpl(pmid);
    }

    @Override
    public VideoPlayer createFeedVideoSource(String pmid) {
        return new VideoPlayerImpl(pmid);
    }

}
