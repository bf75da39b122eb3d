package mediation.viewability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registry of viewability sessions: one session per ad (key), and the sessions being measured,
 * which the monitor checks on each tick. The monitor runs while any session is measured.
 */
public class AdCacheManager {
    public static AdCacheManager instance;
    public final HashMap<Object, MeasureSession> sessions = new HashMap<>();
    public final List<MeasureSession> measuring = new ArrayList<>();

    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /**
     * The ad's session, created with the config on the first call.
     */
    public synchronized <T> MeasureSession<T> obtain(T key, MeasureConfig config) {
        MeasureSession<T> session = sessions.get(key);
        if (session == null) {
            session = new MeasureSession<>(key, config);
            sessions.put(key, session);
        }
        return session;
    }

    public <T> MeasureSession<T> createSession(T key, MeasureConfig config) {
        return obtain(key, config);
    }

    public synchronized void release(Object key) {
        MeasureSession session = sessions.remove(key);
        if (session != null) {
            session.release();
        }
    }

    public synchronized void addSession(MeasureSession session) {
        if (!measuring.contains(session)) {
            measuring.add(session);
        }
        MeasureMonitor.getInstance().start();
    }

    public synchronized void removeSession(MeasureSession session) {
        measuring.remove(session);
        if (measuring.isEmpty()) {
            MeasureMonitor.getInstance().stop();
        }
    }

    public void measureSessions() {
        List<MeasureSession> copy;
        synchronized (this) {
            copy = new ArrayList<>(measuring);
        }
        for (MeasureSession session : copy) {
            session.checkImpression();
        }
    }
}
