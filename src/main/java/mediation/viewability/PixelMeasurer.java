/*
 * Passes a view when its visible on-screen area in pixels reaches minVisiblePx, returning 1, else
 * 2.
 */
package mediation.viewability;

import android.view.View;

public class PixelMeasurer extends Measurer {
    @Override
    public int measureArea(MeasureConfig config, View view) {
        if (view == null || config == null) return 2;

        if (!view.getGlobalVisibleRect(visibleRect)) return 2;

        long visibleArea = (long) visibleRect.height() * visibleRect.width();
        long totalArea = (long) view.getHeight() * view.getWidth();

        if (totalArea <= 0) return 2;

        // For example, 50 by 40 visible gives 2000 >= 1500, so the result is 1.
        return visibleArea >= config.minVisiblePx ? 1 : 2;
    }
}
