/*
 * Holds four rectangles created once and never replaced; the getters return those same instances,
 * so callers fill them in place.
 */
package mediation.mraid;

import android.graphics.Rect;

/**
 * Screen, maximum, current and default rectangles reported to an MRAID creative.
 */
public class SizeInfo {
    public final Rect screenSize = new Rect();
    public final Rect maxSize = new Rect();
    public final Rect currentPosition = new Rect();
    public final Rect defaultPosition = new Rect();

    public Rect getScreenSize() {
        return screenSize;
    }

    public Rect getMaxSize() {
        return maxSize;
    }

    public Rect getCurrentPosition() {
        return currentPosition;
    }

    public Rect getDefaultPosition() {
        return defaultPosition;
    }
}
