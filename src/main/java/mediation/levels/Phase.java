/*
 * Defines five fixed Phase values with indexes 0 to 4, where only phases 3 and 4 are marked. The
 * constructor is private, so these are the only instances. Each one sits in PHASES at the position
 * equal to its index, so PHASES[i].index == i.
 */
package mediation.levels;

public class Phase {
    public static final Phase PHASE_0 = new Phase(0, false);
    public static final Phase PHASE_1 = new Phase(1, false);
    public static final Phase PHASE_2 = new Phase(2, false);
    public static final Phase PHASE_3 = new Phase(3, true);
    public static final Phase PHASE_4 = new Phase(4, true);

    public static final Phase[] PHASES = {
            PHASE_0,
            PHASE_1,
            PHASE_2,
            PHASE_3,
            PHASE_4,
    };

    public final boolean marked;
    public final int index;

    private Phase(int index, boolean marked) {
        this.marked = marked;
        this.index = index;
    }
}
