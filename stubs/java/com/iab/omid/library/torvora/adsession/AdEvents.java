// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// the loaded and impression events of a session (checked against its state, not reported).
package com.iab.omid.library.torvora.adsession;

import com.iab.omid.library.torvora.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        if (adSession.hasAdEvents) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        adSession.hasAdEvents = true;
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        adSession.checkStarted();
    }

    public void loaded() {
        adSession.checkStarted();
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
        adSession.checkStarted();
    }
}
