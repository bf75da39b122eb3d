/*
 * Takes the first ad from a load result, stores it on the owning PlayableAd and starts its media
 * download through loadAd.
 */
package mediation.ad;

import java.util.List;

import mediation.data.AdData;
import mediation.request.MediationRequest;
import mediation.util.Logs;

public class PlayableAdLoadListener extends MediationRequest.Callback {

    private final PlayableAd playableAd;

    public PlayableAdLoadListener(PlayableAd playableAd) {
        // Callback is an inner class of MediationRequest, so the owning request must be bound as
        // its enclosing instance.
        playableAd.super();
        this.playableAd = playableAd;
    }

    @Override
    public void onAdList(List<AdData> results) {
        // results must be non-empty, since get(0) throws on an empty list.
        playableAd.adBean = results.get(0);
        if (playableAd.adBean == null) {
            Logs.logger.e("adBean is null,terminate flow");
            return;
        }
        playableAd.loadAd();
    }


}
