/*
 * Reads a drawable's pixel size, preferring the bitmap size of a BitmapDrawable and using the
 * intrinsic size otherwise.
 */
package mediation.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtil {

    /**
     * A null drawable, or a BitmapDrawable with no bitmap, returns defaultHeight unchanged, and
     * even a negative default is not clamped. A drawable with no intrinsic height reports -1,
     * which Math.max turns into 0.
     */
    public static int getDrawableHeight(Drawable drawable, int defaultHeight) {
        int height = defaultHeight;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    height = bitmap.getHeight();
                    Logs.logger.d("BitmapDrawable height:=" + height);
                    return Math.max(height, 0);
                }
            } else {
                height = drawable.getIntrinsicHeight();
                Logs.logger.d("Drawable height:=" + height);
                return Math.max(height, 0);
            }
        }
        return height;

    }

    /**
     * Same rules as getDrawableHeight, applied to the width.
     */
    public static int getDrawableWidth(Drawable drawable, int defaultWidth) {
        int width = defaultWidth;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                if (((BitmapDrawable) drawable).getBitmap() == null) {
                    return width;
                }
                width = ((BitmapDrawable) drawable).getBitmap().getWidth();
                Logs.logger.d("BitmapDrawable width:=" + width);

                return Math.max(width, 0);
            } else {
                width = drawable.getIntrinsicWidth();
                Logs.logger.d("Drawable width:=" + width);
                return Math.max(width, 0);
            }
        }
        return width;

    }
}
