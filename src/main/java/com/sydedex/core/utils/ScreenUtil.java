/*
 * Reads the app context's display metrics afresh on every call, giving the window size in pixels,
 * the density, and a dp-to-pixel conversion rounded to the nearest pixel.
 */
package com.sydedex.core.utils;

import android.util.DisplayMetrics;

import com.sydedex.core.CoreUtil;

public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return CoreUtil.getContext().getResources().getDisplayMetrics();
    }

    public static int getWinWidth() {
        return metrics().widthPixels;
    }

    public static int getWinHeight() {
        return metrics().heightPixels;
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * getDensity() + 0.5f);
    }
}
