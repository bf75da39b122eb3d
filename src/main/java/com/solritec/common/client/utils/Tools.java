/*
 * Static helpers whose only state is the last-click time shared by every isFastClick caller. The
 * login getters and isTokenOutTime read the current LoginEntity from LocalDataManager on each call
 * instead of caching it, and give null or false while nobody is logged in. Network checks ask
 * ConnectivityManager for the active network, size helpers convert dp with the display density,
 * and the rest read device ids, the package version, MD5 digests and time texts.
 */
package com.solritec.common.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.View;

import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.sydedex.http.util.MD5;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: login state, network state, sizes, device ids, MD5 and time texts.
 */
public class Tools {

    /**
     * Minimum gap in ms between two calls for isFastClick to treat the second as a normal tap.
     */
    private static final int FAST_CLICK_INTERVAL = 500;
    /**
     * Shared by every caller, so a tap on one button can make a tap on another count as fast; it
     * starts at 0, so the first call returns false.
     */
    private static long lastClickTime;

    /**
     * The logged-in user's id, or null when nobody is logged in.
     */
    public static String getUidorNull() {
        LoginEntity login = LocalDataManager.getInstance().getLoginInfo();
        return login == null ? null : login.getUid();
    }

    public static String getTokenorNull() {
        LoginEntity login = LocalDataManager.getInstance().getLoginInfo();
        return login == null ? null : login.getAccessToken();
    }

    public static String getRefreshTokennorNull() {
        LoginEntity login = LocalDataManager.getInstance().getLoginInfo();
        return login == null ? null : login.getRefreshToken();
    }

    /**
     * True when a user is logged in and the token's expiry time (epoch seconds) has passed.
     */
    public static boolean isTokenOutTime() {
        LoginEntity login = LocalDataManager.getInstance().getLoginInfo();
        // Expiry is in epoch seconds, so milliseconds are divided by 1000 first; with no login the
        // result is false.
        return login != null && System.currentTimeMillis() / 1000 >= login.getTimestamp_expires();
    }

    public static boolean isEmptyString(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * A reply counts as a success when its code is "200".
     */
    public static boolean isNetSuccess(ResponseDateT response) {
        // The literal comes first so a null code gives false instead of an exception.
        return response != null && "200".equals(response.getCode());
    }

    public static boolean isConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True on Wi-Fi and on 3G or faster mobile networks; false offline and on 2G.
     */
    public static boolean isFastMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return false;
        // Any connected network that is not mobile, such as Wi-Fi, counts as fast.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return true;
        // The listed subtypes are the 2G ones; every other subtype, unknown ones included, counts
        // as fast.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 11 dp at density 1.5 is 16.5, plus 0.5
        // gives 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no status_bar_height dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark status bar text when isBlack, light text otherwise.
     */
    public static void changeStatusBarTextColor(Activity activity, boolean isBlack) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so only the light-status-bar bit changes and other system
        // UI flags stay.
        int flags = decor.getSystemUiVisibility();
        if (isBlack) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * True when called again within 500 ms of the previous call.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        // Updated even on a fast call, so taps 400 ms apart keep counting as fast until a 500 ms
        // pause.
        lastClickTime = now;
        return fast;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneTag(Context context) {
        return getDeviceId(context);
    }

    /**
     * The Wi-Fi interface's hardware address, or the system's placeholder when it is hidden.
     */
    public static String doGetPhoneMac(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only the interface named wlan0 that has a readable address is used.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits and a colon; negative bytes
                    // print unsigned, e.g. -1 as FF.
                    sb.append(String.format("%02X:", b));
                }
                // Drops the trailing colon; an empty address makes this throw, and the catch then
                // yields the placeholder.
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
        }
        return "02:00:00:00:00:00";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty when the package manager cannot find this package.
            return "";
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String StringMD5(String text) {
        try {
            return MD5.MD5Encode(text);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isPhoneNO(String phone) {
        // An optional leading plus, then 6 to 15 digits and nothing else: "+123456" passes,
        // "12345" and "123-456" fail.
        return phone != null && phone.matches("\\+?[0-9]{6,15}");
    }

    /**
     * Epoch millis as a relative time such as "5 minutes ago".
     */
    public static String convertTimeToFormat(Context context, long timeMillis) {
        return DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Epoch millis given as text, shown as "HH:mm".
     */
    public static String timeMinute(String timeMillis) {
        // Throws NumberFormatException on text that is not a whole number; the device's default
        // time zone sets the hour.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(timeMillis)));
    }
}
