/*
 * Runs one Open Measurement video session at a time for a player container. startVideoSession
 * finishes any earlier session and builds a video session from event trackers. It registers the
 * container and friendly obstructions, creates ad and media events, starts the session and reports
 * loaded. Impressions and playback events are left to the caller through getSession(), and
 * finishSession ends and drops the session.
 */
package torvora.omsdk;

import android.view.View;

import com.sydedex.core.CoreUtil;
import com.zero.adx.data.bean.response.EventTrackers;

import java.util.List;

import com.iab.omid.library.torvora.adsession.AdEvents;
import com.iab.omid.library.torvora.adsession.CreativeType;
import com.iab.omid.library.torvora.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.torvora.adsession.media.MediaEvents;
import com.iab.omid.library.torvora.adsession.media.Position;
import com.iab.omid.library.torvora.adsession.media.VastProperties;
import mediation.util.Logs;

public class VideoOmTracker {
    public OmSession session;

    public static VideoOmTracker create() {
        return new VideoOmTracker();
    }

    public void startVideoSession(View containerView, List<View> friendlyObstructionViews, FriendlyObstructionPurpose friendlyObstruction, List<EventTrackers> eventTrackers){

        // A null container returns before any earlier session is finished.
        if(containerView == null) return;
        if (session != null) {
            finishSession();
        }
        // The holder exists even when createSession returns null, leaving adEvents and mediaEvents
        // null for callers of getSession().
        session = new OmSession();

        try {
            session.adSession = OmSessionFactory.createSession(CoreUtil.getContext(), CreativeType.VIDEO, eventTrackers);
            if (session.adSession != null) {
                //认定播放器容器图层作为确定曝光的标准
                session.adSession.registerAdView(containerView);
                if (friendlyObstructionViews != null) {
                    for (View view : friendlyObstructionViews) {
                        session.adSession.addFriendlyObstruction(view, friendlyObstruction, null);
                    }
                }
                session.adEvents = AdEvents.createAdEvents(session.adSession);
                // The OM SDK requires media events to be created before start(), which is why both
                // event objects are built first.
                session.mediaEvents = MediaEvents.createMediaEvents(session.adSession);
                session.adSession.start();
                Logs.logger.i("-----> om session start");

                //Notify that an ad has been loaded
                VastProperties event = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
                session.adEvents.loaded(event);
                Logs.logger.i("-----> om event loaded");
            }
        } catch (Throwable e) {
            Logs.logger.e(e.getLocalizedMessage());
        }
    }

    public OmSession getSession() {
        return session;
    }

    public void finishSession() {
        if (session != null && session.adSession != null) {
            session.adSession.finish();
            Logs.logger.i("-----> om session finish");
        }
        session = null;
    }
}
