/*
 * Returns the screen width in pixels from the context's display metrics.
 */
package com.solritec.common.client.utils;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class DensityUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
