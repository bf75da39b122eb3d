/*
 * Plain holder for one OM SDK session and its event objects; the tracker that creates it fills the
 * public fields.
 */
package torvora.omsdk;

import com.iab.omid.library.torvora.adsession.AdEvents;
import com.iab.omid.library.torvora.adsession.AdSession;
import com.iab.omid.library.torvora.adsession.media.MediaEvents;

public class OmSession {
    public AdSession adSession;
    public AdEvents adEvents;
    public MediaEvents mediaEvents;

    public OmSession(){

    }

    public OmSession(AdSession adSession, AdEvents adEvents) {
        this.adSession = adSession;
        this.adEvents = adEvents;
    }
}
