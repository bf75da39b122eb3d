/*
 * Request callback for one interstitial controller: the first returned ad becomes the controller's
 * ad and rendering starts.
 */
package mediation.interstitial2;

import java.util.List;

import mediation.data.AdData;
import mediation.request.MediationRequest;
import mediation.util.Logs;

public class LoadListener extends MediationRequest.Callback {

    public final InterstitialAdController controller;

    public LoadListener(InterstitialAdController controller) {
        // Callback is an inner class of MediationRequest, so the qualified super call binds it to
        // this controller.
        controller.super();
        this.controller = controller;
    }

    @Override
    public void onAdList(List<AdData> ads) {
        // The list must be non-empty, since get(0) throws otherwise; a null first ad stops the
        // flow.
        controller.adBean = ads.get(0);
        if (controller.adBean == null) {
            Logs.logger.e("mAdBean is null,terminate flow");
            return;
        }

        controller.loadPlatformAd();
    }
}
