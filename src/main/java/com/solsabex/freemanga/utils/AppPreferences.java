/*
 * Wraps one SharedPreferences file, opened through the application instance, behind a lazily
 * created singleton. Reads go straight to the underlying preferences. Each put goes through one
 * shared editor and is committed synchronously, while remove is applied asynchronously.
 * getInstance must not be called before the application instance exists, since the constructor
 * reads it.
 */
package com.solsabex.freemanga.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsabex.freemanga.NEWSApplication;

import java.util.Set;

public class AppPreferences {

    private static final String PREF_NAME = "IReader_pref";
    /**
     * Created on the first getInstance call, inside the class-level lock, and then reused for the
     * life of the process.
     */
    private static AppPreferences instance;

    private SharedPreferences prefs;
    /**
     * One editor is created at construction and reused by every write below.
     */
    private SharedPreferences.Editor editor;

    private AppPreferences() {
        // MODE_MULTI_PROCESS asks Android to reload the file when another process has changed it.
        prefs = NEWSApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public boolean contains(final String key){
        return prefs.contains(key);
    }

    public boolean getBoolean(final String key, final boolean defValue){
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(final String key, final int defValue){
        return prefs.getInt(key, defValue);
    }

    public String getString(final String key){
        // A missing key yields an empty string rather than null.
        return prefs.getString(key, "");
    }

    public Set<String> getStringSet(final String key, Set<String> defValues){
        return prefs.getStringSet(key, defValues);
    }

    public void putBoolean(final String key, final boolean value){
        editor.putBoolean(key, value);
        // commit blocks until the value is written and returns a success flag, which is ignored
        // here.
        editor.commit();
    }

    public void putInt(final String key, final int value){
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(final String key, final String value){
        editor.putString(key, value);
        editor.commit();
    }

    public void putStringSet(final String key, Set<String> value){
        editor.putStringSet(key, value);
        editor.commit();
    }

    public void remove(final String key){
        // apply updates memory at once and writes to disk in the background, unlike the put
        // methods above.
        editor.remove(key).apply();
    }
}
