/*
 * Static connectivity checks through CoreUtil's context. Both public methods read the active
 * network, treating any failure to get it as no network. getNetworkType then maps it to one of the
 * constants.
 */
package com.sydedex.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sydedex.core.CoreUtil;

public class NetUtil {
    /** No network. */
    public static final int NETWORK_NONE = -101;
    /**
     * The numbers 1 to 4 are this class's own codes, not Android's network type values.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    private static NetworkInfo activeInfo() {
        try {
            ConnectivityManager cm = (ConnectivityManager) CoreUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null manager, a missing context or a thrown error all give null, which callers
            // treat as no network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean checkNetworkState() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static int getNetworkType() {
        NetworkInfo info = activeInfo();
        // A network that is present but not connected also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Mobile subtypes. The listed older ones give 2G and LTE and NR give 4G. Every other
        // subtype, including unknown ones, is reported as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            default:
                return NETWORK_3G;
        }
    }
}
