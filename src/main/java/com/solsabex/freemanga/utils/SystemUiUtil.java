/*
 * Sets, clears and toggles system UI visibility flags on an activity's decor view, and makes the
 * status or navigation bar transparent. Each add or clear reads the decor view's current
 * visibility and ORs in or masks out the given bits, so other flags already set are kept. The
 * named helpers pass predefined combinations. Several of these share LAYOUT_STABLE, so clearing
 * one removes that bit even if another set it too. add, clear and toggle do nothing below KitKat.
 */
package com.solsabex.freemanga.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.solsabex.freemanga.R;

public class SystemUiUtil {

    private static final int FLAG_FULLSCREEN = View.SYSTEM_UI_FLAG_FULLSCREEN;
    private static final int FLAG_HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    /**
     * Sticky immersive fullscreen: hides the status bar and lays content out behind it, and a
     * swipe shows the bar only transiently.
     */
    private static final int FLAG_FULLSCREEN_IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_FULLSCREEN;
    /**
     * The navigation bar counterpart of FLAG_FULLSCREEN_IMMERSIVE, hiding the navigation bar with
     * content laid out behind it.
     */
    private static final int FLAG_IMMERSIVE_HIDE_NAV = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    /**
     * Layout-only flags: content extends under the status bar, but the bar itself stays visible.
     */
    private static final int FLAG_LAYOUT_FULLSCREEN = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    private static final int FLAG_LAYOUT_HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    public static void hideNavigation(Activity activity) {
        addSystemUiFlag(activity, FLAG_HIDE_NAVIGATION);
    }

    public static void setFullscreen(Activity activity) {
        addSystemUiFlag(activity, FLAG_FULLSCREEN);
    }

    public static boolean hasSystemUiFlag(Activity activity, int flag) {
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // True only when every bit of flag is set. For example, with FLAG_FULLSCREEN_IMMERSIVE
        // passed, having FULLSCREEN alone returns false.
        return (visibility & flag) == flag;
    }

    public static void addSystemUiFlag(Activity activity, int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(visibility | flag);
        }
    }

    public static void toggleSystemUiFlag(Activity activity, int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A combination counts as present only when all its bits are set. A partly set
            // combination is therefore added, not cleared.
            if (hasSystemUiFlag(activity, flag)) {
                clearSystemUiFlags(activity, flag);
            } else {
                addSystemUiFlag(activity, flag);
            }
        }
    }

    public static void clearSystemUiFlags(Activity activity, int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            // Masks out just these bits; for example, visibility 0x0006 cleared with 0x0002 leaves
            // 0x0004.
            decorView.setSystemUiVisibility(visibility & ~flag);
        }
    }


    public static void clearHideNavigation(Activity activity) {
        clearSystemUiFlags(activity, FLAG_HIDE_NAVIGATION);
    }

    public static void clearFullscreen(Activity activity) {
        clearSystemUiFlags(activity, FLAG_FULLSCREEN);
    }

    public static void clearImmersiveHideNav(Activity activity) {
        clearSystemUiFlags(activity, FLAG_IMMERSIVE_HIDE_NAV);
    }

    public static void clearImmersiveFullscreen(Activity activity) {
        clearSystemUiFlags(activity, FLAG_FULLSCREEN_IMMERSIVE);
    }

    public static void setImmersiveFullscreen(Activity activity) {
        addSystemUiFlag(activity, FLAG_FULLSCREEN_IMMERSIVE);
    }

    public static void setImmersiveHideNav(Activity activity) {
        addSystemUiFlag(activity, FLAG_IMMERSIVE_HIDE_NAV);
    }

    public static void setFullscreenLayout(Activity activity) {
        addSystemUiFlag(activity, FLAG_LAYOUT_FULLSCREEN);
    }

    public static void setHideNavigationLayout(Activity activity) {
        addSystemUiFlag(activity, FLAG_LAYOUT_HIDE_NAVIGATION);
    }


    public static void setStatusBarTransparent(Activity activity) {
        // On Lollipop and later, content is drawn under the status bar and the bar is coloured
        // transparent. KitKat has no status bar colour call, so it sets FLAG_TRANSLUCENT_STATUS on
        // the window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setFullscreenLayout(activity);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = localLayoutParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            activity.getWindow().setAttributes(localLayoutParams);
        }
    }

    public static void setNavBarTransparent(Activity activity) {
        // There is no KitKat branch, so below Lollipop the navigation bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setHideNavigationLayout(activity);
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
        }
    }

    public static void setStatusBarTranslucentBlack(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setFullscreenLayout(activity);
            // Same as setStatusBarTransparent, but uses the app's statusbar_trans_black colour on
            // Lollipop and later. The KitKat path is identical.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.statusbar_trans_black));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = localLayoutParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            activity.getWindow().setAttributes(localLayoutParams);
        }

    }

}
