/*
 * TimerTask that runs a function and passes it the task itself, so the function can cancel its own
 * task.
 */
package mediation.concurrent;

import java.util.TimerTask;

import mediation.a5.Function1;

public final class ActionTimerTask extends TimerTask {
    final Function1 action;

    @Override
    public void run() {
        this.action.invoke(this);
    }

    public ActionTimerTask(Function1 action) {
        this.action = action;
    }
}
