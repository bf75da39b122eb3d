/*
 * Holds key names for stored settings and static helpers that read and write typed values. Values
 * live in the "clean_data" preferences file, the default preferences, or a separate "SP_VERSION"
 * file for the version code. Reads choose a getter from the runtime type of the default value, and
 * writes choose a setter from the runtime type of the value, covering String, Integer, Boolean,
 * Float and Long. Writes and removals go through the nested EditorCompat, which calls Editor.apply
 * by reflection when it exists and otherwise commit. The class is never instantiated; its
 * constructor throws.
 */
package com.solsabex.freemanga.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class PrefsUtil {

    /**
     * Every key constant in this class, except PREFS_FILE, is its own name prefixed with "SP_".
     * This class never reads them itself. Which file a key lands in depends on the helper the
     * caller passes it to.
     */
    public static final String SD_PUSH_TIME = "SP_SD_PUSH_TIME";
    public static final String WIFI_PUSH_TIME = "SP_WIFI_PUSH_TIME";

    public static final String NOW_PUSH_TIME = "SP_NOW_PUSH_TIME";
    //上次打开推送通知id
    public static final String NEWEST_PUSH_VIEW_ID = "SP_NEWEST_PUSH_VIEW_ID";
    //上次打开推送通知的具体内容
    public static final String NEWEST_PUSH_VIEW_STR = "SP_NEWEST_PUSH_VIEW_STR";
    //上次通知是否被点击
    public static final String NEWEST_PUSH_VIEW_ISOPEN = "SP_NEWEST_PUSH_VIEW_ISOPEN";
    public static final String NEWEST_PUSH_VIEW_ISHAVE = "SP_NEWEST_PUSH_VIEW_ISHAVE";

    /**
     * 保存当前打开推送到被打开的时间
     */
    public static final String NOW_PUSH_VIEW_TIME = "SP_NOW_PUSH_VIEW_TIME";
    /**
     * 推送起始时间
     */
    public static final String PUSH_START_TIME = "SP_PUSH_START_TIME";
    /**
     * 推送结束时间
     */
    public static final String PUSH_END_TIME = "SP_PUSH_END_TIME";
    /**
     * 推送清理次数
     */
    public static final String PUSH_SCAN_NUM = "SP_PUSH_SCAN_NUM";
    public static final String PUSH_SHOW_ISHOME = "SP_PUSH_SHOW_ISHOME";
    /**
     *
     * 锁屏红包动画 开始时间
     */
    public static final String LOCKSCREE_OPEN_START_TIME = "SP_LOCKSCREE_OPEN_START_TIME";
    /**
     * 锁屏红包动画 结束时间
     */
    public static final String LOCKSCREE_OPEN_END_TIME = "SP_LOCKSCREE_OPEN_END_TIME";
    /**
     * 锁屏红包动画 最大次数
     */
    public static final String LOCKSCREE_MAX_NUM = "SP_LOCKSCREE_MAX_NUM";
    /**
     * 锁屏红包动画 是否关闭
     */
    public static final String LOCKSCREE_IS_OFF = "SP_LOCKSCREE_IS_OFF";
    /**
     *
     * 锁屏红包动画 已开启动画次数
     */
    public static final String LOCKSCREE_OPENNUM = "SP_LOCKSCREE_OPENNUM";
    /**
     *
     * 锁屏红包动画 最后一次开启动画时间
     */
    public static final String LOCKSCREE_OPEN_TIME = "SP_LOCKSCREE_OPEN_TIME";
    /**
     * 锁屏动画 解锁时间/取消锁屏红包动画（不在有效时间内） 间隔时间
     */
    public static final String LOCKSCREE_UNLOCK_TIME = "SP_LOCKSCREE_UNLOCK_TIME";

    /**
     * 小视频清理动画之间间隔
     */
    public static final String SMALL_VIDEO_CLEAN_TIME = "SP_SMALL_VIDEO_CLEAN_TIME";

    /**
     * 是否有通知权限
     */
    public static final String NOTIFCATION_IS_OPEN = "SP_NOTIFCATION_IS_OPEN";
    public static final String PACKAGE_LIST_JSON = "SP_PACKAGE_LIST_JSON";
    public static final String CLEANUP_RESULT_JUMP_0 = "SP_CLEANUP_RESULT_JUMP_0";
    public static final String CLEANUP_RESULT_JUMP_1 = "SP_CLEANUP_RESULT_JUMP_1";
    public static final String CLEANUP_RESULT_JUMP_2 = "SP_CLEANUP_RESULT_JUMP_2";
    public static final String CLEANUP_RESULT_JUMP_3 = "SP_CLEANUP_RESULT_JUMP_3";

    /**
     * The file that clearPrefs, getPref, putPref, removePref, getAllPrefs and getStringSet all
     * use. The default preferences and "SP_VERSION" are separate files.
     */
    public static final String PREFS_FILE = "clean_data";
    public static final String CLEANUP_RESULT_JUMP_4 = "SP_CLEANUP_RESULT_JUMP_4";
    public static final String CHECK_PERMISSION = "SP_CHECK_PERMISSION";

    public static final String READ_PHONE_STATE = "SP_READ_PHONE_STATE";
    //保存第一次进app的次数
    public static final String FIRST_INTO = "SP_FIRST_INTO";
    //保存免广告状态
    public static final String FREE_AD_STATE = "SP_FREE_AD_STATE";
    //保存第一次进app的次数
    public static final String FIRST_INTO2 = "SP_FIRST_INTO2";
    public static final String NOTIF_DIALOG = "SP_NOTIF_DIALOG";

    public static final String CLEAN_TIME = "SP_CLEAN_TIME";

    /**
     * 从来没有点击过开始扫描
     */
    public static final String FIRST_CLICK_START_SCAN = "SP_FIRST_CLICK_START_SCAN";
    /**
     * 清理时间
     */
    public static final String MEM_CLEAN_TIME = "SP_MEM_CLEAN_TIME";
    public static final String LAST_COMIC_DATA = "SP_LAST_COMIC_DATA";

    public static final String AUTO_START_TIME = "SP_AUTO_START_TIME";

    /**
     * 应用升级时间
     */
    public static final String AUTO_UPGRADE_TIME = "SP_AUTO_UPGRADE_TIME";

    public static final String QUILK_TIME = "SP_QUILK_TIME";

    /**
     * 保存扫描sd卡的时间
     */
    public static final String SD_TIME = "SP_SD_TIME";

    /**
     * 间隔时间
     */
    public static final String PERIOD_TIME = "SP_PERIOD_TIME";

    public static final String INTERNAL_STORAGE_CONFIG1 = "SP_INTERNAL_STORAGE_CONFIG1";
    public static final String INTERNAL_STORAGE_CONFIG2 = "SP_INTERNAL_STORAGE_CONFIG2";

    //下次自动扫描时间
    public static final String AUTO_SCAN_TIME = "SP_AUTO_SCAN_TIME";

    public static final String AUTO_SCAN_START_TIME = "SP_AUTO_SCAN_START_TIME";

    public static final String AUTO_SCAN_END_TIME = "SP_AUTO_SCAN_END_TIME";

    public static final String NEXT_SCAN_TIME = "SP_NEXT_SCAN_TIME";

    public static final String IS_OPENED_DIALOG = "SP_IS_OPENED_DIALOG";



    //手机清理 是否是安装app 清理
    public static final String IF_CLEAN_APK_INSTALL = "SP_IF_CLEAN_APK_INSTALL";

    //手机清理 apk 个数
    public static final String CLEAN_APK_INSTALL_NUM = "SP_CLEAN_APK_INSTALL_NUM";

    //手机清理 apk path
    public static final String CLEAN_APK_USER = "SP_CLEAN_APK_USER";

    //手机清理 清理获取统计
    public static final String CLEAN_CLICK_NUM = "SP_CLEAN_CLICK_NUM";

    //自动清理 清理时间
    public static final String AUTO_CLEAN_TIME = "SP_AUTO_CLEAN_TIME";

    public static final String USER_CREATE_APK_TIME = "SP_USER_CREATE_APK_TIME";

    public static final String AUTO_CLEAN_TYPE = "SP_AUTO_CLEAN_TYPE";


    //记录点击推送消息的信息
    public static final String WX_PUSH_TIME = "SP_WX_PUSH_TIME";

    /**
     * 不需要实例化
     */
    private PrefsUtil() {
        // Throwing, rather than only being private, also stops reflective instantiation.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Clears all preferences.
     */
    public static void clearPrefs(Context context) {
        // Only "clean_data" is cleared. Values in memory are gone at once, while the disk write
        // may finish later when apply is used.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    /**
     * Indicates whether the specified key exists in the preferences.
     */
    public static boolean containsKey(Context context, String key) {
        // Checks only "clean_data"; a key stored in the default preferences is not seen here.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }


    /**
     * Gets the specified property from the default preferences.
     */
    public static Object getDefaultPref(Context context, String key, Object defValue) {
        // true selects the default preferences file instead of "clean_data".
        return getPrefFrom(context, key, defValue, true);
    }

    public static int getVersionCode(Context context) {
        // Returns 0 when no version code has been stored yet.
        return context.getSharedPreferences("SP_VERSION", Context.MODE_PRIVATE).getInt("KEY_VERSION_INT", 0);
    }

    public static void setVersionCode(Context context, int code) {
        // commit writes synchronously, unlike the helpers that go through EditorCompat.
        context.getSharedPreferences("SP_VERSION", Context.MODE_PRIVATE).edit().putInt("KEY_VERSION_INT", code).commit();
    }


    /**
     * Gets a value from the default preferences or from the preferences file.
     */
    public static Object getPrefFrom(Context context, String key, Object defValue,
                                      boolean fromDefault) {
        SharedPreferences prefs;
        if (fromDefault) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        }

        // The runtime type of defValue picks the getter; for example, getPref(ctx, k, 0L) calls
        // getLong. A null default, or any other type, returns null without reading. A stored value
        // of a different type makes the SharedPreferences getter throw ClassCastException.
        if (defValue instanceof String) {
            return prefs.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return prefs.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        }
        return null;
    }

    /**
     * Specifically for getting Set from android.
     */
    public static Set<String> getStringSet(Context context,
                                           String key, Set<String> defValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // Reads from "clean_data" and returns defValue when the key is absent.
        return prefs.getStringSet(key, defValue);
    }

    /**
     * Returns all values from the preferences file.
     */
    public static Map<String, ?> getAllPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // Returns every key in "clean_data" mapped to its stored value, whatever its type.
        return prefs.getAll();
    }

    /**
     * Gets the specified preferences property from the preferences file.
     */
    public static Object getPref(Context context, String key, Object defValue) {
        // false selects "clean_data", the file putPref writes. A value round-trips when the
        // default has the same type; for example, putPref(ctx, k, 5) then getPref(ctx, k, 0)
        // returns 5.
        return getPrefFrom(context, key, defValue, false);
    }

    /**
     * Persists a preference value to the preferences file. Uses apply()
     * when available.
     */
    public static void putPref(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Any type not listed is stored as its toString text, and a null value throws
        // NullPointerException there. For example, a Double 1.5 is saved as "1.5", so reading it
        // back needs a String default.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // The single put is applied once, through the same apply-or-commit path as clearPrefs and
        // removePref.
        EditorCompat.apply(editor);
    }

    /**
     * Removes a preference value from the preferences file.
     */
    public static void removePref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Removing a key that is not present leaves the file unchanged.
        EditorCompat.apply(editor);
    }

    /**
     * Resolves Editor.apply once, when the class loads, and reuses that Method for every write.
     */
    private static class EditorCompat {

        private static final Method APPLY_METHOD = findApplyMethod();

        public static void apply(SharedPreferences.Editor editor) {
            try {
                // When apply was found, it is invoked and the method returns. Any reflective
                // failure is printed and falls through to commit, so the change is still written.
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reached only when apply is missing or its invocation failed. It runs on the calling
            // thread and blocks until the write finishes.
            editor.commit();
        }

        private static Method findApplyMethod() {
            try {
                // A null result makes every later apply call use commit instead.
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }
    }
}
