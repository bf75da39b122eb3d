/*
 * Holds one set of resize values that cannot change; MraidView.onResize turns width and height
 * from dp into pixel layout size and applies the offsets as translation.
 */
package mediation.mraid;

import mediation.v2.ClosePosition;

/**
 * resize properties of an MRAID creative (sizes and offsets in dp).
 */
public class EventLogger {
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;
    public final ClosePosition closePosition;
    public final boolean allowOffscreen;

    public EventLogger(int width, int height, int offsetX, int offsetY, ClosePosition closePosition, boolean allowOffscreen) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.closePosition = closePosition;
        this.allowOffscreen = allowOffscreen;
    }
}
