/*
 * Gathers shared keys, codes, date patterns, storage paths and page URLs used across the client.
 * Fields marked final are fixed, but many others, such as the notification keys, direction
 * strings, share keys, page URLs and topic codes, are plain static fields that any code can
 * reassign at runtime. The File paths and URLs are computed once, when the class is first
 * initialized.
 */
package com.solritec.common.client.data;

import android.os.Environment;

import java.io.File;

/**
 * @Description 通用常量
 */

public class Constant {

    public static final String COMIC_SELECT_DOWNLOAD = "comic_select_download";

    public static final String PACKAGENAME = "com.world.comicapp";
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";


    public static final String BANNERVERSION = "2.0";
    public static final String PIAOVERSION = "3.0";
    public static final String HOMEVERSION1 = "6.0";

    /**
     * Computed by the same call and address as NetConstant.NEWS_URL, but held separately, so
     * changing one does not change the other.
     */
    public static final String REFERER = com.solsabex.freemanga.BuildConfig.server("https://www.reader-app.example/");


    public static final String CONTENTTYPE_NEWS = "1";


    public static final int OK = 1;
    public static final String DB_NAME = "comic.db";


    public static final String SEARCH_HISTORY = "Search_History";


    /**
     * These use date-format pattern letters; in FORMAT_BOOK_DATE the quoted T is matched as a
     * literal letter between the date part and the time part.
     */
    public static final String FORMAT_FILE_DATE = "yyyy-MM-dd";
    public static final String FORMAT_BOOK_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String FORMAT_TIME = "HH:mm";

    public static final String APK_PATH = "download/apk";
    public static final String PIC_PATH = "images/screenshots";    //截屏照片
    public static final String VIDEOS_PATH = "videos/record";
    /**
     * Read once from external storage at class initialization, and every File below is built from
     * it, so FILE_VIDEO_RECORD resolves to <external>/comicClient/videos/record. Building these
     * File objects creates no directories on disk.
     */
    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final String CLIENT_PATH = "comicClient";
    public static final File FILE_LOCAL = new File(FILE_SDCARD, CLIENT_PATH);
    public static final File FILE_VIDEO_RECORD = new File(FILE_LOCAL, VIDEOS_PATH);
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, PIC_PATH);
    public static final File FILE_DOWNLOAD_APK = new File(FILE_LOCAL, APK_PATH);

    /**
     * As a final compile-time constant, this value is copied into other classes when they compile,
     * so they must be recompiled for a change here to take effect.
     */
    public static final boolean isDebug = false;//测试版本

    public static String NOTIFI_EXTRA_BUNDLE = "notifion";//推送数据
    public static String NOTIFI_WEB_TYPE = "web";//网页地址
    public static String NOTIFI_COMIC_TYPE = "comic";//漫画id
    public static String NOTIFI_TYPE = "notifitype";//プッシュタイプ
    public static String NOTIFI_TYPE_PARAM = "notifitypeparam";//プッシュパラメタ

    //漫画広場
    public static final String CATEGORY_TYPE = "type";

    public static String UP = "up";
    /**
     * Unlike UP, LEFT and RIGHT, this value is upper case, so case-sensitive comparisons must use
     * DOWN itself rather than a lower-case literal.
     */
    public static String DOWN = "DOWN";
    public static String LEFT = "left";
    public static String RIGHT = "right";


    public static final String COMIC_CHAPERS = "comic_chapter";
    public static final String KEY_HISTORY_COMIC = "history_comic";
    public static final String KEY_HISTORY_FICTION = "history_fiction";


    /**
     * The three reading layouts are the ints 0, 1 and 2, so a single int field holds exactly one
     * of them.
     */
    public static final int RIGHT_TO_LEFT = 0;  //从右往左排
    public static final int LEFT_TO_RIGHT = 1;  //从左往右排
    public static final int UP_TO_DOWN = 2;     //从上往下排

    public static final int COMIC_COST_GOLD = 49;
    /**
     * Chapter states run from 0 to 5 and are all distinct, so one int holds one state at a time.
     */
    public static final int CHAPTER_FREE = 0;
    public static final int CHAPTER_FREE_LOCK = 1;
    public static final int CHAPTER_SELECTED = 2;
    public static final int CHAPTER_SELECTED_LOCK = 3;
    public static final int CHAPTER_DOWNLOAD = 4;
    public static final int CHAPTER_DOWNLOADING = 5;
    public static final String COMIC = "comic";

    //漫画分类title
    public static final String CATEGORY_TITLE_CATE = "cate";
    public static final String CATEGORY_FICTION_TITLE_CATE = "fictioncate";
    public static final String CATEGORY_FICTION_TITLE_OTHER = "fictionother";
    public static final String CATEGORY_TITLE_SORT = "sort";
    public static final String CATEGORY_TITLE_END = "end";
    public static final String CATEGORY_TITLE_FREE = "free";
    public static String SHARE_TYPE_COMIC = "1";//漫画详情分享
    public static String WEB_SHARE_ID = "id";//漫画和活动id
    public static String WEB_SHARE_URL = "url";//漫画和活动customUrl
    /**
     * Same string as CATEGORY_TYPE, so if both are used as keys in one Bundle or map, the later
     * put replaces the earlier one.
     */
    public static String WEB_SHARE_TYPE = "type";//分享网页类型
    public static String WEB_SHARE_CHAPTERID = "chapterid";//漫画章节id
    public static String AD_ENTITY = "adEntity";
    public static String COMIC_H_ID = "comicid";
    public static String COMIC_H_NAME = "comicname";
    /**
     * Not final: computed once at class load, but a later reassignment changes what every
     * subsequent read returns.
     */
    public static String SECRUTURL = com.solsabex.freemanga.BuildConfig.server("https://www.reader-app.example/comic/web/agreement");//用户使用协议
    public static String ARGEURL = com.solsabex.freemanga.BuildConfig.server("https://www.reader-app.example/comic/web/license");//用户隐私政策
    public static String QUESTURL = com.solsabex.freemanga.BuildConfig.server("https://www.reader-app.example/comic/web/question");//问题反馈
    public static String PAYAGREEMENT = com.solsabex.freemanga.BuildConfig.server("https://www.reader-app.example/comic/web/payagreement");//用户支付协议
    public static String SECRUTURL_NWKJ_MHBD = com.solsabex.freemanga.BuildConfig.server("http://203.0.113.10/shield_mhqj");//用户使用协议
    public static String ARGEURL_NWKJ_MHBD = com.solsabex.freemanga.BuildConfig.server("http://203.0.113.10/permit_mhqj");//用户隐私政策
    //活动列表type
    public static Integer topic_request_code = 10010;
    public static Integer topic_type4 = 40001;
    public static Integer topic_type5 = 50001;
    public static String LUCKY_SOURCE_BANNER = "banner";
    public static String LUCKY_SOURCE_INDEXTAN = "indextan";
    public static String LUCKY_SOURCE_PIAO = "piao";
    public static String LUCKY_SOURCE_AD = "bannerad";


    public static final int COMIC_FICTION_COST_GOLD = 10;
    public static final int SHOW_PROGRESS = 2000;
    public static final int REMOVE_PROGRESS = 2001;
}
