package torvora.omsdk;

import android.view.View;

import com.sydedex.core.CoreUtil;
import com.zero.adx.data.bean.response.EventTrackers;

import java.util.List;

import mediation.g1.a;
import mediation.g1.f;
import mediation.g1.h;
import mediation.h1.b;
import mediation.h1.d;
import mediation.h1.e;
import mediation.util.Logs;

public class VideoOmTracker {
    public OmSession session;

    public static VideoOmTracker create() {
        return new VideoOmTracker();
    }

    public void startVideoSession(View containerView, List<View> friendlyObstructionViews, h friendlyObstruction, List<EventTrackers> eventTrackers){

        if(containerView == null) return;
        if (session != null) {
            finishSession();
        }
        session = new OmSession();

        try {
            session.adSession = OmSessionFactory.createSession(CoreUtil.getContext(), f.VIDEO, eventTrackers);
            if (session.adSession != null) {
                //认定播放器容器图层作为确定曝光的标准
                session.adSession.g(containerView);
                if (friendlyObstructionViews != null) {
                    for (View view : friendlyObstructionViews) {
                        session.adSession.a(view, friendlyObstruction, null);
                    }
                }
                session.adEvents = a.a(session.adSession);
                session.mediaEvents = b.g(session.adSession);
                session.adSession.k();
                Logs.logger.i("-----> om session start");

                //Notify that an ad has been loaded
                e event = e.b(true, d.STANDALONE);
                session.adEvents.d(event);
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
            session.adSession.d();
            Logs.logger.i("-----> om session finish");
        }
        session = null;
    }
}
