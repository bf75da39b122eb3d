/*
 * Persists app settings and session data as key/value pairs in one preference file through the
 * Prefs store, exposing a static getter and setter (and sometimes a remover) per key. init binds
 * Prefs to the application context and PREFERENCE_FILE_NAME, and every accessor after it goes
 * through that store. The login and guest-login entities are stored as Gson JSON strings and
 * parsed back on read, while flags, counters and history strings are stored as plain values.
 */
package com.solritec.common.client.data.sharedpreference;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.LoginGuestEntity;

public class PrefsHelper {
    //preference file name
    private static final String PREFERENCE_FILE_NAME = "BeautyLivePrefs";

    private static final String KEY_THIRD_PLATFORM = "thirdplatform";
    private static final String KEY_LOGIN_INFO = "loginInfo";
    private static final String KEY_GUEST_LOGIN_INFO = "guestloginInfo";
    private static final String KEY_NIGHT_MODEL = "model";
    private static final String KEY_IS_ROOM_PIC = "isRoomPic";
    private static final String KEY_IS_CONTINUE_PLAY = "continueplay";
    private static final String KEY_IS_FIRST_SYNC = "isFirstSync";
    private static final String KEY_USERLEVELENTITY = "UserLevelEntity";
    private static final String LOGIN_USER_COOKIES = "loginusercookies";
    private static final String UNREADNUM = "unreadnum";
    private static final String PUSHSTATE = "pushstate";
    private static final String READNOTIFICATIONSTRING = "readnotificationstring";
    private static final String FICTIONHISTORYSTRING = "Fictionhistorystring";
    private static final String COMICHISTORYSTRING = "comichistorystring";


    private static final String KEY_IS_FIRST_RUN = "isFirstRun";
    private static final String KEY_CHAPTER_INFO = "chapterInfo";
    private static final String LOG_TAG = PrefsHelper.class.getSimpleName();
    private static final String ISLIKE = "islike";
    private static final String LIKENUM = "likenum";
    private static final String COMMENTNUM = "commentnum";
    private static final String READSTRING = "readedstring";
    private static final String LASTRUNTIME = "lastruntime";
    private static final String DHID = "dhid";

    /**
     * Passes the application context rather than the caller's context, so whatever Prefs keeps is
     * tied to the app and not to an Activity; all accessors below read and write the file named
     * here.
     */
    public static void init(Context context) {
        Prefs.init(context.getApplicationContext(), PREFERENCE_FILE_NAME);
    }

    public static void saveUnReadNum(int unreadnum) {
        Prefs.set(UNREADNUM, unreadnum);
    }

    public static int getUnReadNum() {
        return Prefs.getInt(UNREADNUM);
    }

    public static String getThirdPlatForm() {
        return Prefs.getString(KEY_THIRD_PLATFORM) != null ? Prefs.getString(KEY_THIRD_PLATFORM) : null;
    }

    public static void setThirdPlatForm(@NonNull String thirdplatform) {
        Prefs.set(KEY_THIRD_PLATFORM, thirdplatform);
    }

    public static void removeThirdPlatForm() {
        Prefs.remove(KEY_THIRD_PLATFORM);
    }

    /**
     * Serializes the whole guest entity to one JSON string under KEY_GUEST_LOGIN_INFO;
     * getGuestLoginInfo parses it back into a new object.
     */
    public static void setGuestLoginInfo(@NonNull LoginGuestEntity loginEntity) {
        Prefs.set(KEY_GUEST_LOGIN_INFO, new Gson().toJson(loginEntity));
    }

    @Nullable
    public static LoginGuestEntity getGuestLoginInfo() {
        String info = Prefs.getString(KEY_GUEST_LOGIN_INFO);
        // A missing or empty value returns null before Gson is called, so callers must handle null
        // when no guest has been saved or after removeGuestLoginInfo.
        if (TextUtils.isEmpty(info)) return null;
        return new Gson().fromJson(info, LoginGuestEntity.class);
    }

    public static void removeGuestLoginInfo() {
        Prefs.remove(KEY_GUEST_LOGIN_INFO);
    }


    public static void setLoginInfo(@NonNull LoginEntity loginEntity) {
        Prefs.set(KEY_LOGIN_INFO, new Gson().toJson(loginEntity));
    }

    public static LoginEntity getLoginInfo() {
        String info = Prefs.getString(KEY_LOGIN_INFO);
        // Same rule as the guest entry: nothing saved, or an empty string, gives null even though
        // this getter carries no @Nullable mark.
        if (TextUtils.isEmpty(info)) return null;
        return new Gson().fromJson(info, LoginEntity.class);
    }

    public static void removeLoginInfo() {
        Prefs.remove(KEY_LOGIN_INFO);
    }


    public static boolean getNightModel() {
        // The default is false, so night mode reads as off until setNightModel has written a
        // value.
        return Prefs.get(KEY_NIGHT_MODEL, false);
    }

    public static void setNightModel(boolean nightModel) {
        Prefs.set(KEY_NIGHT_MODEL, nightModel);
    }

    public static boolean GetContinuePlay() {
        // The default is true, so continuous play reads as on until it is explicitly turned off.
        return Prefs.get(KEY_IS_CONTINUE_PLAY, true);
    }

    public static void SetContinuePlay(boolean continuePlay) {
        Prefs.set(KEY_IS_CONTINUE_PLAY, continuePlay);
    }

    public static void SaveLike(int like) {
        // The like state is stored as an int, not a boolean; getInt's result for an unset key
        // decides what GetLike returns before any save.
        Prefs.set(ISLIKE, like);
    }

    public static int GetLike() {
        return Prefs.getInt(ISLIKE);
    }

    public static void SaveLikeNum(int likeNum) {
        Prefs.set(LIKENUM, likeNum);
    }

    public static int GetLikeNum() {
        return Prefs.getInt(LIKENUM);
    }

    public static void SaveNum(int commentNum) {
        Prefs.set(COMMENTNUM, commentNum);
    }

    public static int GetNum() {
        return Prefs.getInt(COMMENTNUM);
    }

    /**
     * The read-items string is stored verbatim; its format is chosen by the callers that build and
     * parse it.
     */
    public static void saveReadString(String readString) {
        Prefs.set(READSTRING, readString);
    }

    public static String getReadString() {
        return Prefs.getString(READSTRING);
    }

    public static boolean getIsFirstRun() {
        // The default is true, so a fresh install reads as a first run until setIsFirstRun(false)
        // is stored.
        return Prefs.get(KEY_IS_FIRST_RUN, true);
    }

    public static void setIsFirstRun(boolean isFirstRun) {
        Prefs.set(KEY_IS_FIRST_RUN, isFirstRun);
    }

    public static boolean GetPushState() {
        // The push flag also defaults to true, so pushes count as enabled until
        // SetPushState(false).
        return Prefs.get(PUSHSTATE, true);
    }

    public static void SetPushState(boolean pushstate) {
        Prefs.set(PUSHSTATE, pushstate);
    }

    public static boolean getIsFirstSync() {
        return Prefs.get(KEY_IS_FIRST_SYNC, true);
    }

    public static void setIsFirstSync(boolean isFirstSync) {
        Prefs.set(KEY_IS_FIRST_SYNC, isFirstSync);
    }


    public static void SaveCookies(String cookies) {
        // Cookies are kept as one raw string and are returned unchanged by GetCookies.
        Prefs.set(LOGIN_USER_COOKIES, cookies);
    }

    public static String GetCookies() {
        return Prefs.getString(LOGIN_USER_COOKIES) != null ? Prefs.getString(LOGIN_USER_COOKIES) : null;
    }

    public static String getReadSystemNotificationString() {
        return Prefs.getString(READNOTIFICATIONSTRING);
    }

    public static void saveReadSystemNotificationString(String readString) {
        Prefs.set(READNOTIFICATIONSTRING, readString);
    }


    public static void saveFictionHistoryString(String fictionString) {
        Prefs.set(FICTIONHISTORYSTRING, fictionString);
    }

    public static String getFictionHistoryString() {
        return Prefs.getString(FICTIONHISTORYSTRING);
    }


    public static void saveComicHistoryString(String comicString) {
        Prefs.set(COMICHISTORYSTRING, comicString);
    }

    public static String getComicHistoryString() {
        return Prefs.getString(COMICHISTORYSTRING);
    }

    /**
     * Removing the key makes the next getFictionHistoryString return whatever Prefs gives for an
     * absent key, which is the same as a fresh install.
     */
    public static void removeFictionHistoryString() {
        Prefs.remove(FICTIONHISTORYSTRING);
    }

    public static void removeComicHistoryString() {
        Prefs.remove(COMICHISTORYSTRING);
    }

    public static String GetDhid() {
        return Prefs.getString(DHID);
    }

    public static void SetDhid(String dhid){
        Prefs.set(DHID, dhid);
    }
}
