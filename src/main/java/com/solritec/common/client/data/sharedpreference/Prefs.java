/*
 * Static wrapper over one SharedPreferences file: init opens it by name in private mode, and every
 * later setter, getter and remove goes through that single shared reference, so init must run
 * before any other call.
 */
package com.solritec.common.client.data.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static store over one SharedPreferences file, opened by init.
 */
public class Prefs {
    /**
     * Null until init runs, so any call made earlier throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Each setter commits with apply, which updates the in-memory values at once and writes to
     * disk in the background, so a read right after sees the new value.
     */
    public static void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public static int getInt(String key) {
        // A stored 0 and a missing key read the same.
        return preferences.getInt(key, 0);
    }

    /**
     * null when the key is absent.
     */
    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    public static boolean get(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
