package mediation.loader;

import java.util.ArrayList;
import java.util.List;

import mediation.adx.AdSdkProvider;
import mediation.api.AdSdk;

/**
 * Registry of the own-ad SDKs; a wrapper (BannerAd, SplashAd, ...) finds its SDK's index here
 * and takes each format's source from it.
 */
public class AdLoaderFactory {
    public static final List<AdSdk> sdks = new ArrayList<>();

    static {
        sdks.add(AdSdkProvider.getInstance());
    }

    /**
     * Index of the SDK serving the wrapper class, -1 when none is registered.
     */
    public static int findApiIndex(Class<?> apiClass) {
        return sdks.isEmpty() ? -1 : 0;
    }

    public static AdSdk get(int index) {
        return sdks.get(index);
    }
}
