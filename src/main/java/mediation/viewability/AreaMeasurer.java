/*
 * Passes a view when its on-screen visible area reaches the configured percentage of its full
 * size, returning 1, else 2.
 */
package mediation.viewability;

import android.view.View;

public class AreaMeasurer extends Measurer {
    @Override
    public int measureArea(MeasureConfig config, View view) {
        if (view == null || config == null) return 2;

        if (!view.getGlobalVisibleRect(visibleRect)) return 2;

        long visibleArea = (long) visibleRect.height() * visibleRect.width();
        long totalArea = (long) view.getHeight() * view.getWidth();

        if (totalArea <= 0) return 2;

        // For example, 12000 of 20000 px visible at 50 gives 1200000 >= 1000000, so the result is
        // 1.
        return (visibleArea * 100 >= ((long) totalArea * config.minVisiblePercent))
                ? 1
                : 2;
    }
}
