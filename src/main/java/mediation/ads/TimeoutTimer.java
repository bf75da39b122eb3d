/*
 * One-shot timeout that calls a Listener after delayMillis, posted on a Handler shared by all
 * instances. Set the delay and listener, then call start; cancel removes the pending callback and
 * drops the listener.
 */
package mediation.ads;

import android.os.Handler;

public class TimeoutTimer {

    /**
     * Static, so every timer posts to the same handler, bound to the looper of the thread that
     * first loaded this class.
     */
    public static Handler handler = new Handler();
    public int delayMillis = 60000;
    public Runnable timeoutRunnable;
    public Listener listener;

    public TimeoutTimer() {

    }

    public static Listener getListener(TimeoutTimer timer) {
        return timer.listener;
    }

    public void cancel() {
        // Clearing the listener first means a callback that is already queued finds no listener
        // and does nothing.
        listener = null;
        if (handler != null) {
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
        }
        timeoutRunnable = null;
    }

    public void setDelay(int millis) {
        // Takes effect only for a start called after it.
        delayMillis = millis;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (handler == null) {
            handler = new Handler();
        }
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the timeout fires, not when start is called.
                    if (listener != null) {
                        listener.onTimeout();
                    }
                }
            };
        }
        try {
            handler.postDelayed(timeoutRunnable, delayMillis);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public interface Listener {
        void onTimeout();
    }

}
