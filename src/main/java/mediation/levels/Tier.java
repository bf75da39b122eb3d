/*
 * Defines a fixed ladder of twelve Tier values, with capped and uncapped tiers alternating and
 * ranks running 0 to 10. TIER_10_A and TIER_10_B both have rank 10. In TIERS, each tier's position
 * equals its rank, except TIER_10_B, which is at 11. levelUp and levelDown rely on that order: an
 * uncapped tier steps up to the next entry, and a capped tier steps down to the previous one when
 * that one is uncapped, or to TIER_0 otherwise.
 */
package mediation.levels;

public class Tier {
    public static final Tier TIER_0 = new Tier(0, false);
    public static final Tier TIER_1 = new Tier(1, true);
    public static final Tier TIER_2 = new Tier(2, false);
    public static final Tier TIER_3 = new Tier(3, true);
    public static final Tier TIER_4 = new Tier(4, false);
    public static final Tier TIER_5 = new Tier(5, true);
    public static final Tier TIER_6 = new Tier(6, false);
    public static final Tier TIER_7 = new Tier(7, true);
    public static final Tier TIER_8 = new Tier(8, false);
    public static final Tier TIER_9 = new Tier(9, true);
    public static final Tier TIER_10_A = new Tier(10, false);
    public static final Tier TIER_10_B = new Tier(10, true);

    public static final Tier[] TIERS = {
            TIER_0,
            TIER_1,
            TIER_2,
            TIER_3,
            TIER_4,
            TIER_5,
            TIER_6,
            TIER_7,
            TIER_8,
            TIER_9,
            TIER_10_A,
            TIER_10_B,
    };

    public final boolean capped;

    public final int rank;

    private Tier(int rank, boolean capped) {
        this.rank = rank;
        this.capped = capped;
    }

    // A lower rank is below; an equal rank only counts when this tier is uncapped or is TIER_9
    public boolean isBelow(Tier another) {
        // For example, TIER_10_A.isBelow(TIER_10_B) is true because the ranks are equal and 10_A
        // is uncapped. TIER_10_B.isBelow(TIER_10_A) is false, and TIER_9.isBelow(TIER_9) is true.
        return rank < another.rank
                || (!capped || TIER_9 == this) && rank == another.rank;
    }

    public Tier levelUp() {
        if (!capped) {
            // Uncapped tiers have the even ranks 0 to 10, so rank + 1 never goes past index 11.
            // TIER_4 gives TIER_5, and TIER_10_A gives TIERS[11], which is TIER_10_B.
            return TIERS[rank + 1];
        }
        return this;
    }

    public Tier levelDown() {
        if (capped) {
            // Capped tiers have ranks of at least 1, so rank - 1 is never negative. TIER_5 gives
            // TIER_4. TIER_10_B looks at TIERS[9], which is TIER_9 and capped, so it falls back to
            // TIER_0.
            Tier tier = TIERS[rank - 1];
            if (!tier.capped) {
                return tier;
            }
            return TIER_0;
        }
        return this;
    }
}
