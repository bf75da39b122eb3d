/*
 * Converts between dp, sp and pixels and reads screen, window, status bar and navigation bar
 * sizes. It always uses the application's resources and display metrics, not a particular
 * activity's. Every conversion truncates toward zero when cast to int. getNavigationBarHeight
 * reports a height only when the framework dimension exists and hasNavigationBar decides that a
 * bar is shown.
 */
package com.solsabex.freemanga.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solsabex.freemanga.NEWSApplication;

import java.lang.reflect.Method;

public class DisplayUtil {

    //dp转px
    public static int dpToPx(float dp) {
        // applyDimension multiplies by density, and the int cast truncates; for example, 10dp at
        // density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getDisplayMetrics()
        );
    }


    /**
     * Same conversion as dpToPx, but for callers holding an int.
     */
    public static int dpToPxInt(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getDisplayMetrics()
        );
    }

    //获取屏幕宽高
    public static int[] getScreenSize() {
        // Index 0 holds the width and index 1 the height, in pixels taken from the current display
        // metrics.
        int[] result = new int[2];
        DisplayMetrics dm = getDisplayMetrics();
        result[0] = dm.widthPixels;
        result[1] = dm.heightPixels;
        return result;

    }

    public static DisplayMetrics getDisplayMetrics() {
        Resources resources = NEWSApplication.getInstance().getResources();
        return resources.getDisplayMetrics();
    }

    public static int getNavigationBarHeight() {
        Resources resources = NEWSApplication.getInstance().getResources();
        // getIdentifier returns 0 when the framework has no dimen of this name, and the height
        // then falls back to 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && hasNavigationBar()) {
            return resources.getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    public static int[] getWindowSize(AppCompatActivity activity) {
        int[] result = new int[2];
        // The decor view reports 0 for both sizes until it has been laid out.
        View decorView = activity.getWindow().getDecorView();// 获取 decorView
        result[0] = decorView.getWidth();
        result[1] = decorView.getHeight();
        return result;
    }

    //获取状态栏高度
    public static int getStatusBarHeight() {
        Resources resources = NEWSApplication.getInstance().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private static boolean hasNavigationBar() {
        Resources resources = NEWSApplication.getInstance().getResources();
        // Starts from the framework's config_showNavigationBar boolean, and stays false if that
        // resource is absent.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        try {
            // Reads the qemu.hw.mainkeys system property through reflection. "1" forces no bar and
            // "0" forces a bar. Any other value, or any reflective failure, keeps the framework
            // value.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBar = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBar)) {
                hasNav = false;
            } else if ("0".equals(navBar)) {
                hasNav = true;
            }
        } catch (Exception ignored) {
        }
        return hasNav;
    }

    //px转dp
    public static int pxToDp(int pxValue) {
        // Divides by density and truncates; for example, 100px at density 3 gives 33.
        final float scale = getDisplayMetrics().density;
        return (int) (pxValue / scale);
    }

    public static int spToPx(int spValue) {
        // Uses COMPLEX_UNIT_SP, so the user's font scale is applied through scaledDensity.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                spValue,
                getDisplayMetrics()
        );
    }

    public static int pxToSp(int pxValue) {
        // Inverse of spToPx using scaledDensity, truncating; for example, 45px at scaledDensity
        // 3.5 gives 12.
        final float scale = getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale);
    }
}
