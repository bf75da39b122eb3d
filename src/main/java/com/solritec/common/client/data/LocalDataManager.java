/*
 * Serves as the single process-wide point for reading and writing locally saved user state,
 * obtained through getInstance. Almost every method forwards straight to a PrefsHelper static
 * call, so those reads always go back to PrefsHelper. Only the account login and the guest login
 * are also cached in memory: saving writes both the cache and PrefsHelper, reading loads from
 * PrefsHelper the first time the cache is null, and clearing nulls the cache, blanks the cookie
 * and removes the stored entry.
 */
package com.solritec.common.client.data;

import androidx.annotation.NonNull;

import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.LoginGuestEntity;
import com.solritec.common.client.data.sharedpreference.PrefsHelper;

/**
 * 本地数据管理类
 */

public class LocalDataManager {

    /**
     * In-memory copy of the stored login; null means not loaded yet or cleared, and if PrefsHelper
     * also returns null it stays null, so the next read asks PrefsHelper again.
     */
    private LoginEntity mLoginInfo;

    private LoginGuestEntity mGuestLoginInfo;

    private static LocalDataManager instance;

    /**
     * The outer null check skips locking once the instance exists; the inner check, under the
     * class lock, keeps two threads that both saw null from each building one.
     */
    public static LocalDataManager getInstance() {
        if (instance == null) {
            synchronized (LocalDataManager.class) {
                if (instance == null) {
                    instance = new LocalDataManager();
                }
            }
        }
        return instance;
    }

    private LocalDataManager() {
    }

    /**
     * 保存登录信息
     */
    public void saveLoginInfo(@NonNull LoginEntity loginEntity) {
        // The cache is set first, and the lazy getters never recheck PrefsHelper once it is
        // non-null, so later reads here return this exact object.
        mLoginInfo = loginEntity;
        PrefsHelper.setLoginInfo(loginEntity);
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        // Checks only that an entity exists in memory or in PrefsHelper; the token and the expiry
        // timestamps are not looked at.
        if (mLoginInfo == null) {
            mLoginInfo = PrefsHelper.getLoginInfo();
        }
        return mLoginInfo != null;
    }

    /**
     * 保存游客登录信息
     */
    public void saveGuestLoginInfo(@NonNull LoginGuestEntity loginGuestEntity) {
        mGuestLoginInfo = loginGuestEntity;
        PrefsHelper.setGuestLoginInfo(loginGuestEntity);
    }

    /**
     * 是否已游客登录
     */
    public boolean isGuestLogin() {
        if (mGuestLoginInfo == null) {
            mGuestLoginInfo = PrefsHelper.getGuestLoginInfo();
        }
        return mGuestLoginInfo != null;
    }

    /**
     * 获取登录用户信息
     */
    public LoginEntity getLoginInfo() {
        // May return null when nothing is stored, so callers should test isLogin or the result
        // before use.
        if (mLoginInfo == null) {
            mLoginInfo = PrefsHelper.getLoginInfo();
        }
        return mLoginInfo;
    }

    /**
     * 获取游客登录用户信息
     */
    public LoginGuestEntity getGuestLoginInfo() {
        if (mGuestLoginInfo == null) {
            mGuestLoginInfo = PrefsHelper.getGuestLoginInfo();
        }
        return mGuestLoginInfo;
    }

    public void clearLoginInfo() {
        // Nulling the cache matters: without it, getLoginInfo and isLogin would keep returning the
        // old entity after the stored copy is removed.
        mLoginInfo = null;
        saveCookie("");
        PrefsHelper.removeLoginInfo();
    }

    public void clearGuestLoginInfo() {
        mGuestLoginInfo = null;
        // Blanks the same cookie that clearLoginInfo blanks, since both write an empty string
        // through saveCookie.
        saveCookie("");
        PrefsHelper.removeGuestLoginInfo();
    }

    public void setIsFirstRun(boolean isFirstRun) {
        PrefsHelper.setIsFirstRun(isFirstRun);
    }

    public boolean getIsFirstRun() {
        return PrefsHelper.getIsFirstRun();
    }

    //消息已经读
    public void setMessageReadString(String readString) {
        PrefsHelper.saveReadString(readString);
    }

    public String getMessageReadString() {
        return PrefsHelper.getReadString();
    }

    //系统通知消息已读
    public void setMessageSystemNotificationReadString(String readString) {
        PrefsHelper.saveReadSystemNotificationString(readString);
    }

    public String getMessageSystemNotificationReadString() {
        return PrefsHelper.getReadSystemNotificationString();
    }

    //未读消息数
    public void setMessageUnReadNum(int num) {
        PrefsHelper.saveUnReadNum(num);
    }

    public int getMessageUnReadNum() {
        return PrefsHelper.getUnReadNum();
    }

    //设置点赞数
    public void setVideoLike(int like) {
        // Goes through PrefsHelper.SaveLike, a separate call from the SaveLikeNum used by
        // setLikeNum.
        PrefsHelper.SaveLike(like);
    }

    public int getVideoLike() {
        return PrefsHelper.GetLike();
    }

    /**
     * 夜间模式
     */
    public void setNightModel(boolean isNightModel) {
        PrefsHelper.setNightModel(isNightModel);
    }

    public boolean getNightModel() {
        return PrefsHelper.getNightModel();
    }

    //评论数
    public void setCommentNum(int num) {
        PrefsHelper.SaveNum(num);
    }

    public int getCommentNum() {
        return PrefsHelper.GetNum();
    }

    //点赞数
    public void setLikeNum(int num) {
        PrefsHelper.SaveLikeNum(num);
    }

    public int getLikeNum() {
        return PrefsHelper.GetLikeNum();
    }

    public String getCookie() {
        return PrefsHelper.GetCookies();
    }

    public void saveCookie(String cookie) {
        PrefsHelper.SaveCookies(cookie);
    }

    public void SetDhid(String string) {
        PrefsHelper.SetDhid(string);
    }

    public String GetDhid() {
        return PrefsHelper.GetDhid();
    }

    public void SetContinuePlay(boolean b) {
        PrefsHelper.SetContinuePlay(b);
    }

    public boolean GetContinuePlay() {
        return PrefsHelper.GetContinuePlay();
    }

    public void SetOpenOrClosePush(boolean b) {
        PrefsHelper.SetPushState(b);
    }

    public boolean GetOpenOrClosePush() {
        return PrefsHelper.GetPushState();
    }

    /**
     * 历史记录
     */
    public void setComicHistoryString(String string) {
        PrefsHelper.saveComicHistoryString(string);
    }

    /**
     * Removes the stored entry through PrefsHelper rather than saving an empty string.
     */
    public void clearComicHistory() {
        PrefsHelper.removeComicHistoryString();
    }

    public String getComicHistoryString() {
        return PrefsHelper.getComicHistoryString();
    }

    public void setFictionHistoryString(String string) {
        PrefsHelper.saveFictionHistoryString(string);
    }

    public void clearFictionHistory() {
        PrefsHelper.removeFictionHistoryString();
    }

    public String getFictionHistoryString() {
        return PrefsHelper.getFictionHistoryString();
    }

    /**
     * 第三方登录平台方式
     */
    public void saveThirdPlatForm(@NonNull String platForm) {
        // clearLoginInfo does not call clearThirdPlatForm, so the saved platform survives a logout
        // unless it is cleared separately.
        PrefsHelper.setThirdPlatForm(platForm);
    }

    public String getThirdPlatForm() {
        return PrefsHelper.getThirdPlatForm();
    }

    public void clearThirdPlatForm() {
        PrefsHelper.removeThirdPlatForm();
    }

    public boolean getIsFirstSync() {
        return PrefsHelper.getIsFirstSync();
    }

    public void setIsFirstSync(boolean isFirstSync) {
        PrefsHelper.setIsFirstSync(isFirstSync);
    }

}
