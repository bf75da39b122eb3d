/*
 * Shows a comic as one vertical stream of page images and moves through its chapters as the reader
 * scrolls. The presenter delivers chapters to showCurrentChapter, showNextChapter or
 * showPrevChapter, which pass the ones with pages to showChapter. showChapter appends or prepends
 * the pages to picList and adds one chapterList entry per page, so a page position also identifies
 * its chapter. When scrolling stops at the top or bottom edge, the neighbouring chapter is
 * requested; a locked chapter comes back through showBuyDialog to an unlock overlay, and its
 * choice returns in onUnlockResult as a coupon or rewarded-video unlock. Around this the activity
 * runs banner, native, interstitial and rewarded ads, battery and network receivers, bookcase and
 * urge toggles, analytics events, and a reading record kept in preferences and in a service bound
 * from onResume to onPause.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.ChapterDetailRvAdapter;
import com.solsabex.freemanga.adapter.ComicReaderRvAdapter;
import com.solsabex.freemanga.adapter.CommentsMuliteStateDetailAdapter;
import com.solsabex.freemanga.adapter.base.ScrollLinearLayoutManager;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.bean.comic.AdListEntity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterAdEntity;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.bean.db.ComicPicModel;
import com.solsabex.freemanga.bean.db.DBChapters;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.comicRecomment.ComicRecommentDialog;
import com.solsabex.freemanga.mvp.comment.CommentPageActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.signed.SignedActivity;
import com.solsabex.freemanga.notice.ActiveService;
import com.solsabex.freemanga.notice.NoticeRecord;
import com.solsabex.freemanga.utils.AppPreferences;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.DateUtils;
import com.solsabex.freemanga.utils.PrefsUtil;
import com.solsabex.freemanga.widget.AnalyticsKeys;
import com.solsabex.freemanga.widget.ReaderTouchListener;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.inter.NetStatusListener;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.ScreenUtil;
import com.solritec.common.client.utils.ToastUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.CollectDialog;
import com.solritec.common.client.widget.CommentCouponDialog;
import com.solritec.common.client.widget.CouponGetDialog;
import com.solritec.common.client.widget.CouponRuleDialog;
import com.solritec.common.client.widget.NetWorkChangReceiver;
import com.solritec.common.client.widget.SpacesItemFourNoHeadDecoration;
import com.solritec.common.client.widget.UnCollectDialog;
import com.solritec.common.client.widget.custom.ReaderMenuLayout;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TBannerAd;
import com.zero.mediation.ad.TInterstitialAd;
import com.zero.mediation.ad.TNativeAd;
import com.zero.mediation.ad.TRewardedVideoAd;
import com.zero.mediation.ad.view.TAdNativeView;
import com.zero.mediation.ad.view.TAdView;
import com.zero.mediation.ad.view.ViewBinder;
import mediation.comic.ComicApi;
import mediation.bus.CommentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ComicChapterActivity extends BaseActivity<ComicChapterPresenter> implements ComicChapterContract.View2, View.OnClickListener {
    private static final int TYPE_FIRST = 0;
    /**
     * Flag passed to loadBookList and handed back to showBookList. TYPE_CHAPTER makes showBookList
     * also select and scroll to the last-read chapter in the catalogue grid; TYPE_SHARE only
     * refreshes the book data.
     */
    public static final String TYPE_CHAPTER = "chapter";
    public static final String TYPE_SHARE = "share";
    public static final String TAG = "ComicChapterActivity";
    public static final String TAG_GOOD = "iv_good";
    private static final int TYPE_SECOND = 1;
    // load directions: previous chapter (scroll up) and next chapter (scroll down)
    private final int DIRECTION_PREV = 1;
    private final int DIRECTION_NEXT = 2;
    @BindView(R.id.rl_ac_chapter)
    RelativeLayout rlAcChapter;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_urge)
    RelativeLayout rlUrge;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_chapterorder)
    RelativeLayout rlChapterorder;
    @BindView(R.id.rl_ad_piao)
    RelativeLayout rlAdPiao;
    @BindView(R.id.rl_root_piao)
    RelativeLayout rlRootPiao;
    @BindView(R.id.iv_ad_piao)
    ImageView ivAdPiao;
    /**
     * Book id from the "bookid" extra, 0 when the extra is missing. Every reading-record write
     * checks it against 0.
     */
    private Long bookId;
    /**
     * Starting chapter id from the "captid" extra, narrowed from long to int before it reaches
     * presenter.initArgs.
     */
    private int captId;
    @BindView(R.id.tv_chapterorder)
    TextView tvChapterorder;
    /**
     * Starts as DIRECTION_NEXT, and showChapter resets it to DIRECTION_NEXT after each delivered
     * chapter. A top-edge load therefore sets DIRECTION_PREV for just the one chapter it requests,
     * which showChapter then prepends instead of appending.
     */
    private int loadDirection = 2;
    /**
     * Read only by toggleChapterOrder, to choose the label text and icon state of the order
     * button.
     */
    private boolean orderDesc = false;
    /**
     * Counts of idle scroll stops at the top and bottom edges. onReaderScrollIdle loads a chapter
     * only once a count exceeds 1, so the first stop at an edge loads nothing. Only a catalogue
     * pick of an entry whose chapter field is not "1" resets them, so after the second hit each
     * later stop at that edge requests again.
     */
    private int topReachCount = 0;
    private int bottomReachCount = 0;
    private ChapterDetailRvAdapter chapterAdapter;
    private CommentsMuliteStateDetailAdapter commentAdapter;
    /**
     * Gate for chapter requests from scrolling, the catalogue and the load and request methods.
     * While it is false those paths show the watch-video toast or skip the presenter call. The
     * reward listener and setAutoUnlock set it.
     */
    private boolean autoUnlock = true;
    @BindView(R.id.bannerview)
    TAdView bannerview;
    /**
     * Sign of the last non-zero vertical scroll delta. onReaderScrollIdle reads the first visible
     * page when it is true and the last visible page otherwise to pick currentChapter.
     */
    private boolean scrollUp = false;
    /**
     * Set by a catalogue pick so the next appended chapter is scrolled to position 0 instead of
     * keeping the reader's place; showChapter clears it.
     */
    private boolean scrollToTop = false;
    private boolean lockedChapter = false;
    /**
     * The chapter the reader treats as current. showChapter sets it, so do the visible page after
     * each idle scroll and the look-video button. It supplies the next and previous ids, the
     * comment target, the like and bookcase requests, and the analytics ids.
     */
    private DBChapters currentChapter;
    /**
     * The last chapter delivered to showChapter, kept only to drop an immediate repeat of the same
     * id.
     */
    private DBChapters prevChapter;
    private DBChapters shownChapter;
    private boolean unlockEnabled = true;
    private boolean reloadFlag = true;
    /**
     * Set by a catalogue pick. The next chapter with pages then clears picList and chapterList
     * before adding, so the reader holds only that chapter.
     */
    private boolean resetList = false;
    @BindView(R.id.rl_bottom)
    RelativeLayout mBottom;
    private ComicReaderRvAdapter readerAdapter;
    @BindView(R.id.tv_loading_title)
    TextView tvLoadingTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private LinearLayoutManager linearLayoutManager;
    private ScrollLinearLayoutManager scrollLayoutManager;
    @BindView(R.id.rl_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private NetWorkChangReceiver netWorkReceiver;
    BatteryReceiver batteryReceiver;
    /**
     * chapterList and picList are parallel. showChapter adds one chapterList entry per page item
     * and trims both lists from the head together, so chapterList.get(i) is the chapter that owns
     * picList.get(i). Any change to one list must be mirrored in the other.
     */
    private LinkedList<DBChapters> chapterList;
    private LinkedList<ComicPicModel> picList;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.rv_chapters)
    RecyclerView mRecycleView;
    @BindView(R.id.rl_loading)
    RelativeLayout mRLloading;
    private ComicRecommentDialog recommentDialog;
    @BindView(R.id.rl_menu)
    ReaderMenuLayout menuLayout;
    @BindView(R.id.rl_bottom_status)
    RelativeLayout rlBottomStatus;
    /**
     * Catalogue entries for the grid. showChapterList later replaces the adapter data with the
     * presenter's list.
     */
    private ArrayList<ChapterListModel> chapterListModels;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView chapterRecycleView;
    @BindView(R.id.rl_chapter_bottom)
    RelativeLayout rlChapterBottom;
    /**
     * Number of chapters with pages shown since creation. onPause reports it with the read time
     * and never resets it.
     */
    private int readChapterCount = 0;
    /**
     * Number of chapters held in the reader stream. It goes up by one per shown chapter and is set
     * to 1 when the list is reset. Once it exceeds 5, showChapter drops the oldest chapter and
     * decrements it.
     */
    private int pageCounter = 0;
    /**
     * Timestamp taken in onResume; onPause measures the read time from it.
     */
    private String readStartTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    UnlockChapterFragment unlockFragment;
    @BindView(R.id.tv_power)
    TextView tvPower;
    private String signName = "";
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_chapter_light_bottom)
    RelativeLayout rlChapterLightBottom;
    private TInterstitialAd interstitialAd;
    /**
     * 1 when the book is in the bookcase, 0 otherwise, kept in step with ivCollect. While it is 0,
     * the back key opens the collect dialog instead of leaving.
     */
    private int collectState = 0;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    private BookListModel bookModel;
    /**
     * 1 once an urge was sent or the book data reported one. toggleUrge never sets it back to 0.
     */
    private int urgeState = 0;
    /**
     * Id and name of the last chapter that showChapter added. 0 and the empty string mean none
     * yet, and every reading-record write requires both to be set.
     */
    private Long lastChapterId = 0L;
    private String lastChapterName = "";
    private boolean vipPage = false;
    private String adBg;
    private TRewardedVideoAd rewardVideoAd;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. The service is bound in
     * onResume and unbound in onPause, so record updates that come while the activity is paused
     * are skipped.
     */
    private ActiveService.LocalBinder activeServiceBinder;
    /**
     * On connect, pushes the current reading record at once if the book id, the last chapter, and
     * the book's title and picture are all present. Otherwise showChapter or showBookList sends it
     * later, once the binder and the data are both there.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof ActiveService.LocalBinder) {
                activeServiceBinder = (ActiveService.LocalBinder) service;
                if (bookId != 0L && lastChapterId != 0L
                        && bookModel != null && !TextUtils.isEmpty(bookModel.getTitle())
                        && !TextUtils.isEmpty(bookModel.getPic()) && !TextUtils.isEmpty(lastChapterName)) {
                    activeServiceBinder.updateReadRecord(String.valueOf(bookId), String.valueOf(lastChapterId), bookModel.getTitle(), lastChapterName, bookModel.getPic());
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            activeServiceBinder = null;
        }
    };
    /**
     * "yes"/"no" strings attached to the reader-exit event (logAdEvent(3)). unlockedFlag turns
     * "yes" once the unlock overlay was shown. adErrorFlag turns "yes" once a video from
     * loadRewardVideo fails or is closed. Neither returns to "no".
     */
    private String unlockedFlag = "no";
    private String adErrorFlag = "no";
    /**
     * True from loadRewardVideo until that video errors or closes. While it is set, onUnlockResult
     * refuses to start another video.
     */
    private boolean rewardLoading = false;
    /**
     * Floating ad data from showChapterAd. It is null when the ad had no picture, and
     * onAdPiaoClick then does nothing.
     */
    private ChapterAdEntity adEntity;
    @BindView(R.id.tv_downloaded)
    TextView tvDownloaded;
    private TBannerAd bannerAd;
    /**
     * Native ad loader. nativeLoading blocks a second request until the listener reports a load or
     * an error; onPause also clears it.
     */
    private TNativeAd nativeAd = null;
    private boolean nativeLoading = false;
    private CommentCouponDialog commentCouponDialog;
    private CouponRuleDialog couponRuleDialog;
    /**
     * Holds at most two bound native ads, oldest first, and is handed whole to the reader adapter
     * through its AdProvider. When a third ad arrives, showNativeAd releases the oldest.
     */
    private LinkedList<AdListEntity> adList;
    @BindView(R.id.tv_net_status)
    TextView tvNetStatus;
    @BindView(R.id.rl_net_status)
    RelativeLayout rlNetStatus;
    private boolean interstitialLoading = false;
    /**
     * Blocks overlapping banner requests; BannerAdListener clears it on load or error.
     */
    private boolean bannerLoading = false;
    /**
     * The book's big picture URL from showBookList, returned by getAdBg. It stays null until a
     * non-empty one arrives.
     */
    private String bigPicUrl;
    @BindView(R.id.iv_back_color)
    ImageView ivBackColor;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_urge)
    ImageView ivUrge;
    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_loading)
    ImageView mLoading;
    @BindView(R.id.iv_batter)
    ImageView ivBatter;
    @BindView(R.id.iv_battercharge)
    ImageView ivBattercharge;
    @BindView(R.id.tv_urge)
    TextView tvUrge;
    @BindView(R.id.rl_chapter_info)
    RelativeLayout rlChapterInfo;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_powerimage)
    RelativeLayout rlPowerimage;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_topgengxin)
    TextView tvTopgengxin;
    @BindView(R.id.tv_toptitle)
    TextView tvToptitle;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_chapter_left)
    ImageView ivChapterLeft;
    @BindView(R.id.iv_chapter_right)
    ImageView ivChapterRight;
    @BindView(R.id.iv_topcollect)
    ImageView ivCollect;
    @BindView(R.id.iv_reward_comment)
    ImageView ivRewardComment;
    @BindView(R.id.tv_loading)
    TextView mLoadingText;
    /**
     * False when showChapter was given the same chapter id as in the previous call, which makes it
     * return without any change.
     */
    private boolean sameChapter = true;
    @BindView(R.id.fl_unlockchapter)
    FrameLayout frameLayout;
    @BindView(R.id.iv_oreder2)
    ImageView ivOreder2;
    @BindView(R.id.tv_chapterinfonum)
    TextView tvChapterinfonum;
    @BindView(R.id.rl_chapter)
    RelativeLayout rlChapter;
    @BindView(R.id.sb_light_seekbar)
    SeekBar mSeekbar_Light;
    @BindView(R.id.tv_catalogue)
    TextView tvCatalogue;

    @Inject CommentService mBus;

    @Override
    public void initToolbar() {

    }

    /**
     * Called from initData and before every next or previous chapter load, so the banner refreshes
     * as the user reads. The previous banner is destroyed before the new one is created. While a
     * request is in flight, later calls do nothing until the listener clears bannerLoading.
     */
    private void loadBannerAd() {
        if (bannerLoading) {
            return;
        }

        bannerLoading = true;

        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        bannerAd = new TBannerAd(this, "BANNER_AD_SLOT_ID", 0);

        TAdRequestBody requestBody = new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new BannerAdListener()).build();

        bannerAd.setRequestBody(requestBody);
        bannerAd.loadAd();
    }

    /**
     * Linear scan of the catalogue for the chapter id, compared against the int value of each
     * entry's id. If the id is not found it returns 0, so the first entry is selected.
     */
    private int findChapterPosition(long captId) {
        for (int i = 0; i < chapterAdapter.getItemCount(); i++) {
            if (captId == chapterAdapter.getItem(i).getId().intValue()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void showMessage(String message) {

    }

    private int pageCount = 0;

    /**
     * Listener for a rewarded video that was already loaded by the reader adapter. Only the reward
     * (a watched video) requests the chapter in the current loadDirection with
     * unlockChapterByVideo; a failure or an early close lets the reader go on without an unlock.
     */
    private class RewardAdListener extends TAdAllianceListener {
        @Override
        public void onAllianceLoad() {

        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            // Error path: the chapter in loadDirection is requested through the ordinary
            // loadPrevChapter or loadNextChapter, which also refresh the banner, rather than
            // through the video unlock.
            autoUnlock = true;
            unlockEnabled = true;
            if (unlockEnabled) {
                if (loadDirection == DIRECTION_PREV) {
                    loadPrevChapter();
                } else if (loadDirection == DIRECTION_NEXT) {
                    loadNextChapter();
                }
            }
        }

        @Override
        public void onRewarded() {
            // Reward path: the same direction choice, but through requestPrevChapter or
            // requestNextChapter. These read currentChapter, which the look-video handler moved to
            // the chapter at that end of the stream before showing the video.
            autoUnlock = true;
            unlockEnabled = true;
            if (unlockEnabled) {
                if (loadDirection == DIRECTION_PREV) {
                    requestPrevChapter();
                } else if (loadDirection == DIRECTION_NEXT) {
                    requestNextChapter();
                }
            }
        }

        @Override
        public void onClosed() {
            // Closing only re-enables chapter loads; it requests nothing.
            autoUnlock = true;
            unlockEnabled = true;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onClicked() {

        }
    }

    private class BannerAdListener extends TAdAllianceListener {
        @Override
        public void onAllianceLoad() {
            // isDestroyed exists only from API 17, so older devices check isFinishing alone. A
            // banner that arrives after the activity started going away is destroyed instead of
            // shown.
            try {
                boolean destroyed = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    destroyed = isDestroyed();
                }

                if (destroyed || isFinishing()) {
                    bannerLoading = false;
                    if (bannerAd != null) {
                        bannerAd.onDestroy();
                    }
                    return;
                }

                if (bannerview != null) {
                    bannerview.removeAllViews();
                }

                if (bannerAd != null && bannerview != null) {
                    bannerAd.show(bannerview);
                }
            } catch (Exception e) {
            }

            // Reached after a successful show and after a swallowed exception alike, so a failed
            // show still allows the next request.
            bannerLoading = false;
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            bannerLoading = false;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onClicked() {

        }

        @Override
        public void onClosed() {

        }
    }

    private class NativeAdListener extends TAdAllianceListener {

        @Override
        public void onAllianceLoad(List<TAdNativeInfo> nativeAds) {
            // Logs event 1, then shows only the first of the returned ads; the rest are ignored.
            nativeLoading = false;
            logAdEvent(1);
            if (nativeAds != null && nativeAds.size() > 0) {
                TAdNativeInfo nativeAd = nativeAds.get(0);
                showNativeAd(nativeAd);
            }
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            nativeLoading = false;
            logAdEvent(5);
        }

        @Override
        public void onShow() {
            logAdEvent(4);
        }

        @Override
        public void onClicked() {
            logAdEvent(2);
        }

        @Override
        public void onClosed() {

        }

        @Override
        public void onMediaDownloadFailed(TAdErrorCode errorCode) {

        }

        /**
         * Called after showNativeAd asked the loader to download media for an ad whose material
         * was not yet valid. The ad then goes through showNativeAd again.
         */
        @Override
        public void onMediaDownloaded(List<TAdNativeInfo> nativeAds) {
            if (nativeAds != null && nativeAds.size() > 0) {
                TAdNativeInfo nativeAd = nativeAds.get(0);
                showNativeAd(nativeAd);
            }
        }
    }

    /**
     * Used only for the interstitial started by the collect dialog on exit. A loaded ad is shown
     * straight away, and the activity finishes when the ad fails or is closed.
     */
    private class InterstitialAdListener2 extends TAdAllianceListener {
        @Override
        public void onAllianceLoad() {
            try {
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            finish();
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onClicked() {

        }

        @Override
        public void onClosed() {
            finish();
        }
    }

    /**
     * Called once in initViewsAndListener, and again each time the reader adapter reports ads used
     * through markAdsUsed, so the two-slot adList keeps being refilled.
     */
    private void loadNativeAd() {
        if (nativeLoading) {
            return;
        }

        nativeLoading = true;

        nativeAd = new TNativeAd(this, "NATIVE_AD_SLOT_ID");

        TAdRequestBody adRequestBody = new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new NativeAdListener()).build();

        nativeAd.setRequestBody(adRequestBody);
        nativeAd.loadAd();
    }

    /**
     * Any exception while creating or loading still finishes the activity, so the exit the collect
     * dialog started completes even without an ad.
     */
    private void loadInterstitialAd() {
        try {
            interstitialAd = new TInterstitialAd(this, "INTERSTITIAL_AD_SLOT_ID");

            TAdRequestBody requestBody = new TAdRequestBody.AdRequestBodyBuild()
                    .setAllianceListener(new InterstitialAdListener2()).showInterstitialAdByApk(true).build();

            interstitialAd.setRequestBody(requestBody);
            interstitialAd.loadAd();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Battery broadcast receiver that forwards the level, scale and status extras (each defaulting
     * to 0) to one listener. onReceive calls the listener without a null check, so setListener
     * must have run before a broadcast is delivered.
     */
    public static class BatteryReceiver extends BroadcastReceiver {
        public BatteryReceiver() {
        }

        public void setListener(BatteryListener listener) {
            this.listener = listener;
        }

        public BatteryListener listener;

        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0); //获取当前电量
            int scale = intent.getIntExtra("scale", 0); //电量的总刻度
            int flag = intent.getIntExtra("status", 0);
            listener.onBatteryChanged(level, scale, flag);
        }

        public interface BatteryListener {
            void onBatteryChanged(int level, int scale, int flag);
        }
    }

    private void registerBatteryReceiver() {
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        this.registerReceiver(batteryReceiver, batteryFilter);
        batteryReceiver.setListener(new BatteryReceiver.BatteryListener() {
            @Override
            public void onBatteryChanged(int level, int scale, int flag) {
                // Multiplies before dividing so integer division keeps the percentage. Level 57 of
                // scale 100 gives "57%"; level 3 of scale 4 gives 300 / 4 = "75%", where 3 / 4 *
                // 100 would give 0.
                String powerText = level * 100 / scale + "%";
                tvPower.setText(powerText);
                // Charging and full show the charge badge; every other status, unknown ones
                // included, hides it. The battery drawable level is set to the raw level extra,
                // not to the percentage.
                switch (flag) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        ivBattercharge.setVisibility(View.VISIBLE);
                        ivBatter.setImageResource(R.drawable.stat_sys_battery);
                        ivBatter.getDrawable().setLevel(level);
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    default:
                        ivBatter.setImageResource(R.drawable.stat_sys_battery);
                        ivBatter.getDrawable().setLevel(level);
                        ivBattercharge.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }



    /**
     * Sets up the catalogue as a four-column grid in which the tapped entry becomes the reader's
     * chapter. The order button toggles the catalogue order.
     */
    private void initChapterList() {
        chapterListModels = new ArrayList<>();
        chapterAdapter = new ChapterDetailRvAdapter(chapterListModels, this);
        GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 4);
        chapterRecycleView.setLayoutManager(gridlayoutManager);
        SpacesItemFourNoHeadDecoration decoration = new SpacesItemFourNoHeadDecoration(14);
        chapterRecycleView.addItemDecoration(decoration);
        chapterRecycleView.setLayoutManager(gridlayoutManager);
        chapterRecycleView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With autoUnlock set, a pick arranges for the next chapter to replace the whole
                // stream (resetList) and to start at the top (scrollToTop). It also highlights the
                // entry and loads it with load type "default".
                final ChapterListModel entity = chapterAdapter.getItem(position);
                if (null != entity && null != entity.getId()) {
                    if (autoUnlock) {
                        unlockEnabled = true;
                        resetList = true;
                        scrollToTop = true;
                        if ("1".equals(entity.getChapter())) {
                            lockedChapter = false;
                            chapterAdapter.setCurrentChapterId(entity.getId());
                            chapterAdapter.notifyDataSetChanged();
                            presenter.setChapterId(entity.getId());
                            presenter.loadChapterDetail(Tools.getDeviceId(ComicChapterActivity.this), "default");
                        } else {
                            lockedChapter = true;
                            chapterAdapter.setCurrentChapterId(entity.getId());
                            chapterAdapter.notifyDataSetChanged();
                            presenter.setChapterId(entity.getId());
                            presenter.loadChapterDetail(Tools.getDeviceId(ComicChapterActivity.this), "default");
                            topReachCount = 0;
                            bottomReachCount = 0;
                        }
                    } else {
                        // Without autoUnlock the pick is refused with the watch-video toast, and
                        // nothing is requested.
                        unlockEnabled = false;
                        showToast(getString(R.string.app_govideo_unlock));
                    }
                }
                // The catalogue panel closes after any tap, whether the pick was accepted or
                // refused.
                if (rlChapterBottom.getVisibility() == View.VISIBLE) {
                    rlChapterBottom.setVisibility(View.GONE);
                }
            }
        });
        rlChapterorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChapterOrder();
            }
        });
    }

    /**
     * Reads the "act_key" application extra. A comment value of 1 picks the highlighted icon, any
     * other value the plain one, and a null extra leaves the icon as it is. Any exception, such as
     * a failed cast, falls back to the plain icon.
     */
    private void updateCommentIcon() {
        try {
            if (((ActStatus) NEWSApplication.getExtra(false, "act_key")) != null) {

                if (((ActStatus) NEWSApplication.getExtra(false, "act_key")).getComment() != null &&
                        ((ActStatus) NEWSApplication.getExtra(false, "act_key")).getComment() == 1) {
                    if (ivComment != null) {
                        ivComment.setImageResource(R.mipmap.icon_read_comment01);
                    }
                } else {
                    if (ivComment != null) {
                        ivComment.setImageResource(R.mipmap.icon_read_comment);
                    }
                }
            }
        } catch (Exception e) {
            if (ivComment != null) {
                ivComment.setImageResource(R.mipmap.icon_read_comment);
            }
        }
    }

    /**
     * The bar is seeded with the current brightness before the listener is attached, so seeding
     * writes nothing. After that, every change is applied at once, including while dragging.
     */
    private void initBrightnessBar() {
        rlChapterLightBottom.setVisibility(View.GONE);
        mSeekbar_Light.setProgress(ScreenUtil.getScreenBrightness(this));
        mSeekbar_Light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ScreenUtil.setScreenBrightness(ComicChapterActivity.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_chapter);
    }

    /**
     * Listens to Wi-Fi state, network state and connectivity changes. A non-empty network name
     * from the receiver replaces the status text; an empty one leaves it. The receiver is
     * unregistered in onDestroy.
     */
    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkReceiver = new NetWorkChangReceiver();
        this.registerReceiver(netWorkReceiver, filter);
        netWorkReceiver.setListener(new NetStatusListener() {
            @Override
            public void netType(String netName, String type) {
                if (!Tools.isEmptyString(netName)) {
                    tvNetStatus.setText(netName);
                }
            }
        });
    }

    /**
     * Also serves as the retry action. When offline it shows the no-network panel through
     * checkNetwork plus a toast, and requests nothing. When online it relies on initArgs having
     * given the presenter the chapter id. It then requests that chapter, the book data with
     * TYPE_SHARE, the read mark, the floating ad and a banner.
     */
    @Override
    public void initData() {
        checkNetwork();
        if (!Tools.isConnected(this)) {
            showToast(getString(R.string.warning_neterror));
            return;
        }
        //加载章节内容
        presenter.loadChapterDetail(Tools.getDeviceId(this), "default");
        //加载漫画信息
        presenter.loadBookList("" + bookId, TYPE_SHARE);
        //加载记录
        presenter.markComicRead("" + bookId, Tools.getUidorNull(), Tools.getDeviceId(this));
        //加载广告位广告
        presenter.loadChapterAd(AppUtil2.getClientParam(this));
        //加载banner广告
        loadBannerAd();
    }

    /**
     * onDestroy unregisters both receivers registered here, through the fields set here.
     */
    private void initStatusListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarDark(true);
        }
        // 注册接收电池所发送的广播
        registerBatteryReceiver();
        // 注册接收网络发送的广播
        registerNetReceiver();
    }

    /**
     * Adds the unlock overlay fragment once and hides its container. showBuyDialog shows the
     * container and binds the locked chapter; onUnlockResult or a reward hides it again.
     * commitAllowingStateLoss lets the commit go through even after state was saved.
     */
    private void initUnlockFragment() {
        unlockFragment = UnlockChapterFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(frameLayout.getId(), unlockFragment)
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
        frameLayout.setVisibility(View.GONE);
    }

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    private void initReader() {
        //初始化
        readerAdapter = new ComicReaderRvAdapter(picList, this);
        // The adapter is built on picList itself; showChapter edits that list and hands it back
        // through setNewData. picList must therefore exist before this runs.
        scrollLayoutManager = new ScrollLinearLayoutManager(this);
        scrollLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(scrollLayoutManager);
        mRecycleView.setAdapter(readerAdapter);

        // A tap closes the catalogue panel if it is open, otherwise the brightness panel if that
        // is open. Otherwise it calls the presenter's checkGuide with the screen centre.
        mRecycleView.setOnTouchListener(new ReaderTouchListener(this, new ReaderTouchListener.OnTapListener() {
            @Override
            public void onTap(int width, int height) {
                if (rlChapterBottom != null && rlChapterBottom.getVisibility() == View.VISIBLE) {
                    //隐藏
                    rlChapterBottom.setVisibility(View.GONE);
                } else if (rlChapterBottom != null && rlChapterLightBottom.getVisibility() == View.VISIBLE) {
                    rlChapterLightBottom.setVisibility(View.GONE);
                } else {
                    presenter.checkGuide(0.5f, 0.5f);
                }
            }

            @Override
            public void onOtherGesture() {

            }
        }));

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onReaderScrollIdle(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero delta leaves the recorded direction unchanged.
                if (dy < 0) {
                    scrollUp = true;
                } else if (dy > 0) {
                    scrollUp = false;
                }
            }
        });

        // loadAds returns the whole adList, whatever count is asked for; markAdsUsed starts
        // another native load to refill it.
        readerAdapter.setAdProvider(new ComicReaderRvAdapter.AdProvider() {
            @Override
            public LinkedList<AdListEntity> loadAds(int count) {
                return adList;
            }

            @Override
            public void markAdsUsed(int adType) {
                loadNativeAd();
            }
        });

        //评论点击事件
        readerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ComicPicModel chapterText = readerAdapter.getItem(position);
                int viewType = readerAdapter.getItemViewType(position);
                // Only items of view type 2 react, the type showChapter gives the item it appends
                // after each chapter's pages.
                if (readerAdapter.getItemViewType(position) == 2) {
                    switch (view.getId()) {
                        case R.id.look_video_btn:
                            // Does nothing when the item hides the button (-1) or the adapter has
                            // no preloaded video. Otherwise it disables the button and moves
                            // currentChapter to the chapter at the end of the stream that
                            // loadDirection points at, because the reward path reads that
                            // chapter's next or previous id.
                            if ((chapterText.getIsShowBtn() != null && chapterText.getIsShowBtn() == -1) ||
                                    readerAdapter.getRewardedVideoAd() == null) {
                                break;
                            }
                            readerAdapter.disableLookVideoButton();

                            if (chapterList != null && chapterList.size() > 0) {
                                if (loadDirection == DIRECTION_PREV) {
                                    currentChapter = chapterList.getFirst();
                                } else if (loadDirection == DIRECTION_NEXT) {
                                    currentChapter = chapterList.getLast();
                                }
                            }
                            showRewardVideo(readerAdapter.getRewardedVideoAd());
                            break;
                        case R.id.rl_like:
                            ImageView imageView_v = null;
                            if (view != null && view.getParent() != null) {
                                imageView_v = ((ViewGroup) view.getParent()).findViewById(R.id.iv_good);
                            }
                            // Liking needs a login; without one, the login screen opens. The
                            // chapterList entry at this position gets if_love 1, so the bind
                            // listener keeps the heart selected when the item is rebound. A second
                            // tap only shows a toast.
                            if (LocalDataManager.getInstance().isLogin()) {
                                if (imageView_v != null && (!imageView_v.isSelected())) {
                                    //点赞
                                    imageView_v.setSelected(true);
                                    if (chapterList != null && chapterList.size() > position) {
                                        DBChapters chapter = chapterList.get(position);
                                        chapter.setIf_love(1);
                                    }
                                    if (presenter != null && currentChapter != null && currentChapter.getId() != null) {
                                        presenter.likeChapter(Tools.getDeviceId(ComicChapterActivity.this),
                                                Tools.getUidorNull(),
                                                Tools.getTokenorNull(),
                                                currentChapter.getId() + "");
                                    }
                                } else {
                                    showToast(getString(R.string.app_great));
                                }
                            } else {
                                Intent intent = new Intent(ComicChapterActivity.this, LoginByPasswordActivity.class);
                                startActivity(intent);
                            }

                            break;

                        // Falls through, so both the create-topic and the view-all targets open
                        // the comment page for currentChapter.
                        case R.id.tv_createtopic:

                        case R.id.tv_lookall:
                            //跳转到评论区
                            if (currentChapter != null && currentChapter.getId() != null && currentChapter.getComicid() != null) {
                                CommentPageActivity.startWithChapter(ComicChapterActivity.this, "" + currentChapter.getId(), "" + currentChapter.getComicid());
                            }
                            break;
                        // The end item's collect and urge icons are found in the tapped view's
                        // parent, and they are toggled together with the top bar icons.
                        case R.id.rl_collect:
                            ImageView imageView = null;
                            if (view != null && view.getParent() != null) {
                                imageView = ((ViewGroup) view.getParent()).findViewById(R.id.iv_topcollect);
                            }
                            toggleCollect(imageView);
                            break;
                        case R.id.rl_urge:
                            ImageView urgeImageView = null;
                            if (view != null && view.getParent() != null) {
                                urgeImageView = ((ViewGroup) view.getParent()).findViewById(R.id.iv_urge);
                            }
                            toggleUrge(urgeImageView);
                            break;
                    }
                }
            }
        });

        // Restores the end-item icons on bind. The fourth argument is used as an index into
        // chapterList. When it is in range, the like icon follows that chapter's if_love, while
        // collect and urge follow the book-wide collectState and urgeState.
        readerAdapter.setAdBindListener((like, collect, urge, adType) -> {
            if (chapterList != null && chapterList.size() > adType) {
                DBChapters chapter = chapterList.get(adType);
                if (chapter != null) {
                    if (chapter.getIf_love() != null) {
                        like.setSelected(chapter.getIf_love() == 1);
                    }
                    collect.setSelected(collectState == 1);
                    urge.setSelected(urgeState == 1);
                }
            }
        });
    }

    /**
     * The video is shown as soon as it loads. Only the reward (a watched video) loads the chapter
     * with key through unlockChapterByVideo; an error or an early close leaves it locked.
     * rewardLoading is cleared on both paths. onUnlockResult relies on it to refuse a second load.
     * key is the load type ("default", "up" or "down") that showBuyDialog gave the unlock overlay;
     * the presenter already holds the locked chapter's id.
     */
    private void loadRewardVideo(String key) {
        rewardLoading = true;
        rewardVideoAd = new TRewardedVideoAd(this, "REWARDED_AD_SLOT_ID");

        TAdRequestBody adRequestBody = new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new TAdAllianceListener() {
                    @Override
                    public void onAllianceLoad() {
                        //加载成功，准备展示广告
                        if (rewardVideoAd != null) {
                            rewardVideoAd.show();
                        }
                    }

                    @Override
                    public void onAllianceError(TAdErrorCode errorCode) {
                        rewardLoading = false;
                        adErrorFlag = "yes";
                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onClicked() {

                    }

                    @Override
                    public void onClosed() {
                        // A close logs event 7 and is counted in adErrorFlag too, whether or not a
                        // reward came first.
                        logAdEvent(7);
                        rewardLoading = false;
                        adErrorFlag = "yes";
                    }

                    @Override
                    public void onRewarded() {
                        // Hides the overlay before the unlock request, so the newly loaded chapter
                        // is not covered.
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.GONE);
                        }
                        if (presenter != null) {
                            presenter.unlockChapterByVideo(key,
                                    Tools.getDeviceId(ComicChapterActivity.this), AppUtil2.getClientParam(ComicChapterActivity.this));
                        }
                    }
                }).build();

        rewardVideoAd.setRequestBody(adRequestBody);
        rewardVideoAd.loadAd();
    }

    /**
     * Used for a video the reader adapter already loaded. Swapping the request body attaches
     * RewardAdListener, and the video is shown at once without another load.
     */
    private void showRewardVideo(TRewardedVideoAd rewardedVideoAd) {
        TAdRequestBody adRequestBody = new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new RewardAdListener()).build();

        rewardedVideoAd.setRequestBody(adRequestBody);
        rewardedVideoAd.show();
    }

    /**
     * Refreshes the banner first, even when nothing is loaded afterwards. An id_next of 0 opens
     * the recommendation dialog. Otherwise, when autoUnlock is set, the presenter loads that
     * chapter with load type "up", the key showChapterError maps to the no-next message.
     */
    private void loadNextChapter() {
        loadBannerAd();
        if (currentChapter == null) {
            return;
        }
        int captId = currentChapter.getId_next();
        if (captId != 0) {
            if (autoUnlock) {
                presenter.setChapterId(captId);
                presenter.loadChapterDetail(Tools.getDeviceId(this), "up");
            }
        } else {
            showRecommendDialog();
        }
    }

    /**
     * Mirror of loadNextChapter using id_last and load type "down". An id_last of 0 shows the
     * no-previous toast instead.
     */
    private void loadPrevChapter() {
        loadBannerAd();
        if (currentChapter == null) {
            return;
        }
        int captId = currentChapter.getId_last();
        if (captId != 0) {
            if (autoUnlock) {
                presenter.setChapterId(captId);
                presenter.loadChapterDetail(Tools.getDeviceId(this), "down");
            }
        } else {
            showToast(getString(R.string.app_no_previous));
        }
    }

    /**
     * Same edge rule as loadNextChapter, but the request goes through unlockChapterByVideo. These
     * two request methods are used after a reward video. An id_next of 0 means there is no next
     * chapter.
     */
    private void requestNextChapter() {
        if (currentChapter == null) {
            return;
        }
        int captId = currentChapter.getId_next();
        if (captId != 0) {
            if (autoUnlock) {
                presenter.setChapterId(captId);
                presenter.unlockChapterByVideo("up", Tools.getDeviceId(this), AppUtil2.getClientParam(ComicChapterActivity.this));
            }
        } else {
            showRecommendDialog();
        }
    }

    /**
     * Previous-chapter counterpart of requestNextChapter: load type "down", and the no-previous
     * toast when id_last is 0.
     */
    private void requestPrevChapter() {
        if (currentChapter == null) {
            return;
        }
        int captId = currentChapter.getId_last();
        if (captId != 0) {
            if (autoUnlock) {
                presenter.setChapterId(captId);
                presenter.unlockChapterByVideo("down", Tools.getDeviceId(this), AppUtil2.getClientParam(ComicChapterActivity.this));
            }
        } else {
            showToast(getString(R.string.app_no_previous));
        }
    }

    /**
     * Takes one loaded native ad. If the activity is finishing, the ad is released and logged as
     * an error. With valid material it is bound into the native_ad layout and queued in adList.
     * Otherwise the loader is asked to download its media, and onMediaDownloaded passes it back
     * here. Exceptions are swallowed.
     */
    private void showNativeAd(TAdNativeInfo nativeAd) {
        try {
            if (isFinishing()) {
                nativeAd.release();
                logAdEvent(5);
                return;
            }

            TAdNativeView adView = new TAdNativeView(this);
            View view = LayoutInflater.from(this).inflate(R.layout.native_ad, null, false);

            if (nativeAd.isMaterielValid()) {
                adView.bindAd(nativeAd, new ViewBinder.Builder(view)
                        .mediaId(R.id.coverview)
                        .titleId(R.id.native_ad_title)
                        .iconId(R.id.native_ad_icon)
                        .bodyId(R.id.native_ad_body)
                        .callToActionId(R.id.call_to_action)
                        .build());

                AdListEntity listEntity = new AdListEntity();
                listEntity.setAdView(adView);
                listEntity.setNativeAd(nativeAd);

                // Keeps at most two ads. With [A, B] queued, a new C releases A and destroys its
                // view, leaving [B, C]. With zero or one queued, C is simply added.
                if (adList != null && adList.size() == 0) {
                    adList.addLast(listEntity);
                } else if (adList != null && adList.size() >= 2) {
                    AdListEntity adProduct = adList.removeFirst();
                    TAdNativeInfo adProductList = adProduct.getNativeAd();
                    adProductList.release();
                    adProduct.getAdView().destroyAdView();

                    adList.addLast(listEntity);
                } else if (adList != null && adList.size() == 1) {
                    adList.addLast(listEntity);
                }
            } else {
                // this.nativeAd is the loader field, distinct from the parameter of the same name;
                // a null loader drops the ad.
                if (this.nativeAd != null) {
                    this.nativeAd.downloadMedia(nativeAd);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only when scrolling settles. The top test comes first, so a stream short enough to fit
     * on screen counts as being at the top. After the edge handling it names the chapter of the
     * first or last visible page, depending on scrollUp. Any exception, such as an index of -1
     * when nothing is visible, is swallowed.
     */
    private void onReaderScrollIdle(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                unlockEnabled = true;
                // move to top
                if (!mRecycleView.canScrollVertically(-1)) {
                    topReachCount++;
                    // reach top
                    if (topReachCount > 1) {
                        if (autoUnlock) {
                            loadDirection = DIRECTION_PREV;
                            loadPrevChapter();
                        } else {
                            showToast(getString(R.string.app_govideo_unlock));
                        }
                    }
                } else if (!mRecycleView.canScrollVertically(1)) {
                    bottomReachCount++;
                    if (bottomReachCount > 1) {
                        if (autoUnlock) {
                            loadDirection = DIRECTION_NEXT;
                            loadNextChapter();
                        } else {
                            showToast(getString(R.string.app_govideo_unlock));
                        }
                    }
                }

                int firstVisibleItem = 0;
                int lastVisibleItem = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearManager.findLastVisibleItemPosition();
                }

                // Because the lists are parallel, a page position indexes chapterList directly.
                // With chapterList [c1, c1, c1, c2], a last visible position of 3 while scrolling
                // down makes c2 current.
                if (scrollUp) {
                    currentChapter = chapterList.get(firstVisibleItem);
                } else {
                    currentChapter = chapterList.get(lastVisibleItem);
                }

                if (currentChapter != null && currentChapter.getName() != null) {
                    showChapterName(currentChapter.getName());
                    showTitle(currentChapter.getName());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lays the content out behind the status and navigation bars and hides the navigation bar in
     * immersive mode.
     */
    private void hideSystemUi() {
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(option);
    }

    private void updateMenuVisibility() {
        try {
            if (!mRecycleView.canScrollVertically(-1)) {
                if (menuLayout != null && !menuLayout.isShow()) {
                    menuLayout.setVisibility(View.VISIBLE);
                    rlBottomStatus.setVisibility(View.GONE);
                }
            } else if (!mRecycleView.canScrollVertically(1)) {
                if (menuLayout != null && !menuLayout.isShow()) {
                    menuLayout.setVisibility(View.VISIBLE);
                    rlBottomStatus.setVisibility(View.GONE);
                }
            } else {
                if (menuLayout != null && menuLayout.isShow()) {
                    menuLayout.setVisibility(View.GONE);
                    rlBottomStatus.setVisibility(View.VISIBLE);
                    rlChapterLightBottom.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (menuLayout != null && menuLayout.isShow()) {
                menuLayout.setVisibility(View.GONE);
                rlBottomStatus.setVisibility(View.VISIBLE);
                rlChapterLightBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Click handler for the top bar, the menu and the floating-ad views.
     */
    @OnClick({R.id.rl_collect, R.id.rl_urge, R.id.iv_lock_close,
            R.id.iv_ad_piao, R.id.iv_back, R.id.iv_back_color, R.id.iv_sharetop,
            R.id.rl_detail, R.id.tv_detailpage, R.id.rl_ac_chapter, R.id.rl_comment, R.id.rl_setting})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_collect:
                // Passing the adapter's top collect image makes toggleCollect flip it together
                // with ivCollect. rl_urge passes null, so only ivUrge changes.
                toggleCollect(readerAdapter.getTopCollectImage());
                break;
            case R.id.rl_urge:
                toggleUrge(null);
                break;
            case R.id.rl_ac_chapter:
                // Requests the catalogue and the book data with TYPE_CHAPTER. showChapterList then
                // opens the panel, and showBookList selects the last-read entry.
                presenter.loadChapterList(Tools.getDeviceId(this), "" + bookId, "1", "1000000000", "");
                presenter.loadBookList("" + bookId, TYPE_CHAPTER);
                break;
            case R.id.iv_lock_close:
                //关闭按钮
                if (rlRootPiao != null) {
                    rlRootPiao.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_ad_piao:
                onAdPiaoClick();
                break;
            case R.id.rl_setting:
                rlChapterLightBottom.setVisibility(View.VISIBLE);
                if (menuLayout != null && menuLayout.isShow()) {
                    menuLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_detail:
                ComicDetaiActivity.startWithId(this, "" + bookId);
                finish();
                break;
            case R.id.rl_comment:
                if (currentChapter != null && currentChapter.getId() != null && currentChapter.getComicid() != null) {
                    CommentPageActivity.startWithChapter(this, "" + currentChapter.getId(), "" + currentChapter.getComicid());
                }
                break;
            // The back buttons log the reader-exit event and finish directly; only the hardware
            // back key goes through the collect dialog.
            case R.id.iv_back:
                logAdEvent(3);
                finish();
                break;
            case R.id.tv_detailpage:
                ComicDetaiActivity.startWithId(this, "" + bookId);
                finish();
                break;
            case R.id.iv_back_color:
                logAdEvent(3);
                finish();
                break;
            case R.id.iv_sharetop:
                shareComic();
                break;
        }
    }

    /**
     * If pages are already in the reader, back only hides the unlock overlay. If there are none,
     * the exit is logged and the activity finishes.
     */
    public void onBackPressedCheck() {
        if (readerAdapter != null && readerAdapter.getData() != null && readerAdapter.getData().size() > 0) {
            frameLayout.setVisibility(View.GONE);
        } else {
            logAdEvent(3);
            finish();
        }
    }

    /**
     * Both choices log the reader exit and start the interstitial, whose listener finishes the
     * activity; confirm first adds the book to the bookcase. An outside touch does not close the
     * dialog.
     */
    private void showCollectDialog() {
        CollectDialog dialog = new CollectDialog(this, getString(R.string.app_collect_if),
                getString(R.string.app_collect_tips));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new CollectDialog.onClickListener() {
            @Override
            public void OnClickCancel() {
                dialog.dismiss();
                //退出阅读器
                logAdEvent(3);
                loadInterstitialAd();
            }

            @Override
            public void OnClickConfirm() {
                if (currentChapter != null)
                    presenter.addToBookcase(Tools.getDeviceId(ComicChapterActivity.this), currentChapter.getComicid() + "");
                dialog.dismiss();
                //退出阅读器
                logAdEvent(3);
                loadInterstitialAd();
            }
        });
        dialog.show();
    }

    /**
     * Replaces a dialog still shown under this activity's tag with a new one that carries the book
     * id. Without book data it returns before showing anything. Exceptions are swallowed.
     */
    private void showRecommendDialog() {
        try {
            if (recommentDialog != null && getSupportFragmentManager().findFragmentByTag(this.getClass().getSimpleName()) != null) {
                recommentDialog.dismiss();
                recommentDialog = null;
            }
            recommentDialog = new ComicRecommentDialog();
            if (bookModel == null || bookModel.getId() == null) {
                return;
            }
            // 传值
            Bundle bundle = new Bundle();
            bundle.putString("id", bookModel.getId() + "");
            recommentDialog.setArguments(bundle);

            getSupportFragmentManager().beginTransaction();

            if (!recommentDialog.isAdded()) {
                recommentDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the reader with the extras that initViewsAndListener reads. context must be an
     * Activity; any other Context fails on the cast.
     */
    public static void start(Context context, long id, long captId, String title, String name) {
        Intent intent = new Intent(context, ComicChapterActivity.class);
        intent.putExtra("bookid", id);
        intent.putExtra("captid", captId);
        intent.putExtra("captitle", title);
        intent.putExtra("signname", name);
        ((Activity) context).startActivity(intent);
    }

    //收藏
    private void toggleCollect(ImageView imageView) {
        // With no end-item icon, only the top bar icon flips. With one, both flip together, and
        // removing through the end item also opens the uncollect dialog. In every branch
        // collectState matches ivCollect afterwards. The bookcase request needs currentChapter for
        // the comic id.
        if (imageView == null) {
            if (ivCollect.isSelected()) {
                collectState = 0;
                ivCollect.setSelected(false);
                if (currentChapter != null)
                    presenter.removeFromBookcase(Tools.getDeviceId(this), currentChapter.getComicid() + "");
            } else {
                collectState = 1;
                ivCollect.setSelected(true);
                if (currentChapter != null)
                    presenter.addToBookcase(Tools.getDeviceId(this), currentChapter.getComicid() + "");
            }
        } else {
            if (imageView.isSelected()) {
                imageView.setSelected(false);
                collectState = 0;
                ivCollect.setSelected(false);
                if (currentChapter != null)
                    presenter.removeFromBookcase(Tools.getDeviceId(this), currentChapter.getComicid() + "");
                showUnCollectDialog(imageView);
            } else {
                collectState = 1;
                imageView.setSelected(true);
                ivCollect.setSelected(true);
                if (currentChapter != null)
                    presenter.addToBookcase(Tools.getDeviceId(this), currentChapter.getComicid() + "");
            }
        }
    }

    /**
     * Shown after a removal from the end item. Its cancel button clears the icons and sends the
     * removal again. Its confirm button only dismisses, leaving the removal already made by
     * toggleCollect.
     */
    private void showUnCollectDialog(ImageView imageView) {
        String content = getString(R.string.uncollectContent);
        String cancel = getString(R.string.uncollectCancle);
        String confirm = getString(R.string.uncollectConfirm);
        UnCollectDialog dialog = new UnCollectDialog(this, cancel, confirm, content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new UnCollectDialog.onClickListener() {
            @Override
            public void OnClickCancel() {
                if (imageView != null) {
                    imageView.setSelected(false);
                }
                collectState = 0;
                ivCollect.setSelected(false);
                if (currentChapter != null)
                    presenter.removeFromBookcase(Tools.getDeviceId(ComicChapterActivity.this), currentChapter.getComicid() + "");
                dialog.dismiss();
            }

            @Override
            public void OnClickConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //分享
    private void shareComic() {
        if (bookModel != null) {
            String cartoonName = "";
            if (!Tools.isEmptyString(bookModel.getTitle())) {
                cartoonName = getString(R.string.app_good_cartoon) + bookModel.getTitle() + getString(R.string.app_symbol);
            }
            String bookId = "";
            if (bookModel.getPic() != null) {
                bookId = bookModel.getPic();
            }
            String bookContent = "";
            if (bookModel.getInfo() != null) {
                bookContent = bookModel.getInfo();
            }

            if (bookModel != null && bookModel.getId() != null) {
                String url = com.solsabex.freemanga.BuildConfig.server("https://www.manga-share.example/comic/share/comic?id=") + bookModel.getId();
            }
        }
    }

    /**
     * Logs one analytics event chosen by adType: 1 native load, 2 native click, 3 reader exit
     * (with unlockedFlag and adErrorFlag), 4 native show, 5 native error, 6 reward start, 7 reward
     * close. Other values log nothing. Comic and chapter ids are added only when currentChapter
     * has them, and failures are swallowed.
     */
    private void logAdEvent(int adType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.USER_ID, Tools.getUidorNull());
            bundle.putString(AnalyticsKeys.DEVICE_ID, Tools.getDeviceId(this));
            if (currentChapter != null && currentChapter.getComicid() != null) {
                bundle.putString(AnalyticsKeys.COMIC_ID, currentChapter.getComicid() + "");
            }
            if (currentChapter != null && currentChapter.getId() != null) {
                bundle.putString(AnalyticsKeys.CHAPTER_ID, currentChapter.getId() + "");
            }

            if (adType == 1) {
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.NATIVE_AD_LOAD, bundle);
            } else if (adType == 2) {
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.NATIVE_AD_CLICK, bundle);
            } else if (adType == 3) {
                bundle.putString(AnalyticsKeys.UNLOCK_SHOWN, unlockedFlag);
                bundle.putString(AnalyticsKeys.AD_FAILED, adErrorFlag);
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.READER_EXIT, bundle);
            } else if (adType == 4) {
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.NATIVE_AD_SHOW, bundle);
            } else if (adType == 5) {
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.NATIVE_AD_ERROR, bundle);
            } else if (adType == 6) {
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.REWARD_VIDEO_START, bundle);
            } else if (adType == 7) {
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.REWARD_VIDEO_CLOSE, bundle);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One-way: an icon that is already selected only shows the success toast. Otherwise the urge
     * state and icons are set and the request is sent for bookId. With an end-item icon, both that
     * icon and ivUrge are selected.
     */
    private void toggleUrge(ImageView imageView) {
        if (imageView == null) {
            if (ivUrge.isSelected()) {
                showToast(getString(R.string.app_success_urge));
            } else {
                urgeState = 1;
                ivUrge.setSelected(true);
                if (bookId != null)
                    presenter.urgeUpdate(Tools.getDeviceId(ComicChapterActivity.this), "" + bookId, AppUtil2.getClientParam(ComicChapterActivity.this));
            }
        } else {
            if (imageView.isSelected()) {
                showToast(getString(R.string.app_success_urge));
            } else {
                urgeState = 1;
                imageView.setSelected(true);
                ivUrge.setSelected(true);
                if (bookId != null)
                    presenter.urgeUpdate(Tools.getDeviceId(ComicChapterActivity.this), "" + bookId, AppUtil2.getClientParam(ComicChapterActivity.this));
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Read-time event with the same ids as logAdEvent, plus the seconds value from onPause.
     */
    private void logReadTime(String second) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.USER_ID, Tools.getUidorNull());
            bundle.putString(AnalyticsKeys.DEVICE_ID, Tools.getDeviceId(this));
            if (currentChapter != null && currentChapter.getComicid() != null) {
                bundle.putString(AnalyticsKeys.COMIC_ID, currentChapter.getComicid() + "");
            }
            if (currentChapter != null && currentChapter.getId() != null) {
                bundle.putString(AnalyticsKeys.CHAPTER_ID, currentChapter.getId() + "");
            }
            bundle.putString(AnalyticsKeys.READ_SECONDS, second);

            FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.READ_TIME, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Adds one delivered chapter to the stream. A repeat of the previous id is dropped. Otherwise
     * the chapter becomes current, and its pages plus an end item are prepended (DIRECTION_PREV)
     * or appended (DIRECTION_NEXT) with matching chapterList entries. The reading record is then
     * updated, and the presenter marks the chapter as last read.
     */
    private void showChapter(DBChapters chapter) {
        if (chapter != null) {
            sameChapter = true;
            if (prevChapter == null) {
                prevChapter = chapter;
            } else {
                // Only the immediately previous chapter is compared: deliveries 10, 10 show 10
                // once, while 10, 11, 10 show all three. A dropped repeat returns before the
                // loading panel is hidden, before loadDirection is reset and before markLastRead
                // runs.
                if (prevChapter.getId().equals(chapter.getId())) {
                    sameChapter = false;
                } else {
                    prevChapter = chapter;
                }
            }

            if (sameChapter == false) {
                return;
            }

            currentChapter = chapter;
            shownChapter = chapter;

            if (chapter != null && chapter.getName() != null) {
                showChapterName(currentChapter.getName());
                showTitle(currentChapter.getName());
            }

            // Counters and list changes happen only for chapters with pages. A catalogue pick
            // first empties both lists and sets pageCounter to 1.
            if (currentChapter != null && currentChapter.getPiclist() != null && currentChapter.getPiclist().size() > 0) {
                readChapterCount++;
                pageCounter++;
                if (resetList) {
                    pageCounter = 1;
                    chapterList.clear();
                    picList.clear();
                    resetList = false;
                }
                List<ComicPicModel> picInfos = currentChapter.getPiclist();
                // The end item is marked vip when ifvipuser is 1 or ifshowad is 0; the flag goes
                // only to that item, through setVip.
                if (currentChapter.getIfvipuser() != null && currentChapter.getIfvipuser() == 1
                    || currentChapter.getIfshowad() != null && currentChapter.getIfshowad() == 0) {
                    vipPage = true;
                } else {
                    vipPage = false;
                }
                // The end item (item type 2, ad type -1) is added to the chapter's own page list.
                // It therefore travels with the pages into picList and gets its own chapterList
                // entry.
                final ComicPicModel comicPicModel = new ComicPicModel();
                comicPicModel.setItemType(2);
                comicPicModel.setVip(vipPage);
                comicPicModel.setAdType(-1);

                picInfos.add(comicPicModel);

                // Saved before lastChapterId is updated below, so the preference holds the
                // previously shown chapter; onDestroy writes the latest one.
                if (bookId != 0L && lastChapterId != 0L && bookModel != null &&
                        !TextUtils.isEmpty(bookModel.getTitle()) && !TextUtils.isEmpty(bookModel.getPic()) && !TextUtils.isEmpty(lastChapterName)) {
                    NoticeRecord noticRecord = new NoticeRecord(String.valueOf(bookId),
                            String.valueOf(lastChapterId), bookModel.getTitle(), lastChapterName, bookModel.getPic());
                    AppPreferences.getInstance().putString(PrefsUtil.LAST_COMIC_DATA,
                            new Gson().toJson(noticRecord));
                }

                // Prepending shifts every position by the new count, so scrolling to
                // picInfos.size() - 1, the new chapter's end item, keeps the view at the join. For
                // 8 pages plus the end item that is position 8, just above the old first page.
                // chapterList then gets the same number of entries at its head.
                if (loadDirection == DIRECTION_PREV) {
                    picList.addAll(0, picInfos);
                    readerAdapter.setNewData(picList);
                    mRecycleView.scrollToPosition(picInfos.size() - 1);

                    for (ComicPicModel chapterText : picInfos) {
                        chapterList.add(0, currentChapter);
                    }
                } else if (loadDirection == DIRECTION_NEXT) {
                    // Trimming runs only when both lists are non-empty and the same length. Past 5
                    // chapters, the entries that share the first chapter's id_next (its pages) are
                    // counted, removed from the head of both lists, and pageCounter drops by one.
                    // For example, a sixth chapter makes pageCounter 6; a first chapter of 12
                    // pages plus its end item removes 13 entries from each list, and pageCounter
                    // returns to 5.
                    if (chapterList != null && chapterList.size() > 0 &&
                            picList != null && picList.size() > 0) {
                        DBChapters firstChapter = chapterList.getFirst();
                        if (picList.size() == chapterList.size()) {
                            Integer firstCapterId = firstChapter.getId_next();
                            if (pageCounter > 5) {
                                int removeCount = 0;
                                for (DBChapters item : chapterList) {
                                    if (item.getId_next().equals(firstCapterId)) {
                                        removeCount++;
                                    }
                                }

                                for (int i = 0; i < removeCount; i++) {
                                    chapterList.remove();
                                    picList.remove();
                                }
                                pageCounter--;
                            }
                        }
                    }

                    picList.addAll(picInfos);
                    readerAdapter.setNewData(picList);

                    // A catalogue pick jumps to the top. Otherwise, once 5 or more chapters are
                    // held, the view is put on the last item before the new pages, picList.size()
                    // - picInfos.size() - 1. With 40 items after adding 10, that is position 29,
                    // the previous chapter's end item, so the place holds even when the head was
                    // trimmed.
                    if (scrollToTop) {
                        mRecycleView.scrollToPosition(0);
                        scrollToTop = false;
                    } else if (pageCounter >= 5 && picList.size() - picInfos.size() > 0) {
                        mRecycleView.scrollToPosition(picList.size() - picInfos.size() - 1);
                    }

                    for (ComicPicModel chapterText : picInfos) {
                        chapterList.add(currentChapter);
                    }
                }
                lastChapterId = currentChapter.getId();
                lastChapterName = currentChapter.getName();
                // update the reading record held by the service
                if (activeServiceBinder != null && bookModel != null && !TextUtils.isEmpty(bookModel.getPic())
                        && !TextUtils.isEmpty(bookModel.getTitle())) {
                    // The bound service receives the new chapter right away. While unbound, the
                    // change reaches it only later, through onServiceConnected.
                    activeServiceBinder.updateReadRecord(String.valueOf(bookId), String.valueOf(lastChapterId),
                            bookModel.getTitle(), lastChapterName, bookModel.getPic());
                }
                preloadImages();
            }
            // Every delivery that passes the repeat check resets the direction to next and hides
            // the loading panel, even one without pages.
            loadDirection = DIRECTION_NEXT;
            mRLloading.setVisibility(View.GONE);
            presenter.markLastRead(currentChapter.getId() + "", this);
        }
    }

    /**
     * Clears Glide's in-memory cache after each added chapter; it loads nothing.
     */
    private void preloadImages() {
        clearGlideMemory(this);
    }
    /**
     * Replaces a coupon-rule dialog that is still showing. Its cancel button dismisses the dialog
     * and opens SignedActivity when logged in, LoginByPasswordActivity otherwise; confirm does
     * nothing. The dialog is not shown while the activity is finishing.
     */
    private void showCouponRule(String title, String content) {
        try {
            if (couponRuleDialog != null && couponRuleDialog.isShowing()) {
                couponRuleDialog.dismiss();
                couponRuleDialog = null;
            }

            couponRuleDialog = new CouponRuleDialog(this, title, content);
            couponRuleDialog.setCanceledOnTouchOutside(false);
            couponRuleDialog.setListener(new CouponRuleDialog.onClickListener() {
                @Override
                public void OnClickCancel() {
                    couponRuleDialog.dismiss();
                    if (LocalDataManager.getInstance().isLogin()) {
                        SignedActivity.start(ComicChapterActivity.this);
                    } else {
                        LoginByPasswordActivity.start(ComicChapterActivity.this);
                    }
                }

                @Override
                public void OnClickConfirm() {

                }
            });
            if (!isFinishing()) {
                couponRuleDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the rules dialog with the floating ad's title and tantext, each left empty when
     * missing.
     */
    private void onAdPiaoClick() {
        if (adEntity == null) {
            return;
        }
        String tips = "";
        if (!Tools.isEmptyString(adEntity.getTantext())) {
            tips = adEntity.getTantext();
        }

        String title = "";
        if (!Tools.isEmptyString(adEntity.getTitle())) {
            title = adEntity.getTitle();
        }
        showCouponRule(title, tips);
    }

    /**
     * A null or empty catalogue is ignored. Otherwise it replaces the grid data, hides mBottom and
     * the reader menu, and opens the catalogue panel.
     */
    @Override
    public void showChapterList(List<ChapterListModel> chapterListModels) {
        if (chapterListModels != null && chapterListModels.size() != 0) {
            if (chapterAdapter != null) {
                chapterAdapter.setNewData(chapterListModels);
            }
            mBottom.setVisibility(View.GONE);
            rlChapterBottom.setVisibility(View.VISIBLE);
            if (menuLayout != null && menuLayout.isShow()) {
                menuLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showResult(Object object) {
        // Shows the coupon dialog for any non-zero coupon count.
        if (object instanceof CouponRewardEntity) {
            CouponRewardEntity couponRewardEntity = (CouponRewardEntity) object;
            if (couponRewardEntity != null && couponRewardEntity.getCoupon() != 0) {
                new CouponGetDialog.Builder(this)
                        .setTitle(getString(R.string.app_success_praise))
                        .setCouponNum(couponRewardEntity.getCoupon() + "")
                        .build()
                        .showDialog();
            }
        }
    }

    /**
     * Toggles the no-network panel; when offline it also hides the loading panel.
     */
    void checkNetwork() {
        if (!Tools.isConnected(this)) {
            if (mRLloading != null) {
                mRLloading.setVisibility(View.GONE);
            }
            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.GONE);
            }
        }
    }

    // requests the coupon reward and shows it when one was granted
    public void loadCouponReward() {
        // Runs on the schedulers from RxSchedulers and is tied to the activity lifecycle through
        // bindLifecycle. Only a coupon flag of 1 opens the dialog, with coupon_putnum and
        // coupon_num passed as showShareCoupon's two counts. Failures are ignored.
        RetrofitClient.createService(ComicApi.class)
                .getShareCoupon(Tools.getUidorNull(), Tools.getTokenorNull(), AppUtil2.getClientParam(this))
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<CouponRewardEntity> t) {
                        CouponRewardEntity entity = t.getData();
                        if (entity != null && entity.getCoupon() == 1) {
                            showShareCoupon(entity.getCoupon_putnum(), entity.getCoupon_num());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void showBookList(BookListModel entity, String flag) {
        // With TYPE_CHAPTER, the last-read chapter is highlighted and the grid scrolled so it sits
        // at the top. A chapter missing from the catalogue selects the first entry.
        if (flag.equals(TYPE_CHAPTER)) {
            if (entity != null && entity.getLastReadChapter() != null && entity.getLastReadChapter().getId() != null) {
                if (chapterAdapter != null) {
                    //设置当前阅读章节
                    chapterAdapter.setCurrentChapterId(entity.getLastReadChapter().getId());
                    int findChapterPosition = findChapterPosition(entity.getLastReadChapter().getId());
                    chapterAdapter.setSelectedPosition(findChapterPosition);
                }
                if (chapterRecycleView != null && chapterRecycleView.getLayoutManager() != null) {
                    ((GridLayoutManager) chapterRecycleView.getLayoutManager())
                            .scrollToPositionWithOffset(chapterAdapter.getSelectedPosition(), 0);
                }
            }
        }

        // The model is stored for every flag. ifend 1 shows the ended label with the total;
        // anything else shows the serial label with the latest chapter. When present, if_fav and
        // ifurge reset collectState, urgeState and the top bar icons.
        this.bookModel = entity;
        if (bookModel != null) {
            if (bookModel.getIfend() == 1) {
                if (tvToptitle != null) {
                    tvToptitle.setText(getString(R.string.app_end));
                }
                if (tvTopgengxin != null && bookModel.getLastchapter() != null) {
                    tvTopgengxin.setText(getString(R.string.app_total) + getString(R.string.app_tips) + bookModel.getLastchapter());
                }

            } else {
                if (tvToptitle != null) {
                    tvToptitle.setText(getString(R.string.app_serial));
                }
                if (tvTopgengxin != null && bookModel.getLastchapter() != null) {
                    tvTopgengxin.setText(getString(R.string.app_update) + bookModel.getLastchapter());
                }
            }

            if (bookModel.getIf_fav() != null) {
                ivCollect.setSelected(bookModel.getIf_fav() == 1);
                collectState = bookModel.getIf_fav();
            }

            if (bookModel.getIfurge() != null) {
                ivUrge.setSelected(bookModel.getIfurge() == 1);
                urgeState = bookModel.getIfurge();
            }
        }
        if (bookModel != null && !TextUtils.isEmpty(bookModel.getBigpic())) {
            bigPicUrl = bookModel.getBigpic();
        }
        // Pushes the record again now that the book data arrived, but only if the service is bound
        // and a chapter was already shown.
        if (bookModel != null && activeServiceBinder != null && lastChapterId != 0L && !TextUtils.isEmpty(lastChapterName)) {
            activeServiceBinder.updateReadRecord(String.valueOf(bookId), String.valueOf(lastChapterId),
                    bookModel.getTitle(), lastChapterName, bookModel.getPic());
        }
    }

    public boolean isChapterAsc() {
        return autoUnlock;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    /**
     * false makes scroll edges and catalogue picks show the watch-video toast instead of loading,
     * and makes the load and request methods skip their presenter call.
     */
    public void setAutoUnlock(boolean enable) {
        autoUnlock = enable;
    }

    public void setOrderDesc(boolean desc) {
        orderDesc = desc;
    }

    public String getAdBg() {
        return bigPicUrl;
    }

    /**
     * Server success shows the urge-success toast. A failure shows the server's message when it
     * has one, and a null response shows the retry toast.
     */
    @Override
    public void showCommentResult(ResponseDateT response) {
        if (response != null) {
            if (Tools.isNetSuccess(response)) {
                ToastUtil.showToast(this, getString(R.string.app_success_urge));
            } else {
                if (response.getMsg() != null) {
                    ToastUtil.showToast(this, response.getMsg());
                }
            }
        } else {
            //网络不佳
            ToastUtil.showToast(this, getString(R.string.app_exception_retry));
        }
    }

    @Override
    public void showLoadError() {
        ToastUtil.showToast(this, getString(R.string.app_exception_retry));
    }

    /**
     * Shows the share-coupon dialog only for a positive count, replacing one that is still
     * showing. A null count throws on unboxing and the catch swallows it, so nothing is shown.
     */
    public void showShareCoupon(Long coupon_num, Long coupon_sum) {

        try {
            if (coupon_num > 0) {
                String titleText = getString(R.string.app_congratulation_share) + "\n" +
                        getString(R.string.app_get) + coupon_num + getString(R.string.app_zhang_voucher);
                String infoText = getString(R.string.app_my_coupon) + coupon_sum;

                if (commentCouponDialog != null && commentCouponDialog.isShowing()) {
                    commentCouponDialog.dismiss();
                    commentCouponDialog = null;
                }

                commentCouponDialog = new CommentCouponDialog(this, titleText, infoText);
                commentCouponDialog.setCanceledOnTouchOutside(false);
                commentCouponDialog.setListener(new CommentCouponDialog.onClickListener() {
                    @Override
                    public void OnClickCancel() {
                        commentCouponDialog.dismiss();
                    }

                    @Override
                    public void OnClickConfirm() {

                    }
                });
                if (!isFinishing()) {
                    commentCouponDialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * "up", the key that next-chapter loads use, maps to the no-next toast; any other key maps to
     * the no-last toast.
     */
    @Override
    public void showChapterError(String direction) {
        if (direction.equals("up")) {
            showToast(getString(R.string.app_no_next));
        } else {
            showToast(getString(R.string.app_no_last));
        }
    }

    @Override
    public void showChapterName(String chapterName) {
        if (mTitle != null) {
            mTitle.setText(chapterName);
        }
    }

    /**
     * Puts the chapter name in the info bar and refreshes its clock text from the current time.
     */
    @Override
    public void showTitle(String title) {
        if (tvChapterinfonum != null) {
            tvChapterinfonum.setText(title);
        }

        if (tvTime != null)
            tvTime.setText(Tools.timeMinute(System.currentTimeMillis() + ""));
    }

    /**
     * Hides the loading panel whether or not a chapter came with the call. Only a chapter with an
     * id opens the overlay, marks unlockedFlag, and hands the id and chapter to the unlock
     * fragment.
     */
    @Override
    public void showBuyDialog(String id, DBChapters chapterText) {
        dismissDialog();
        mRLloading.setVisibility(View.GONE);
        if (chapterText != null && chapterText.getId() != null) {
            frameLayout.setVisibility(View.VISIBLE);
            unlockedFlag = "yes";
            unlockFragment.bindChapter(id, chapterText);
        }
    }

    /**
     * Chapters without pages stop here with a toast, so showChapter receives only chapters with
     * pages from this path.
     */
    @Override
    public void showPrevChapter(DBChapters prev) {
        if (prev != null && prev.getPiclist() != null && prev.getPiclist().size() > 0) {
            showChapter(prev);
        } else {
            //没有上一页了
            showToast(getString(R.string.app_no_last));
        }
    }

    @Override
    public void showNextChapter(DBChapters next) {
        if (next != null && next.getPiclist() != null && next.getPiclist().size() > 0) {
            showChapter(next);
        } else {
            //没有下一页了
            showToast(getString(R.string.app_no_next));
        }
    }

    /**
     * Toggles the reader menu. Hiding it also closes the catalogue and mBottom when the catalogue
     * is open.
     */
    @Override
    public void showReadGuide() {
        if (menuLayout != null && !menuLayout.isShow()) {
            menuLayout.setVisibility(View.VISIBLE);
        } else if (menuLayout != null) {
            if (rlChapterBottom.getVisibility() == View.VISIBLE) {
                rlChapterBottom.setVisibility(View.GONE);
                mBottom.setVisibility(View.GONE);
            }
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Result from the unlock overlay. An empty captid hides the overlay and shows the no-network
     * panel. Type 1 hides the overlay and unlocks with a coupon. Type 0 starts a rewarded video
     * with captid as its key, unless one is still loading. Other types do nothing.
     */
    public void onUnlockResult(Integer type, String captid) {
        if (!Tools.isEmptyString(captid)) {

            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.GONE);
            }
            if (type == 1) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
                if (presenter != null) {
                    presenter.unlockChapterWithCoupon(captid, Tools.getDeviceId(this), AppUtil2.getClientParam(this));
                }
            } else if (type == 0) {
                //观看激励视频
                if (!rewardLoading) {
                    loadRewardVideo(captid);
                } else {
                    ToastUtil.showToast(this, getString(R.string.app_process_wait));
                }
            }
        } else {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showAdError() {
        if (rlRootPiao != null) {
            rlRootPiao.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    /**
     * The container is shown first and hidden again when the ad has no picture, which also clears
     * adEntity.
     */
    @Override
    public void showChapterAd(ChapterAdEntity chapterText) {
        if (rlRootPiao != null) {
            rlRootPiao.setVisibility(View.VISIBLE);
        }

        if (chapterText != null && chapterText.getPic() != null) {
            adEntity = chapterText;
            if (ivAdPiao != null) {
                ImageLoaderUtil.LoadImage(this, chapterText.getPic(), ivAdPiao);
            }
        } else {
            adEntity = null;
            if (rlRootPiao != null) {
                rlRootPiao.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same dialog flow as showShareCoupon, with the video-reward title.
     */
    @Override
    public void showCoupon(Long couponnum, Long couponsum) {

        try {
            if (couponnum > 0) {
                String titleText = getString(R.string.app_congratulation_video) + "\n" +
                        getString(R.string.app_get) + couponnum + getString(R.string.app_zhang_voucher);
                String infoText = getString(R.string.app_my_coupon) + couponsum;

                if (commentCouponDialog != null && commentCouponDialog.isShowing()) {
                    commentCouponDialog.dismiss();
                    commentCouponDialog = null;
                }

                commentCouponDialog = new CommentCouponDialog(this, titleText, infoText);
                commentCouponDialog.setCanceledOnTouchOutside(false);
                commentCouponDialog.setListener(new CommentCouponDialog.onClickListener() {
                    @Override
                    public void OnClickCancel() {
                        commentCouponDialog.dismiss();
                    }

                    @Override
                    public void OnClickConfirm() {

                    }
                });
                if (!isFinishing()) {
                    commentCouponDialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showUnSignResult(Object result) {
        ToastUtil.showToast(this, R.string.collectSucess);

    }

    /**
     * Reverses the adapter's list in place and redraws it.
     */
    public void reverseChapters() {
        Collections.reverse(chapterAdapter.getData());
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Each call flips orderDesc and reverses the catalogue. After the flip, ascending selects the
     * icon and shows the desc label; descending clears the icon and shows the asc label.
     */
    public void toggleChapterOrder() {
        setOrderDesc(!isOrderDesc());
        if (!isOrderDesc()) {
            ivOreder2.setSelected(true);
            tvChapterorder.setText(getString(R.string.app_chapter_desc));
        } else {
            tvChapterorder.setText(getString(R.string.app_chapter_asc));
            ivOreder2.setSelected(false);
        }
        reverseChapters();
    }

    /**
     * Hides the no-network panel, and shows it again only when the chapter has no pages.
     */
    @Override
    public void showCurrentChapter(DBChapters chapterText) {
        if (rlRootNonet != null) {
            rlRootNonet.setVisibility(View.GONE);
        }
        if (chapterText != null && chapterText.getPiclist() != null && chapterText.getPiclist().size() > 0) {
            showChapter(chapterText);
        } else {
            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The three lists are created before initReader because the reader adapter is built on
     * picList. Id extras default to 0, and the chapter id goes to the presenter before any load.
     * The loading panel stays visible until a chapter, the unlock overlay or the offline check
     * hides it.
     */
    @Override
    public void initViewsAndListener() {
        adList = new LinkedList<>();
        picList = new LinkedList<>();
        chapterList = new LinkedList<>();
        adBg = getIntent().getStringExtra("ad_bg");
        bookId = getIntent().getLongExtra("bookid", 0L);
        captId = (int) getIntent().getLongExtra("captid", 0L);
        signName = getIntent().getStringExtra("signname");
        presenter.initArgs(this, captId);
        mRLloading.setVisibility(View.VISIBLE);
        mLoadingText.setText(getString(R.string.app_wait));

        loadNativeAd();

        //隐藏
        hideSystemUi();
        //等待动画
        mLoading.setImageResource(R.drawable.header_animator);
        // The cast requires header_animator to be an animation drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
        animationDrawable.start();

        initReader();
        initBrightnessBar();
        initStatusListeners();

        // View.setOnClickListener marks the view clickable even for a null listener, so the
        // loading panel takes touches instead of passing them to the reader underneath.
        mRLloading.setOnClickListener(null);

        initChapterList();

        initUnlockFragment();

        updateCommentIcon();
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    /**
     * Unregisters the receivers from initStatusListeners and saves the last chapter as the reading
     * record when all its parts are known. It then empties the lists and releases every ad before
     * the superclass call.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(netWorkReceiver);

        if (bookId != 0L && lastChapterId != 0L && bookModel != null &&
                !TextUtils.isEmpty(bookModel.getTitle()) && !TextUtils.isEmpty(bookModel.getPic())
                && !TextUtils.isEmpty(lastChapterName)) {
            NoticeRecord noticRecord = new NoticeRecord(String.valueOf(bookId),
                    String.valueOf(lastChapterId), bookModel.getTitle(), lastChapterName, bookModel.getPic());
            AppPreferences.getInstance().putString(PrefsUtil.LAST_COMIC_DATA,
                    new Gson().toJson(noticRecord));
        }

        if (chapterList != null) {
            chapterList.clear();
            chapterList = null;
        }
        if (picList != null) {
            picList.clear();
            picList = null;
        }
        if (chapterListModels != null) {
            chapterListModels.clear();
            chapterListModels = null;
        }

        releaseAds();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the menu open, back only closes it; super is skipped, so the default back handling
        // does not start.
        if (keyCode == KeyEvent.KEYCODE_BACK && menuLayout != null && menuLayout.isShow()) {
            if (menuLayout != null && menuLayout.isShow()) {
                menuLayout.setVisibility(View.GONE);
                rlBottomStatus.setVisibility(View.VISIBLE);
            }
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving while the book is not in the bookcase opens the collect dialog instead. Its
            // choices lead to finish through the interstitial's listener.
            if (collectState == 0) {
                showCollectDialog();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Destroys each ad object, and releases the queued native ads and destroys their views.
     */
    private void releaseAds() {
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }

        bannerAd = null;
        if (bannerview != null) {
            bannerview.removeAllViews();
            bannerview = null;
        }
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        if (adList != null && adList.size() > 0) {
            for (AdListEntity listEntity : adList) {
                if (listEntity != null && listEntity.getNativeAd() != null) {
                    TAdNativeInfo ad = listEntity.getNativeAd();
                    ad.release();
                    listEntity.getAdView().destroyAdView();
                }
            }
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so a native request cut off by the pause cannot block the next loadNativeAd.
        nativeLoading = false;
        String endTime = DateUtils.getCurrentTime();
        //记录阅读时间信息
        if (!TextUtils.isEmpty(readStartTime) && readChapterCount != 0) {
            // Logged only when a start time exists and at least one chapter was shown.
            // readChapterCount counts chapters since creation, while the span runs from the last
            // onResume. The span is logged both through AnalyticsLogger and as a Firebase
            // read-time event.
            long timeSpan = DateUtils.getTimeDiff(endTime, readStartTime, 1000);
            AnalyticsLogger.logEvent(this, "read_time", getString(R.string.app_read) + readChapterCount
                             + getString(R.string.app_chapter_time) + timeSpan + getString(R.string.app_second), "", "action_comice_read_time");
            logReadTime(timeSpan + "");
        }

        // Pairs with the bind in onResume.
        ActiveService.unbind(this, serviceConnection);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Retry click: runs initData again.
     */
    @OnClick(2131362316)
    public void onViewClicked() {
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts the read-time span that onPause closes, logs the entry events with signName, and
        // binds the reading-record service.
        readStartTime = DateUtils.getCurrentTime();
        AnalyticsLogger.logEvent(this, "jump_read_detail", "", signName, "action_comice_chapter");
        ActiveService.bind(this, serviceConnection);
        AnalyticsLogger.logPage(this, ComicChapterActivity.class.getSimpleName(), ComicChapterActivity.class.getSimpleName());
    }

    /**
     * Glide's clearMemory must run on the main thread, so calls from other threads are skipped.
     */
    public void clearGlideMemory(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                com.bumptech.glide.Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
