/*
 * Maps activity and fragment class names to short page labels, and logs Firebase Analytics events
 * enriched with page context and an identifier. The page name lookups return null for classes not
 * in the map. logEventWithParams fills curpage and prepage from the static currentPage and
 * previousPage fields unless the caller supplies non-empty values. It also creates the identifier
 * lazily on the first event. This class never assigns those two page fields beyond their initial
 * empty values.
 */
package com.solsabex.freemanga.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.mvp.aboutus.MyAboutUsActivity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.bookshelf.BookShelfFragment;
import com.solsabex.freemanga.mvp.comment.CommentDetailPageActivity;
import com.solsabex.freemanga.mvp.editpage.EditActivity;
import com.solsabex.freemanga.mvp.gengxin.channel.GengXinChannelFragment;
import com.solsabex.freemanga.mvp.gengxin.fragment.GengXinFragment;
import com.solsabex.freemanga.mvp.history.HistoryActivity;
import com.solsabex.freemanga.mvp.home.HomeDetailFragment;
import com.solsabex.freemanga.mvp.home.HomeIndexFragment;
import com.solsabex.freemanga.mvp.home.channel.HomeChannelActivity;
import com.solsabex.freemanga.mvp.home.channel.HomeComicCategoryFragment;
import com.solsabex.freemanga.mvp.login.login.BindPhoneActivity;
import com.solsabex.freemanga.mvp.login.login.ForgetPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.RegisterActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.me.MeFragment;
import com.solsabex.freemanga.mvp.messages.MessagesActivity;
import com.solsabex.freemanga.mvp.preview.ComicPreviewFragment;
import com.solsabex.freemanga.mvp.rank.RankIndexFragment;
import com.solsabex.freemanga.mvp.search.fragment.SearchComicFragment;
import com.solsabex.freemanga.mvp.search.main.SearchActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;
import com.solsabex.freemanga.mvp.welcome.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

public class PageTracker {
    /**
     * Keyed by fully qualified class name. Several classes share a label; for example, three
     * fragments map to "library". The map is public and mutable.
     */
    public static Map<String, String> pageNames;

    /**
     * Built on the first logged event and reused for the rest of the process. It is static only,
     * so a new process builds a new one.
     */
    private static String uniqueId;

    static {
        pageNames = new HashMap<>();
        pageNames.put(WelcomeActivity.class.getName(), "firstpage");
        pageNames.put(MainActivity.class.getName(), "mainpage");

        //登录
        pageNames.put(ForgetPasswordActivity.class.getName(), "forgetpwd");
        pageNames.put(BindPhoneActivity.class.getName(), "bindphone");
        pageNames.put(RegisterActivity.class.getName(), "register");
        pageNames.put(LoginByPasswordActivity.class.getName(), "login");
        pageNames.put(SearchActivity.class.getName(), "search");
        pageNames.put(CommentDetailPageActivity.class.getName(), "commentdetail");
        pageNames.put(HistoryActivity.class.getName(), "recread");
        pageNames.put(ComicChapterActivity.class.getName(), "reader");
        pageNames.put(ComicDetaiActivity.class.getName(), "comicinfo");
        //我的
        pageNames.put(EditActivity.class.getName(), "userinfo");
        pageNames.put(MyAboutUsActivity.class.getName(), "aboutus");
        pageNames.put(MySettingsActivity.class.getName(), "setting");
        pageNames.put(MessagesActivity.class.getName(), "messages");

        pageNames.put(HomeChannelActivity.class.getName(), "homechannel");
        //首页
        pageNames.put(HomeIndexFragment.class.getName(), "homeindex");
        //更新
        pageNames.put(GengXinFragment.class.getName(), "gengxin");
        pageNames.put(GengXinChannelFragment.class.getName(), "gengxin");
        //书架
        pageNames.put(BookShelfFragment.class.getName(), "bookshelf");
        //个人中心 frag
        pageNames.put(MeFragment.class.getName(), "personal");
        //搜索漫画
        pageNames.put(SearchComicFragment.class.getName(), "search");
        //漫画详情
        pageNames.put(ComicDetaiActivity.class.getName(), "comicdetail");

        //资源库
        pageNames.put(HomeDetailFragment.class.getName(), "library");
        pageNames.put(RankIndexFragment.class.getName(), "library");
        pageNames.put(HomeComicCategoryFragment.class.getName(), "library");
        //漫画预览
        pageNames.put(ComicPreviewFragment.class.getName(), "preview");

    }

    /**
     * Both start empty. logEventWithParams sends these whenever the caller gives no curpage or prepage of
     * its own.
     */
    public static String currentPage = "";
    public static String previousPage = "";

    public static void logCount(@NonNull Context context, @NonNull String string){
        Bundle params = new Bundle();
        // Logs an event named "num" with the given string under the "count" parameter. It adds no
        // page context or identifier.
        params.putString("count", string);
        FirebaseAnalytics.getInstance(context).logEvent("num", params);
    }

    /**
     * 上传新的打点事件
     * @param name  事件名称
     * @param param 事件参数名称
     * @param param_name 事件参数值
     */
    public static void logEventWithParam(Context context, @NonNull String name, @NonNull String param, @NonNull String param_name) {
        // Wraps the single pair in a map, so it gets the same curpage, prepage and uniqueid
        // enrichment as logEventWithParams.
        HashMap<String,String> map = new HashMap<>();
        map.put(param,param_name);
        logEventWithParams(context, name, map);
    }
    public static void logEventWithParams(Context context, @NonNull String name, @NonNull HashMap<String,String>param) {
        Bundle params = new Bundle();
        // Caller values are copied first. curpage and prepage are then overwritten only when the
        // caller's value is null or empty; for example, a map holding curpage="" is sent with
        // currentPage instead.
        for (Map.Entry<String, String> entry : param.entrySet()) {
            params.putString(entry.getKey(), entry.getValue());
        }
        if(TextUtils.isEmpty(param.get("curpage"))){
            params.putString("curpage", currentPage);
        }
        if(TextUtils.isEmpty(param.get("prepage"))){
            params.putString("prepage", previousPage);
        }
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = buildUniqueId();
        }
        // Always added last, so a caller-supplied "uniqueid" is replaced.
        params.putString("uniqueid", uniqueId);
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    private static String buildUniqueId() {
        // Hashes the device id concatenated with the current millisecond time through Md5Utils, so
        // two processes on the same device hash differing input.
        return Md5Utils.getStringMd5Hex(VersionUtils.getDeviceId(NEWSApplication.getInstance()) + System.currentTimeMillis());
    }


    public static String getActivityPageName(Activity activity) {
        // Looks up by the exact runtime class, so a subclass of a mapped class yields null.
        return pageNames.get(activity.getClass().getName());
    }

    /**
     * Variant for the framework android.app.Fragment; getSupportFragmentPageName below handles
     * AndroidX fragments.
     */
    public static String getFragmentPageName(Fragment fragment) {
        return pageNames.get(fragment.getClass().getName());
    }

    public static String getSupportFragmentPageName(androidx.fragment.app.Fragment fragment) {
        return pageNames.get(fragment.getClass().getName());
    }


}
