/*
 * Creates java.util.Timer objects and schedules ActionTimerTask wrappers of a function on them.
 * The timer methods use fixed-delay scheduling, where each run is timed from the actual start of
 * the previous run. The fixedRateTimer methods use fixed-rate scheduling, where runs are timed
 * from the first scheduled time and late runs are caught up. The timer and fixedRateTimer methods
 * each start a new Timer thread through createTimer. The schedule helpers add a task to an
 * existing timer and return it, so the caller can cancel just that task.
 */
package mediation.concurrent;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.PublishedApi;
import kotlin.Unit;

import mediation.a5.Function1;
import mediation.annotation.NotNull;
import mediation.annotation.Nullable;
import mediation.v4.InlineOnly;

public final class TimersKt {

    @PublishedApi
    @NotNull
    public static final Timer createTimer(@Nullable String name, boolean daemon) {
        // A null name lets Timer choose its own thread name. With daemon true, the timer thread
        // does not keep the process alive.
        return name == null ? new Timer(daemon) : new Timer(name, daemon);
    }

    @InlineOnly
    private static final Timer timer(String name, boolean daemon, long initialDelay, long period, Function1<? super TimerTask, Unit> action) {
        // The returned Timer owns its thread; cancelling it discards every task scheduled on it.
        Timer timer = createTimer(name, daemon);
        TimerTask task = new ActionTimerTask(action);
        // Timer throws IllegalArgumentException for a negative delay or for a period of zero or
        // less.
        timer.schedule(task, initialDelay, period);
        return timer;
    }

    // bits of mask select the defaults: 1 no name, 2 not daemon, 4 no initial delay
    static Timer timer(String name, boolean daemon, long initialDelay, long period, Function1 action, int mask, Object marker) {
        // For example, mask 5 gives an unnamed timer that keeps the caller's daemon flag and first
        // runs at once.
        long delay = (mask & 4) != 0 ? 0L : initialDelay;
        Timer timer = createTimer((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? false : daemon);
        timer.schedule(new ActionTimerTask(action), delay, period);
        return timer;
    }

    @InlineOnly
    private static final Timer fixedRateTimer(String name, boolean daemon, long initialDelay, long period, Function1<? super TimerTask, Unit> action) {
        Timer timer = createTimer(name, daemon);
        TimerTask task = new ActionTimerTask(action);
        // If one run is delayed by 300 ms with a period of 1000, the following runs come closer
        // together to catch up with the original schedule.
        timer.scheduleAtFixedRate(task, initialDelay, period);
        return timer;
    }

    // bits of mask select the defaults: 1 no name, 2 not daemon, 4 no initial delay
    static Timer fixedRateTimer(String name, boolean daemon, long initialDelay, long period, Function1 action, int mask, Object marker) {
        long delay = (mask & 4) != 0 ? 0L : initialDelay;
        Timer timer = createTimer((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? false : daemon);
        timer.scheduleAtFixedRate(new ActionTimerTask(action), delay, period);
        return timer;
    }

    @InlineOnly
    private static final Timer timer(String name, boolean daemon, Date startAt, long period, Function1<? super TimerTask, Unit> action) {
        Timer timer = createTimer(name, daemon);
        TimerTask task = new ActionTimerTask(action);
        // A startAt already in the past makes the first run happen right away.
        timer.schedule(task, startAt, period);
        return timer;
    }

    // bits of mask select the defaults: 1 no name, 2 not daemon
    static Timer timer(String name, boolean daemon, Date startAt, long period, Function1 action, int mask, Object marker) {
        // The Date overloads have no delay bit, so only bits 1 and 2 are read.
        Timer timer = createTimer((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? false : daemon);
        timer.schedule(new ActionTimerTask(action), startAt, period);
        return timer;
    }

    @InlineOnly
    private static final Timer fixedRateTimer(String name, boolean daemon, Date startAt, long period, Function1<? super TimerTask, Unit> action) {
        Timer timer = createTimer(name, daemon);
        TimerTask task = new ActionTimerTask(action);
        timer.scheduleAtFixedRate(task, startAt, period);
        return timer;
    }

    // bits of mask select the defaults: 1 no name, 2 not daemon
    static Timer fixedRateTimer(String name, boolean daemon, Date startAt, long period, Function1 action, int mask, Object marker) {
        Timer timer = createTimer((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? false : daemon);
        timer.scheduleAtFixedRate(new ActionTimerTask(action), startAt, period);
        return timer;
    }

    @InlineOnly
    private static final TimerTask schedule(Timer $this$schedule, long delay, Function1<? super TimerTask, Unit> action) {
        TimerTask task = new ActionTimerTask(action);
        // Runs once after the delay and does not repeat.
        $this$schedule.schedule(task, delay);
        return task;
    }

    @InlineOnly
    private static final TimerTask schedule(Timer $this$schedule, long delay, long period, Function1<? super TimerTask, Unit> action) {
        TimerTask task = new ActionTimerTask(action);
        // The timer is not created here, so it must not have been cancelled, or Timer throws
        // IllegalStateException.
        $this$schedule.schedule(task, delay, period);
        return task;
    }

    @InlineOnly
    private static final TimerTask schedule(Timer $this$schedule, Date startAt, Function1<? super TimerTask, Unit> action) {
        TimerTask task = new ActionTimerTask(action);
        $this$schedule.schedule(task, startAt);
        return task;
    }

    @InlineOnly
    private static final TimerTask schedule(Timer $this$schedule, Date startAt, long period, Function1<? super TimerTask, Unit> action) {
        TimerTask task = new ActionTimerTask(action);
        $this$schedule.schedule(task, startAt, period);
        return task;
    }

    @InlineOnly
    private static final TimerTask scheduleAtFixedRate(Timer $this$scheduleAtFixedRate, long delay, long period, Function1<? super TimerTask, Unit> action) {
        TimerTask task = new ActionTimerTask(action);
        // Fixed-rate repeat on an existing timer; cancelling the returned task stops only this
        // task.
        $this$scheduleAtFixedRate.scheduleAtFixedRate(task, delay, period);
        return task;
    }

    @InlineOnly
    private static final TimerTask scheduleAtFixedRate(Timer $this$scheduleAtFixedRate, Date firstTime, long period, Function1<? super TimerTask, Unit> action) {
        TimerTask task = new ActionTimerTask(action);
        $this$scheduleAtFixedRate.scheduleAtFixedRate(task, firstTime, period);
        return task;
    }

    @InlineOnly
    private static final TimerTask timerTask(Function1<? super TimerTask, Unit> action) {
        // Returns an unscheduled task, which can be scheduled once on any Timer.
        return new ActionTimerTask(action);
    }

}
