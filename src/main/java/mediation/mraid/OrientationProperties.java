/*
 * Holds one set of orientation values that cannot change; MraidView.onOrientationChange maps them
 * to an Activity orientation.
 */
package mediation.mraid;

/**
 * setOrientationProperties of an MRAID creative.
 */
public class OrientationProperties {
    public final boolean allowOrientationChange;
    public final String forceOrientation;

    public OrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        this.allowOrientationChange = allowOrientationChange;
        this.forceOrientation = forceOrientation;
    }
}
