package mediation.util;

import android.graphics.Bitmap;

/**
 * Scales a bitmap down by a factor (2.0 halves each side).
 */
public class BitmapUtil {
    public static Bitmap scale(Bitmap bitmap, float factor) {
        if (bitmap == null || factor <= 0 || Float.isInfinite(factor)) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() / factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() / factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
