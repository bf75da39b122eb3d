/*
 * The rewarded source takes only a listener, a placement id through updateCid, requestAds and
 * click handling.
 */
package mediation.api;

import android.content.Context;

import mediation.callback.AdEventAdapter;
import mediation.data.AdData;

/**
 * Rewarded (playable) own-ad source.
 */
public interface AdLoader3 {
    void setLoadListener(AdEventAdapter listener);

    boolean handleClick(Context context, String path, AdData ad);

    void updateCid(String cid);

    boolean requestAds();
}
