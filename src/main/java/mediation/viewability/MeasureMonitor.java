/*
 * Provides a lazily created, process-wide monitor, built as a ViewabilityMonitor under
 * double-checked locking on a volatile field.
 */
package mediation.viewability;

public abstract class MeasureMonitor {
    /**
     * A value set here first is returned as is.
     */
    public static volatile MeasureMonitor instance;

    public static MeasureMonitor getInstance() {
        if (instance == null) {
            synchronized (MeasureMonitor.class) {
                if (instance == null) {
                    instance = new ViewabilityMonitor();
                }
            }
        }

        return instance;
    }

    public abstract void stop();
    public abstract void start();
}
