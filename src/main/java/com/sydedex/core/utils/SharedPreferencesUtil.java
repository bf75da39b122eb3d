/*
 * Wraps one Android SharedPreferences file per name, opened in private mode through the core
 * context. Each wrapper is cached, so callers that pass the same name share one instance. Reads
 * pass their default straight through. Each put opens its own editor, so every value is a separate
 * write.
 */
package com.sydedex.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydedex.core.CoreUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One instance per preferences file; put* applies asynchronously, put*Immediately commits.
 */
public class SharedPreferencesUtil {
    /**
     * Keyed by preferences file name. It is only read and written inside the synchronized
     * getInstance.
     */
    private static final Map<String, SharedPreferencesUtil> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;

    private SharedPreferencesUtil(String name) {
        sp = CoreUtil.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads asking for a new name at once cannot each create a wrapper.
     * A repeated name returns the cached wrapper.
     */
    public static synchronized SharedPreferencesUtil getInstance(String name) {
        SharedPreferencesUtil util = INSTANCES.get(name);
        if (util == null) {
            util = new SharedPreferencesUtil(name);
            INSTANCES.put(name, util);
        }
        return util;
    }

    public String getString(String key) {
        // A missing key yields the empty string here, not null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return sp.getStringSet(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so later gets see the value, and writes to
        // disk in the background. Any disk error is not reported.
        sp.edit().putString(key, value).apply();
    }

    public void putStringImmediately(String key, String value) {
        // commit blocks until the file is written. Its boolean result is dropped, so a failed
        // write goes unnoticed here too.
        sp.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putIntImmediately(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putStringSet(String key, Set<String> value) {
        sp.edit().putStringSet(key, value).apply();
    }
}
