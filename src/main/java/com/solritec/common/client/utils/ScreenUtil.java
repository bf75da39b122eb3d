/*
 * Reads screen sizes, reads and sets brightness, and sizes image views for layouts with one, two
 * or three covers per row. Each cover method subtracts that layout's total horizontal margin in dp
 * from the screen width, splits the rest by the number of covers, and takes the height from a
 * fixed ratio; setSize then writes both into the view's layout params.
 */
package com.solritec.common.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Screen sizes, window brightness and the sizes of cover images laid out per row.
 */
public class ScreenUtil {

    /**
     * Reads the system resources instead of an app context, so no context is needed.
     */
    public static int getWinWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getWinHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system brightness, 0-255.
     */
    public static int getScreenBrightness(Activity activity) {
        // Falls back to 125 when the setting is missing.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Sets this window's brightness, 0-255.
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps 0-255 to the 0-1 fraction the window expects, raising 0 to 1 so the value is never
        // 0; e.g. 128 gives 128/255, about 0.50.
        lp.screenBrightness = Math.max(brightness, 1) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Banner as wide as the screen and 2/5 as high.
     */
    public static void setBanner(Context context, View banner) {
        int width = getWidth(context, 0);
        // On a 1080-pixel-wide screen this gives 1080 by 432.
        setSize(banner, width, width * 2 / 5);
    }

    /**
     * One cover per row, 2:1.
     */
    public static void setOneHeightPhoto(Context context, ImageView imageView) {
        // 24 dp of margin; at density 3 a 1080-pixel screen gives 1008 wide, 504 high.
        int width = getWidth(context, 24);
        setSize(imageView, width, width / 2);
    }

    /**
     * Three covers per row, 3:4 portrait.
     */
    public static void setThreeHeightPhoto(Context context, ImageView imageView) {
        // 48 dp of margin split over three; at density 3: (1080 - 144) / 3 = 312 wide, 312 * 4 / 3
        // = 416 high.
        int width = getWidth(context, 48) / 3;
        setSize(imageView, width, width * 4 / 3);
    }

    /**
     * Two covers per row, 4:3 landscape.
     */
    public static void setWidthPhoto(Context context, ImageView imageView) {
        // 36 dp of margin split over two; at density 3: (1080 - 108) / 2 = 486 wide, 486 * 3 / 4 =
        // 364 high after integer division.
        int width = getWidth(context, 36) / 2;
        setSize(imageView, width, width * 3 / 4);
    }

    /**
     * Screen width in pixels less the margins converted from dp, rounded by Tools.dip2px.
     */
    private static int getWidth(Context context, int marginsDp) {
        return context.getResources().getDisplayMetrics().widthPixels - Tools.dip2px(context, marginsDp);
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Existing params are reused so margins and weights from the parent layout survive; only a
        // view with none gets plain ViewGroup params.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
