package mediation.api;

import mediation.callback.AdEventAdapter;
import mediation.data.AdData;

/**
 * An ad SDK's version, and its shared request and ad cache by placement.
 */
public interface SdkInfo {
    String getVersion();

    boolean fetchAd(String pmid, AdEventAdapter callback);

    boolean cacheAd(String pmid, AdData ad);
}
