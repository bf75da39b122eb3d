package com.zero.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timer: isTimeOut fires on the main thread scheduleTime ms after runTimerTask, unless
 * resetTimerTask comes first.
 */
public class RunTimer {
    /**
     * One static Handler is shared by all timers; each instance removes only its own task, so the
     * timers stay independent.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private int scheduleTime;
    private TimeOutCallback callback;
    private final Runnable task = () -> {
        // The callback is read when the task fires, so one set or cleared after runTimerTask still
        // takes effect.
        if (callback != null) {
            callback.isTimeOut();
        }
    };

    public void setScheduleTime(int scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setTimeOutCallback(TimeOutCallback callback) {
        this.callback = callback;
    }

    public void runTimerTask() {
        // Removing first makes a restart replace the pending run instead of adding a second one.
        HANDLER.removeCallbacks(task);
        HANDLER.postDelayed(task, scheduleTime);
    }

    public void resetTimerTask() {
        HANDLER.removeCallbacks(task);
    }

    public interface TimeOutCallback {
        void isTimeOut();
    }
}
