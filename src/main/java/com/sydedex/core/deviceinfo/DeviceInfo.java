/*
 * Reads device identifiers through the context held by CoreUtil. Both methods return an empty
 * string instead of failing. The advertising id is looked up once by reflection and then cached.
 */
package com.sydedex.core.deviceinfo;

import android.provider.Settings;

import com.sydedex.core.CoreUtil;

public class DeviceInfo {
    /**
     * Null means not looked up yet. An empty string is a cached failure.
     */
    private static String gaid;

    public static String getAndroidID() {
        try {
            String id = Settings.Secure.getString(CoreUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // Also "" when CoreUtil was never initialised: the null context throws, and the catch
            // returns "".
            return id == null ? "" : id;
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * The Google advertising id when Play services are on the class path (read off the main
     * thread only), else an empty string.
     */
    public static String getGAId() {
        if (gaid == null) {
            try {
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    // Returns "" without caching, so a later call from a worker thread still tries
                    // the lookup.
                    return "";
                }
                // Reflection keeps Play services optional. A missing class throws, and the catch
                // caches "", so the lookup is not retried.
                Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                Object info = client.getMethod("getAdvertisingIdInfo", android.content.Context.class).invoke(null, CoreUtil.getContext());
                gaid = (String) info.getClass().getMethod("getId").invoke(info);
            } catch (Throwable t) {
                gaid = "";
            }
        }
        return gaid;
    }
}
