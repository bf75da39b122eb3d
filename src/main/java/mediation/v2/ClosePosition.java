package mediation.v2;

/**
 * Where a resized MRAID ad wants its close control.
 */
public enum ClosePosition {
    TOP_LEFT,
    TOP_RIGHT,
    TOP_CENTER,
    CENTER,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    BOTTOM_CENTER
}
