/*
 * Runs FragmentTasks one after another on a Handler. dispatch drops a pop while an enter is at the
 * head, runs a main-thread launch at once when the queue is empty, and otherwise posts the task to
 * enqueue. runHead executes the head but leaves it queued. schedule then removes it after the
 * task's delay and starts the next one, so tasks never overlap.
 */
package mediation.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

public class TaskQueue {
    private Queue<FragmentTask> queue = new LinkedList<>();
    private Handler handler;

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }

    private void enqueue(FragmentTask task) {
        queue.add(task);
        // The head stays queued until its delay ends, so a size of 1 means nothing is in flight
        // and this task must start here; otherwise the pending delayed callback will reach it.
        if (queue.size() == 1) {
            runHead();
        }
    }

    private void schedule(final FragmentTask task) {
        if (task.type == FragmentTask.TYPE_ENTER) {
            ISupportFragment fragment = SupportHelper.getBackStackTopFragment(task.fragmentManager);
            // An enter waits for the exit animation of the current back-stack top; with no top
            // fragment it waits DEFAULT_DELAY, 300 ms.
            task.delay = fragment == null ? FragmentTask.DEFAULT_DELAY : fragment.getSupportDelegate().getExitAnimDuration();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The finished task is removed only now, which keeps enqueue from starting a
                // second chain meanwhile.
                queue.poll();
                runHead();
            }
        }, task.delay);
    }


    private void runHead() {
        if (queue.isEmpty()) {
            return;
        }
        FragmentTask task = queue.peek();
        task.execute();

        schedule(task);
    }

    private boolean shouldDefer(FragmentTask task) {
        if (task.type == FragmentTask.TYPE_POP) {
            FragmentTask next = queue.peek();

            // A pop that arrives while an enter is at the head is discarded rather than queued.
            return next != null && next.type == FragmentTask.TYPE_ENTER;
        }
        return false;
    }

    public void dispatch(final FragmentTask task) {
        if (shouldDefer(task)) {
            return;
        }
        // A launch made on the main thread with nothing queued runs synchronously and skips both
        // the queue and any delay.
        if (task.type == FragmentTask.TYPE_LAUNCH
                && queue.isEmpty()
                && Thread.currentThread() == Looper.getMainLooper().getThread()) {

            task.execute();
            return;
        }

        // All other tasks are added from the handler's thread, where runHead and the delayed polls
        // also run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                enqueue(task);
            }
        });
    }
}
