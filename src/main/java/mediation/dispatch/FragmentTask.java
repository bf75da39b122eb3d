/*
 * Describes one unit of fragment work for TaskQueue. It carries a type code that decides how the
 * queue runs it, a delay, the FragmentManager it acts on, and the execute() body that subclasses
 * supply.
 */
package mediation.dispatch;

import androidx.fragment.app.FragmentManager;

public abstract class FragmentTask {
    public final static int TYPE_IDLE = 0;
    public final static int TYPE_ENTER = 1;
    public final static int TYPE_RESUME = 2;
    public final static int TYPE_POP = 3;
    public final static int TYPE_LAUNCH = 4;
    public int type = TYPE_IDLE;
    /**
     * Milliseconds TaskQueue waits after execute() before it starts the next task; recomputed for
     * TYPE_ENTER.
     */
    public long delay;
    public final static long DEFAULT_DELAY = 300;
    public FragmentTask() {
        delay = 0;
    }
    public FragmentTask(int type) {
        this.type = type;
    }
    public FragmentTask(int type, FragmentManager fragmentManager) {
        this(type);
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager fragmentManager;
    public abstract void execute();
}
