package mediation.api;

import android.content.Context;

import mediation.callback.AdEventAdapter;
import mediation.config.AdEvent;
import mediation.data.AdData;

/**
 * One own-ad (ADX) source bound to a placement: requests ads, opens and tracks them.
 */
public interface AdShowHandler {
    void destroy();

    boolean loadAd();

    void setBidFloor(int bidFloor);

    void setPmid(String pmid);

    void setRequestConfig(AdEvent config);

    boolean openAd(Context context, String path, AdData bean);

    void onClick(AdData bean);

    void setListener(AdEventAdapter listener);

    void onImpression(AdData bean);
}
