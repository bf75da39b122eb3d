/*
 * Runs one Open Measurement session at a time for a display ad view. startSession finishes any
 * earlier session, then creates an HTML session for a WebView or a native one for any other view.
 * It registers the view and friendly obstructions and starts the session. For native views, or
 * when forced, it reports loaded and impression at once; for a WebView without force, the caller
 * uses fireLoaded and fireImpression later. finishSession ends and drops the session.
 */
package torvora.omsdk;

import android.view.View;
import android.webkit.WebView;

import com.sydedex.core.CoreUtil;
import com.zero.adx.data.bean.response.EventTrackers;

import java.util.List;

import com.iab.omid.library.torvora.adsession.AdEvents;
import com.iab.omid.library.torvora.adsession.CreativeType;
import com.iab.omid.library.torvora.adsession.FriendlyObstructionPurpose;
import mediation.util.Logs;

public class DisplayOmTracker {

    public OmSession session;

    public static DisplayOmTracker create() {
        return new DisplayOmTracker();
    }

    public void startDisplaySession(View view, List<View> friendlyObstructionViews, FriendlyObstructionPurpose friendlyObstruction, List<EventTrackers> eventTrackers) {
        startSession(view, friendlyObstructionViews, friendlyObstruction, eventTrackers, false);
    }

    public void startSession(View view, List<View> friendlyObstructionViews, FriendlyObstructionPurpose friendlyObstruction, List<EventTrackers> eventTrackers, boolean force){
        // A null view returns before the old session is finished, so any earlier session keeps
        // running.
        if(view == null) return;
        if (session != null) {
            finishSession();
        }
        // The holder is set even if no AdSession is created; the fire methods then do nothing
        // because adEvents stays null.
        session = new OmSession();
        try {
            if (view instanceof WebView) { //html
                session.adSession = OmSessionFactory.createWebSession((WebView)view, CreativeType.HTML_DISPLAY);
            } else {
                // A native session needs non-empty eventTrackers; otherwise createSession returns
                // null and nothing is measured.
                session.adSession = OmSessionFactory.createSession(CoreUtil.getContext(), CreativeType.NATIVE_DISPLAY, eventTrackers);
            }
            if ( session.adSession != null ) {
                //认定创意视图作为判定曝光的标准，
                session.adSession.registerAdView(view);
                if(friendlyObstructionViews != null){
                    for(View friedlyView : friendlyObstructionViews){
                        session.adSession.addFriendlyObstruction(friedlyView, friendlyObstruction, null);
                    }
                }
                session.adEvents = AdEvents.createAdEvents(session.adSession);
                session.adSession.start();
                Logs.logger.i("-----> om session start");

                //Notify that an ad has been loaded
                if (!(view instanceof WebView) || force ) {
                    session.adEvents.loaded();
                    Logs.logger.i("-----> om event loaded");

                    //Notify that an impression has occurred
                    session.adEvents.impressionOccurred();
                    Logs.logger.i("-----> om event impression");
                }
            }
        } catch (Throwable e) {
            // A failure partway through is only logged, and the partly built session stays in
            // place until finishSession.
            Logs.logger.e(e.getLocalizedMessage());
        }
    }

    public void fireImpression(){
        if(session != null && session.adEvents != null){
            session.adEvents.impressionOccurred();
            Logs.logger.i("-----> om event impression");
        }
    }

    public void fireLoaded(){
        if(session != null && session.adEvents != null){
            session.adEvents.loaded();
            Logs.logger.i("-----> om event loaded");
        }
    }

    public void finishSession(){
        if(session != null && session.adSession != null) {
            session.adSession.finish();
            Logs.logger.i("-----> om session finish");
        }
        // Cleared even when no AdSession existed, so a later start begins fresh.
        session = null;
    }
}
