/*
 * Judges whether an ad view counts as seen, returning 1 or 2: create picks an area or pixel
 * subclass from the config, and measure runs the checks in order of view state, area, ancestors
 * and, if given, the ad container's image. Subclasses reuse visibleRect between calls.
 */
package mediation.viewability;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.zero.ta.api.view.MediaContainerView;

public abstract class Measurer {
    // 测量用矩形复用，减少内存分配
    public final Rect visibleRect = new Rect();

    public static Measurer create(MeasureConfig config) {
        // Area takes priority when both thresholds are set; with neither, the null measurer makes
        // ExposureTimer report unsatisfied.
        if (config == null) return null;

        if (config.minVisiblePercent > 0) {
            return new AreaMeasurer();
        } else if (config.minVisiblePx > 0) {
            return new PixelMeasurer();
        }

        return null;
    }

    public abstract int measureArea(MeasureConfig config, final View view);

    public final int checkAd(final MediaContainerView adView) {
        boolean isSatisfied = false;
        if(isViewVisible(adView)) {
            boolean isImageLoaded = adView.isImageLoaded();

            isSatisfied = isImageLoaded;
        }

        return isSatisfied ?  1 : 2;
    }

    public int measure(final MeasureConfig config, final View view, final MediaContainerView adView) {
        if(!isViewVisible(view)) {
            return 2;
        }

        if (config == null) {
            return 2;
        }

        int result = measureArea(config, view);
        // A failed area test returns before the ad check could replace it.
        if (result == 2) {
            return result;
        }

        // a hidden ancestor hides the view
        if(hasHiddenParent(view)) {
            return 2;
        }

        // check the ad view is visible and its image is loaded
        if(adView != null) {
            // Replaces the area result, so an unloaded image fails the whole check.
            result = checkAd(adView);
        }

        return result;
    }

    public final boolean hasHiddenParent(final View trackView) {
        View v = trackView;
        if(v != null && v.getParent() != null) {
            // Climbs until the parent is not a ViewGroup, such as at the window root, so only
            // ancestor views are checked.
            while (v.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) v.getParent();
                v = parent;
                if(v.getVisibility() != View.VISIBLE) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isViewVisible(final View trackView) {
        // A fully transparent view or one not attached to a window counts as hidden; the attach
        // check runs only from KitKat on.
        if(trackView == null
                || trackView.getVisibility() != View.VISIBLE
                || trackView.getAlpha() == 0f
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !trackView.isAttachedToWindow())
                || trackView.getRootView() == null) {
            return false;
        }

        return true;
    }
}
