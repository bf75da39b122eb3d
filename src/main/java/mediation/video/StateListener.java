/*
 * Feeds ad-list results to a VastAdView, bound as the enclosing MediationRequest instance through
 * adView.super(). The first ad becomes adBean and starts loadAd, while a null first entry is
 * logged and ends the flow with no error callback.
 */
package mediation.video;

import java.util.List;

import mediation.data.AdData;
import mediation.request.MediationRequest;
import mediation.util.Logs;

public class StateListener extends MediationRequest.Callback {
    private final VastAdView adView;

    public StateListener(VastAdView adView) {
        adView.super();
        this.adView = adView;
    }



    @Override
    public void onAdList(List<AdData> ads) {
        adView.adBean = ads.get(0);
        if (adView.adBean == null) {
            Logs.logger.e("adBean is null,terminate flow");
            return;
        }
        adView.loadAd();
    }
}
