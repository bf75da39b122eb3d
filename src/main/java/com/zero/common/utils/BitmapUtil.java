/*
 * Frees a bitmap's pixel memory and skips null or already recycled bitmaps.
 */
package com.zero.common.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
