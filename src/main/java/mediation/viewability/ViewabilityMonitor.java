/*
 * Drives session measuring on the main thread: every 200 ms periodicRunnable posts tickRunnable,
 * which asks AdCacheManager to measure sessions. The screen monitor stops the loop when the screen
 * goes off and restarts it when it comes back on.
 */
package mediation.viewability;

import android.os.Handler;
import android.os.Looper;

import mediation.util.Logs;

/**
 * 主动计时器：
 * 1) 屏幕开 -> 启动 loop
 * 2) 屏幕灭 -> 停止 loop
 */
public class ViewabilityMonitor extends MeasureMonitor {
    public Handler handler = null;
    public boolean running = false;

    public ScreenStateMonitor screenMonitor;

    public ViewabilityMonitor() {
        screenMonitor = new ScreenStateMonitor();
        screenMonitor.setListener(this::onScreenStateChanged);
    }

    private void onScreenStateChanged(boolean screenOn) {
        if (screenOn) startLoop();
        else stopLoop();
    }

    // 每 200ms 执行一次
    public final Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            if (running && handler != null) {
                handler.post(tickRunnable);
                // Reschedules itself; removing it in stopLoop ends the cycle.
                handler.postDelayed(this, 200);
            }
        }
    };

    public final Runnable tickRunnable = this::tick;

    // loop 内每 200ms 执行的方法
    private void tick() {
        // A tick posted before stopLoop can still run, so this check skips it.
        if (!running) {
            return;
        }

        AdCacheManager.getInstance().measureSessions();
    }

    @Override
    public void stop() {
        Logs.logger.d("----------------stop monitor----------------------");
        running = false;
        screenMonitor.stop();
        stopLoop();
    }

    @Override
    public void start() {
        // Posted runnables carry message code 0, so this is true while a loop runnable is queued.
        if (running && handler != null && handler.hasMessages(0)) {
            Logs.logger.d("----------------monitor is running----------------------");
            return;
        }

        Logs.logger.d("----------------start monitor----------------------");
        startLoop();
        // ScreenStateMonitor.stop clears its listener, so it is set again here.
        screenMonitor.setListener(this::onScreenStateChanged);
        screenMonitor.start();
    }

    public final void startLoop() {
        running = true;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(tickRunnable);
        handler.postDelayed(periodicRunnable, 200);
    }

    public final void stopLoop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(periodicRunnable);
            // Nulling it makes the running check in start fail and lets the next startLoop create
            // a fresh handler.
            handler = null;
        }
    }
}
