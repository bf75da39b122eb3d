/*
 * Lists the calls a banner source takes: configuration setters, requestAds, format checks on a
 * loaded AdData (VAST, HTML, native), and the open, click and impression calls.
 */
package mediation.api;

import android.content.Context;

import mediation.callback.AdEventAdapter;
import mediation.config.AdEvent;
import mediation.data.AdData;

/**
 * Banner own-ad source.
 */
public interface AdLoader2 {
    void setListener(AdEventAdapter listener);

    void destroy();

    boolean requestAds();

    void setBidFloor(int bidFloor);

    void setAdRequestParams(AdEvent config);

    void setPlacementId(String placementId);

    boolean isVast(AdData ad);

    boolean isHtml(AdData ad);

    boolean isNative(AdData ad);

    boolean handleClick(Context context, String path, AdData ad);

    void reportClick(AdData ad);

    void reportImpression(AdData ad);
}
