/*
 * Tracks one ad's exposure: registerView attaches weakly held views and a listener and adds the
 * session to AdCacheManager, after which each checkImpression call feeds its ExposureTimer until
 * the threshold fires the listener once. release drops the tracked view and removes the session.
 */
package mediation.viewability;

import android.view.View;

import com.zero.ta.api.view.MediaContainerView;

import java.lang.ref.WeakReference;

import mediation.util.Logs;

public class MeasureSession<T> {
    public T adData;
    public MeasureConfig config;

    public ExposureTimer timer;
    public WeakReference<View> view;
    public WeakReference<MediaContainerView> adView;
    public boolean impressed = false;

    public ImpressionListener<T> listener;

    public MeasureSession(T ad, MeasureConfig config) {
        this.adData = ad;
        this.config = config;
        // The timer reads this.config, so config must be set first.
        timer = new ExposureTimer(this);
    }

    public void release() {
        if (view != null) view.clear();
        AdCacheManager.getInstance().removeSession(this);
    }

    public void registerView(View view, MediaContainerView adView, ImpressionListener<T> listener) {
        Logs.logger.d("MeasureSession registerView,isImpression = " + impressed);
        // Once impressed, new views are ignored and the session is not added again.
        if (impressed) {
            return;
        }

        this.view = new WeakReference<>(view);
        this.adView = new WeakReference<>(adView);
        this.listener = listener;
        AdCacheManager.getInstance().addSession(this);
    }

    public boolean matches(T ad) {
        // Reference equality: only the same ad object matches.
        return adData == ad;
    }

    public View getView() {
        return view != null ? view.get() : null;
    }

    public MediaContainerView getAdView() {
        return adView != null ? adView.get() : null;
    }

    public void checkImpression() {
        if (impressed) {
            return;
        }

        // Time keeps accumulating even without a listener, but impressed stays false until one is
        // set.
        if (timer.updateAndCheck() && listener != null) {
            listener.onImpression(adData);
            impressed = true;
            Logs.logger.d("trigger the impression event");
        }
    }

    public interface ImpressionListener<T> {
        void onImpression(T adData);
    }
}
