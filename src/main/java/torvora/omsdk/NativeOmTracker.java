/*
 * Keeps one Open Measurement native-display session per livingId in a map, so several native ads
 * can be measured at once. startNativeSession creates and starts a session and reports loaded and
 * impression immediately, storing it only if every step succeeds. endSession and endAllSessions
 * finish and remove entries.
 */
package torvora.omsdk;

import android.view.View;

import androidx.annotation.NonNull;

import com.sydedex.core.CoreUtil;
import com.zero.adx.data.bean.response.EventTrackers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.iab.omid.library.torvora.adsession.AdEvents;
import com.iab.omid.library.torvora.adsession.AdSession;
import com.iab.omid.library.torvora.adsession.CreativeType;
import mediation.util.Logs;

public class NativeOmTracker {
    public Map<String, OmSession> sessions = new HashMap<>();

    public static NativeOmTracker create() {
        return new NativeOmTracker();
    }

    public void startNativeSession(@NonNull View containerView, String livingId, List<EventTrackers> eventTrackers) {

        // A repeated livingId is ignored, so loaded and impression are reported once per id until
        // endSession removes it.
        if (sessions != null && sessions.containsKey(livingId)) {
            Logs.logger.d("existed om native session,id:" + livingId);
            return;
        }

        OmSession session = null;
        // Returns null for null or empty eventTrackers, in which case nothing is stored.
        AdSession adSession = OmSessionFactory.createSession(CoreUtil.getContext(), CreativeType.NATIVE_DISPLAY, eventTrackers);
        if (adSession != null) {
            try {
                //认定创意视图作为判定曝光的标准，
                adSession.registerAdView(containerView);
                AdEvents adEvents = AdEvents.createAdEvents(adSession);
                adSession.start();
                Logs.logger.i("-----> om session start");

                //Notify that an ad has been loaded
                adEvents.loaded();
                Logs.logger.i("-----> om event loaded");

                //Notify that an impression has occurred
                adEvents.impressionOccurred();
                Logs.logger.i("-----> om event impression");
                session = new OmSession(adSession, adEvents);

            } catch (Throwable e) {
                // On any failure the half-started AdSession is finished and session stays null, so
                // no map entry is made.
                Logs.logger.e(e.getLocalizedMessage());
                try {
                    adSession.finish();
                } catch (Throwable t) {
                    Logs.logger.e(t.getLocalizedMessage());
                }
            }

            if (session != null) {
                sessions.put(livingId, session);
            }
        }
    }

    public void endSession(String livingId) {
        // The entry is removed only after finish() succeeds; if finish throws, the id stays mapped
        // and a later start for it is skipped.
        if (sessions != null && sessions.get(livingId) != null && sessions.get(livingId).adSession != null) {
            try {
                sessions.get(livingId).adSession.finish();
                sessions.remove(livingId);
            } catch (Throwable e) {
                Logs.logger.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Finishes every stored session, then empties the map.
     */
    public void endAllSessions() {
        if (sessions.size() > 0) {
            for (Map.Entry<String, OmSession> entry : sessions.entrySet()) {
                if (entry != null && entry.getValue() != null && entry.getValue().adSession != null) {
                    entry.getValue().adSession.finish();
                    Logs.logger.i("-----> om session finish");
                }
            }
            sessions.clear();
        }
    }
}
