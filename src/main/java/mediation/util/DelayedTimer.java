/*
 * Runs a callback once after a delay by posting one reusable Runnable to a Handler; cancel removes
 * every post and drops the references.
 */
package mediation.util;

import android.os.Handler;

/**
 * 指定时间后执行定义的任务
 * 1. 设置延迟执行的时间, 需要在schedule()之前执行
 * 2. 使用完毕后, 调用cancel()关闭任务
 */
public class DelayedTimer {

    public int delayMillis = 60_000;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the timer must be
     * created and scheduled on a looper thread.
     */
    public Handler handler = new Handler();
    public Runnable task;
    public TimeoutCallback callback;

    public DelayedTimer() {
    }


    /**
     * 延迟时长
     */
    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * 延迟执行的回调接口
     */
    public void setCallback(TimeoutCallback callback) {
        this.callback = callback;
    }


    /**
     * 计时器延迟到时后执行的方法
     */
    private void fireCallback() {
        if (this.callback != null) {
            this.callback.onTimeout();
        }
    }

    /**
     * 关闭计时器的所有引用
     */
    public void cancel() {
        this.callback = null;
        if (this.handler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // each copy of the task posted by repeated schedule calls.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        this.task = null;
    }

    /**
     * 在delay后执行任务
     */
    public void schedule() {
        if (this.handler == null) {
            // After cancel, the handler is created again here, so a cancelled timer can be
            // scheduled again.
            this.handler = new Handler();
        }
        if (this.task == null) {
            this.task = () -> fireCallback();
        }
        // Each call adds another post. Two calls without cancel fire the callback twice.
        this.handler.postDelayed(task, delayMillis);
    }


    /**
     * 计时器回调接口
     */
    public interface TimeoutCallback {
        void onTimeout();
    }

}
