package torvora.omsdk;

import mediation.g1.a;
import mediation.g1.b;

public class OmSession {
    public b adSession;
    public a adEvents;
    public mediation.h1.b mediaEvents;

    public OmSession(){

    }

    public OmSession(b adSession, a adEvents) {
        this.adSession = adSession;
        this.adEvents = adEvents;
    }
}
