/*
 * Shows one comic's detail screen: a header with cover, tags, counts and buttons, a horizontal
 * chapter strip, a comment list, a three-column recommendation grid and one native ad slot. On
 * every resume, when the device is online, loadData asks the presenter for recommendations, book
 * detail, a read mark, comments and the comment count, and then requests an ad. The presenter
 * answers through the View2 callbacks (showBookList, showChapters, showComments, showGuessLike and
 * others), which push data into adapters built in initViewsAndListener, so those adapters must
 * exist before onResume runs. Collect, urge and like taps change the screen and the cached
 * bookModel at once, then send the matching presenter request.
 */
package com.solsabex.freemanga.mvp.bookDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.ComicChapterRvAdapter;
import com.solsabex.freemanga.adapter.ComicCommentWithHeadMultipleItemAdapter;
import com.solsabex.freemanga.adapter.LikeRvAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.bean.comic.GuessLikeResponse;
import com.solsabex.freemanga.bean.comic.PreloadComicComment;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel.ComicChapterDialog;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.comment.CommentDetailPageActivity;
import com.solsabex.freemanga.mvp.comment.PublishTopicActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solsabex.freemanga.utils.PageTracker;
import com.solsabex.freemanga.widget.AnalyticsKeys;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.NumberUtils;
import com.solritec.common.client.utils.ToastUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.CommentCouponDialog;
import com.solritec.common.client.widget.MyRecycleview;
import com.solritec.common.client.widget.SpacesItemHerDecoration;
import com.solritec.common.client.widget.SpacesItemThreeNoHeadDecoration;
import com.solritec.common.client.widget.UnCollectDialog;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TNativeAd;
import com.zero.mediation.ad.view.TAdNativeView;
import com.zero.mediation.ad.view.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mediation.appbar.AppBarState;
import mediation.comic.ComicApi;
import mediation.permission.PermissionRequest;

/**
 * The presenter used throughout is reached through the inherited presenter field and is injected
 * in initDagger.
 */
public class ComicDetaiActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View2 {
    public static final String TAG = "ComicDetaiActivity";
    /**
     * The comic id travels as a string and is later passed to Long.parseLong when a chapter is
     * opened, so callers must put a numeric id here.
     */
    public static final String  EXTRA_COMIC_ID = "comicid";
    public static final String  EXTRA_CAPT_TITLE = "capttitle";
    public static final String  EXTRA_RESOURCE = "resource";

    @BindView(R.id.recycleview_like)
    MyRecycleview recycleviewLike;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.v_night)
    View vNight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mid_ad_view)
    FrameLayout ad_view;
    @BindView(R.id.ct_toolbar)
    CollapsingToolbarLayout ctToolbar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_detail_auth)
    TextView tvDetailAuth;
    @BindView(R.id.tv_username_ontop)
    TextView tvUsernameOntop;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.cl_root)
    CoordinatorLayout clRoot;
    @BindView(R.id.tv_collects)
    TextView tvCollects;
    @BindView(R.id.tv_likes)
    TextView tvLikes;
    @BindView(R.id.tv_fav)
    TextView tvFav;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.rc_de_catalogue)
    MyRecycleview rcCatalogue;
    @BindView(R.id.rc_de_commnet)
    MyRecycleview rcComment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.rl_b_loading)
    RelativeLayout rlBottomLoading;
    @BindView(R.id.rl_netloading)
    RelativeLayout rlNetloading;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_neterror_ag)
    Button ivNeterrorAg;
    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.tv_detail_urge_num)
    TextView tvDetailUrgeNum;
    @BindView(R.id.bt_detail_urge)
    Button btDetailUrge;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.iv_detaid_urge)
    ImageView ivDetaidUrge;

    /**
     * Holds the last book delivered to showBookList and stays null until then. The collect and
     * urge handlers edit its inBookcase, ifurge and urge_num locally, so later taps see the new
     * state without waiting for a reload.
     */
    BookListModel bookModel;


    private CommentCouponDialog couponDialog;
    private LinearLayoutManager catalogueLayoutManager;
    private ComicChapterRvAdapter catalogueAdapter;

    /**
     * Still null when initCatalogue hands it to the chapter adapter. Real chapters only reach the
     * adapter through setNewData in showChapters.
     */
    private List<ChapterListModel> chapterList;
    /**
     * Created empty in initCatalogue, not in initCommentList, so initCatalogue must run first.
     */
    private List<PreloadComicComment> commentList;
    /**
     * AppBar 是否已完全折叠
     */
    private boolean collapsed = false;


    /**
     * Replaced in initViewsAndListener by the intent extra, which is null when the extra is
     * missing.
     */
    private String comicId = "";
    private String bookTitle;

    private ComicChapterDialog chapterDialog;
    private String resource = "";
    private List<BookListModel> likeList;
    private LikeRvAdapter likeAdapter;
    private ComicCommentWithHeadMultipleItemAdapter commentAdapter;
    private AnimationDrawable loadingAnimation;

    /**
     * Null until the first offset callback, so that first callback always sets the top title text.
     */
    private AppBarState appBarState;

    private PermissionRequest helper;
    // -------------- 广告 related --------------
    private TNativeAd nativeAd;
    /**
     * Blocks a second loadNativeAd while one request is outstanding. It is cleared on load, on
     * error and in onPause, so the next resume can request again.
     */
    private boolean adRequesting = false;
    /**
     * The ad view now shown and the ad info bound to it. showNativeAd replaces them as a pair, and
     * onDestroy frees them.
     */
    private TAdNativeView adContainerView = null;
    private TAdNativeInfo nativeAdInfo = null;

    /**
     * Called from loadData on each resume, and returns at once while a request is in flight. Each
     * call builds a new TNativeAd, so nativeAd always refers to the latest request, which
     * showNativeAd uses for media downloads and onDestroy destroys.
     */
    private void loadNativeAd() {
        if (adRequesting) return;
        adRequesting = true;
        String placementId = "YOUR_AD_SLOT_ID";
        nativeAd = new TNativeAd(this, placementId);

        // The request body carries the listener, so every SDK callback for this load lands in
        // NativeAdListener.
        TAdRequestBody bodyBuild = new TAdRequestBody
                .AdRequestBodyBuild()
                .setAllianceListener(new NativeAdListener())
                .build();
        nativeAd.setRequestBody(bodyBuild);
        nativeAd.loadAd();
    }

    /**
     * An inner class, so its callbacks can change the activity's ad fields directly. It maps SDK
     * events to logAdEvent codes: 1 for load, 2 for click, 4 for show and 5 for error. Only the
     * first ad of a batch is shown.
     */
    private class NativeAdListener extends TAdAllianceListener {
        @Override
        public void onAllianceLoad(List<TAdNativeInfo> adNativeInfos) {
            // Cleared before the list is checked, so an empty result still lets a later resume ask
            // again.
            adRequesting = false;
            logAdEvent(1);
            // A null or empty list is still logged as a load, but nothing is displayed.
            if (adNativeInfos != null && adNativeInfos.size() > 0)
                showNativeAd(adNativeInfos.get(0));
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            adRequesting = false;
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
        public void onMediaDownloaded(List<TAdNativeInfo> list) {
            // This is the second route into showNativeAd. It fires after showNativeAd called
            // downloadMedia for an ad whose materials were not yet valid.
            if (list != null && list.size() > 0)
                showNativeAd(list.get(0));
        }

        @Override
        public void onMediaDownloadFailed(TAdErrorCode errorCode) {
        }
    }

    /**
     * 展示原生广告，素材无效时先下载素材
     */
    private void showNativeAd(TAdNativeInfo adNativeInfo) {
        // Any exception is swallowed. If a step fails, the ad shown before stays in place.
        try {
            // No window will host the ad once the activity is finishing, so the new info is
            // released at once and counted as a failure (code 5).
            if (isFinishing()) {
                adNativeInfo.release();
                logAdEvent(5);
                return;
            }
            // The view and layout are built before the validity check, and they are simply dropped
            // on the download path.
            TAdNativeView adView = new TAdNativeView(this);
            View adLayout = LayoutInflater.from(this).inflate(R.layout.native_ad, null, false);
            // Invalid materials are downloaded instead of bound. onMediaDownloaded then calls this
            // method again, so a single ad can pass through here twice.
            if (adNativeInfo.isMaterielValid()) {
                adView.bindAd(adNativeInfo, new ViewBinder.Builder(adLayout)
                        .mediaId(R.id.coverview)
                        .titleId(R.id.native_ad_title)
                        .iconId(R.id.native_ad_icon)
                        .bodyId(R.id.native_ad_body)
                        .callToActionId(R.id.call_to_action)
                        .build());
                // The old info is released and the old view destroyed before the new pair is
                // stored, so at most one ad is held at a time.
                if (nativeAdInfo != null) {
                    nativeAdInfo.release();
                    nativeAdInfo = null;
                }
                if (adContainerView != null) {
                    adContainerView.destroyAdView();
                    adContainerView = null;
                }
                adContainerView = adView;
                nativeAdInfo = adNativeInfo;
                if (ad_view != null && adView != null) {
                    // The container is emptied first, so a later ad replaces the earlier one
                    // instead of stacking under it.
                    ad_view.removeAllViews();
                    ad_view.addView(adContainerView);
                }
            } else if (nativeAd != null) {
                nativeAd.downloadMedia(adNativeInfo);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化目录的RecycleView
     */
    private void initCatalogue() {
        // This list is later given to the comment adapter by initCommentList, which relies on this
        // line having run.
        commentList = new ArrayList<>();
        catalogueAdapter = new ComicChapterRvAdapter(chapterList,this);
        catalogueLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Items are spaced 12 dp apart, converted to pixels for this screen.
        SpacesItemHerDecoration decoration = new SpacesItemHerDecoration(Tools.dp2px(this, 12f));
        rcCatalogue.addItemDecoration(decoration);

        rcCatalogue.setLayoutManager(catalogueLayoutManager);
        rcCatalogue.setAdapter(catalogueAdapter);
        // Clicks are routed by child view id. The left and right end roots open the full chapter
        // dialog, while the row root falls through to the title case and opens the reader at the
        // clicked chapter.
        catalogueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChapterListModel mode = (ChapterListModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_ca_left_root:

                        showChapterDialog();
                        break;

                    case R.id.rl_ca_right_root:
                        showChapterDialog();
                        break;

                    case R.id.rl_root:

                    case R.id.tv_ca_title:
                        // Long.parseLong throws if comicId is not numeric. The chapter id comes
                        // from the clicked item.
                        ComicChapterActivity.start(ComicDetaiActivity.this, Long.parseLong(comicId), mode.getId(), "", getPageName());

                        break;
                }

            }
        });
    }

    /**
     * 添加评论的监听
     */
    private void initCommentListener() {
        // Posting a topic and liking both need a login, and without one the password login screen
        // opens. Taps on the row root, the text or the nickname all fall through to open the
        // comment detail page.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PreloadComicComment mode = (PreloadComicComment) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_publishtopic:
                        if (LocalDataManager.getInstance().isLogin()) {
                            PublishTopicActivity.start(ComicDetaiActivity.this, "" + comicId);

                        } else {
                            Intent login = new Intent(ComicDetaiActivity.this, LoginByPasswordActivity.class);
                            startActivity(login);
                        }

                        break;

                    case R.id.iv_good:
                        if (LocalDataManager.getInstance().isLogin()) {
                            // The like counter is looked up as a sibling inside the parent of the
                            // tapped icon. It stays null if that parent has no R.id.tv_zan_num.
                            TextView likeCounts = null;
                            if (view != null && view.getParent() != null) {
                                likeCounts = ((ViewGroup) view.getParent()).findViewById(R.id.tv_zan_num);
                            }
                            // The icon's selected state works as the "already liked" flag. A
                            // second tap only shows a toast and never removes a like.
                            if (!view.isSelected()) {
                                view.setSelected(true);
                                // The counter moves before the server call. For example, 7 likes
                                // shows 8 at once, and the item is marked has_like = 1 so a
                                // rebound row keeps the state.
                                if (mode != null && mode.getBean() != null && mode.getBean().getLike_count() != null) {
                                    Integer likecount = mode.getBean().getLike_count();
                                    mode.getBean().setLike_count((likecount + 1));
                                    commentAdapter.getItem(position).getBean().setHas_like(1);
                                    if (likeCounts != null) {
                                        likeCounts.setText(mode.getBean().getLike_count() + "");
                                    }
                                }

                                // The like request is sent only when the comment carries an id.
                                if (mode != null && mode.getBean() != null && mode.getBean().getId() != null) {
                                    presenter.likeComment(Tools.getUidorNull(),
                                            Tools.getTokenorNull(), mode.getBean().getId() + "");
                                }

                            } else {
                                showToast(getString(R.string.app_great));
                            }

                        } else {
                            Intent login = new Intent(ComicDetaiActivity.this, LoginByPasswordActivity.class);
                            startActivity(login);

                        }


                        break;


                    // These three ids fall through to one action, opening the detail page with the
                    // comment's bean.
                    case R.id.ll_root:

                    case R.id.tv_commentinfo:

                    case R.id.tv_nick:
                        CommentDetailPageActivity.startWithEntity(ComicDetaiActivity.this, null, mode.getBean());
                        break;

                }

            }
        });

    }

    /**
     * 初始化评论RecycleView
     */
    private void initCommentList() {
        // The adapter also receives comicId and the shared commentList created by initCatalogue.
        commentAdapter = new ComicCommentWithHeadMultipleItemAdapter(R.layout.item_hottopic, commentList, this, comicId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcComment.setLayoutManager(layoutManager);
        rcComment.setAdapter(commentAdapter);
        // Starts the list at its first row.
        rcComment.getLayoutManager().scrollToPosition(0);
    }

    /**
     * 初始化猜你喜欢的列表
     */
    private void initLikeList() {
        // Recommendations are laid out in a grid of three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycleviewLike.setLayoutManager(layoutManager);

        recycleviewLike.addItemDecoration(new SpacesItemThreeNoHeadDecoration(Tools.dp2px(this, 12f)));
        likeAdapter = new LikeRvAdapter(likeList, this);
        likeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a cover or root logs the item's num_comment under "book_select_number",
                // then opens another detail screen for that book. This stacks a new activity on
                // top of the current one.
                BookListModel mode = (BookListModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_cover:
                    case R.id.ll_root:
                        HashMap<String, String> map = new HashMap<>();
                        // toString is called directly, so num_comment must be non-null for every
                        // recommended book.
                        map.put("book_select_number", mode.getNum_comment().toString());
                        PageTracker.logEventWithParams(ComicDetaiActivity.this, Tools.getUidorNull(), map);
                        startWithTitle(ComicDetaiActivity.this, mode.getId() + "", mode.getTitle());
                        break;
                }
            }
        });
        recycleviewLike.setAdapter(likeAdapter);
    }

    /**
     * 添加AppBar的监听
     */
    private void initAppBarListener() {
        // An offset of 0 means fully expanded. An absolute offset at or beyond the total scroll
        // range means collapsed, and anything between is intermediate. For example, with a range
        // of 300, an offset of -300 is collapsed and -120 is intermediate. The text is touched
        // only when the state changes, so repeated callbacks inside one state do nothing.
        if (appbar != null) {
            appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (verticalOffset == 0) {
                        collapsed = false;
                        if (appBarState != AppBarState.EXPANDED) {
                            appBarState = AppBarState.EXPANDED;
                            if (tvUsernameOntop != null) {
                                tvUsernameOntop.setText("");

                            }
                        }
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        // This flag is read through isCollapsed.
                        collapsed = true;
                        if (appBarState != AppBarState.COLLAPSED) {
                            appBarState = AppBarState.COLLAPSED;
                            if (tvUsernameOntop != null) {
                                // The title shows only while collapsed. If the detail has not
                                // arrived yet, bookTitle is null and the TextView shows nothing.
                                tvUsernameOntop.setText(bookTitle);
                            }

                        }
                    } else {
                        collapsed = false;
                        if (appBarState != AppBarState.INTERNEDIATE) {
                            if (appBarState == AppBarState.COLLAPSED) {
                            }

                            if (tvUsernameOntop != null) {
                                tvUsernameOntop.setText("");
                            }

                            appBarState = AppBarState.INTERNEDIATE;
                        }
                    }
                }
            });

        }
    }

    private String formatTags(String taginfo) {
        // A null or empty taginfo gives "". Example: "a/b" becomes "#a #b " with a trailing
        // space.
        String[] tags = taginfo == null ? new String[0] : taginfo.split("/");
        String info = "";
        // An empty taginfo splits into a single empty element. This guard keeps it from producing
        // "# ".
        if (!Tools.isEmptyString(taginfo)) {
            for (int i = 0; i < tags.length; i++) {
                info += "#" + tags[i] + " ";
            }
        }
        return info;
    }

    /**
     * 打开目录
     */
    private void showChapterDialog() {
        // A dialog already held is dismissed only if a fragment with the activity's simple-name
        // tag is still registered. A new dialog is always built after that, but it is shown only
        // when comicId is non-empty, and the id is passed under "newsid". Any exception is
        // swallowed.
        try {
            if (chapterDialog != null && getSupportFragmentManager().findFragmentByTag(this.getClass().getSimpleName()) != null) {
                chapterDialog.dismiss();
                chapterDialog = null;
            }
            chapterDialog = new ComicChapterDialog();
            if (!Tools.isEmptyString(comicId)) {
                Bundle bundle = new Bundle();
                bundle.putString("newsid", "" + comicId);
                chapterDialog.setArguments(bundle);
                getSupportFragmentManager().beginTransaction();
                if (!chapterDialog.isAdded()) {
                    chapterDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());

                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * 取消收藏
     */
    private void showUncollectDialog(View view) {
        // The listener is wired oddly: OnClickConfirm only closes the dialog, while OnClickCancel
        // performs the removal. The removal clears the view's selection, asks the presenter to
        // remove the book, resets the collect label and sets bookModel's inBookcase to 0.
        String content = getString(R.string.uncollectContent);
        String cancel = getString(R.string.uncollectCancle);
        String confirm = getString(R.string.uncollectConfirm);

        UnCollectDialog dialog = new UnCollectDialog(this, cancel, confirm, content);

        dialog.setCanceledOnTouchOutside(false);

        dialog.setListener(new UnCollectDialog.onClickListener() {
            @Override
            public void OnClickConfirm() {
                dialog.dismiss();

            }

            @Override
            public void OnClickCancel() {
                view.setSelected(false);

                presenter.requestRemoveFromBookcase(Tools.getDeviceId(ComicDetaiActivity.this), comicId);


                if (tvCollect != null) {
                    tvCollect.setText(R.string.unCollect);
                    tvCollect.setTextColor(ContextCompat.getColor(ComicDetaiActivity.this, R.color.text_333333));
                }
                if (bookModel != null) {
                    bookModel.setInBookcase(0);
                }
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public static void startWithId(Context context, String comicId) {
        Intent intent = new Intent(context, ComicDetaiActivity.class);
        intent.putExtra(EXTRA_COMIC_ID, comicId);

        ((Activity) context).startActivity(intent);
    }

    /**
     * Same cast rule as startWithId. The title is also stored under EXTRA_CAPT_TITLE.
     */
    public static void startWithTitle(Context context, String comicId, String capttitle) {
        Intent intent = new Intent(context, ComicDetaiActivity.class);
        intent.putExtra(EXTRA_COMIC_ID, comicId);
        intent.putExtra(EXTRA_CAPT_TITLE, capttitle);

        ((Activity) context).startActivity(intent);
    }

    /**
     * 生成分享链接
     */

    private void buildShareLink(BookListModel bookModel) {
        // Each share field stays "" when the book's value is null or empty. The title wraps the
        // book title between two string resources, and the link appends the book id to a server
        // base from BuildConfig.
        if (bookModel == null) return;
        String shareTitle = "";
        String shareContent = "";
        String shareLink = "";
        String shareImageLink = "";
        if (!Tools.isEmptyString(bookModel.getTitle())) {
            shareTitle = getString(R.string.app_good_cartoon) + bookModel.getTitle() + getString(R.string.app_symbol);
        }


        if (bookModel.getPic() != null) {
            shareImageLink = bookModel.getPic();
        }

        if (bookModel.getInfo() != null) {
            shareContent = bookModel.getInfo();
        }

        if (bookModel != null && bookModel.getId() != null) {

            shareLink = com.solsabex.freemanga.BuildConfig.server("https://www.comicsite.example/comic/share/comic?id=") + bookModel.getId();
        }

    }

    //-------------------------------------------------------------------------------------
    //广告事件上报
    //-------------------------------------------------------------------------------------
    private void logAdEvent(int event) {
        // Only codes 1, 2, 4 and 5 map to events, so any other code logs nothing. Exceptions are
        // swallowed, so analytics cannot break the ad callbacks that call this method.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.PARAM_UID, Tools.getUidorNull());
            bundle.putString(AnalyticsKeys.PARAM_DEVICE_ID, Tools.getDeviceId(this));
            if (event == 1)
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.AD_LOADED, bundle);
            else if (event == 2)
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.AD_CLICKED, bundle);
            else if (event == 4)
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.AD_SHOWN, bundle);
            else if (event == 5)
                FirebaseAnalytics.getInstance(this).logEvent(AnalyticsKeys.AD_FAILED, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * When offline, the loading panel is hidden and the no-network panel shown. When online, only
     * the no-network panel is hidden, and the loading panel is left as it was.
     */
    public void updateNetworkView() {
        if (!Tools.isConnected(this)) {
            rlLoading.setVisibility(View.GONE);
            rlRootNonet.setVisibility(View.VISIBLE);
        } else {
            rlRootNonet.setVisibility(View.GONE);
        }
    }

    /**
     * Both Long arguments are unboxed, so a null would throw, and the catch would swallow it. For
     * example, reward 2 and coupons 10 build the resource texts with 2 and with 10. A dialog
     * already showing is dismissed first, so at most one is visible.
     */
    public void showCouponDialog(Long rewardCount, Long couponNum) {
        try {
            if (rewardCount > 0) {

                String rewardContent = getString(R.string.app_congratulation_share) + "\n";
                rewardContent += getString(R.string.app_get) + rewardCount + getString(R.string.app_zhang_voucher);

                String constentRight = getString(R.string.app_my_coupon) + couponNum + getString(R.string.app_zhang);

                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.dismiss();
                    couponDialog = null;

                }
                couponDialog = new CommentCouponDialog(this, rewardContent, constentRight);
                couponDialog.setCanceledOnTouchOutside(false);
                couponDialog.setListener(new CommentCouponDialog.onClickListener() {
                    // Confirm does nothing, and only the cancel callback closes the dialog.
                    @Override
                    public void OnClickConfirm() {


                    }

                    @Override
                    public void OnClickCancel() {
                        couponDialog.dismiss();
                    }
                });

                // Showing a dialog on a finishing activity is skipped.
                if (!isFinishing())
                    couponDialog.show();
            }


        } catch (Exception ex) {

        }
    }


    public boolean isCollapsed() {
        return collapsed;
    }

    // 第二部分章节在目录中的位置，用于滚动定位
    private int secondPartIndex = 0;

    /**
     * The list passed in is modified: a header item of type 35 is inserted at index 0 and a footer
     * of type 34 is added at the end. A null or empty list leaves the strip unchanged. Afterwards
     * the strip scrolls to secondPartIndex, which showBookList sets.
     */
    @Override
    public void showChapters(List<ChapterListModel> chapter) {

        if (null != chapter && chapter.size() != 0) {
            // 首尾分别插入头部和尾部项
            ChapterListModel headbean = new ChapterListModel();
            headbean.itemType = 35;
            chapter.add(0, headbean);

            ChapterListModel footbean = new ChapterListModel();
            footbean.itemType = 34;
            chapter.add(chapter.size(), footbean);

            catalogueAdapter.setNewData(chapter);

            if (catalogueAdapter.getData() != null && catalogueAdapter.getData().size() > 0) {
                // The index is checked against the adapter size before scrolling, so an index past
                // the end is ignored.
                if (secondPartIndex < catalogueAdapter.getData().size()) {
                    catalogueLayoutManager.scrollToPosition(secondPartIndex);
                }
            }

        }

    }

    @Override
    public void showLoadError(Object t) {
        ToastUtil.showToast(this, getString(R.string.app_exception_retry));
    }


    /**
     * A Retrofit service is created on each call. The coupon dialog appears only when the
     * response's coupon field equals 1, and failures are ignored.
     */
    public void loadCouponReward() {
        ComicApi api = RetrofitClient.createService(ComicApi.class);
        String uid = Tools.getUidorNull();

        String token = Tools.getTokenorNull();
        String device = AppUtil2.getClientTag(this);
        api.getShareCoupon(uid, token, device)
                .compose(RxSchedulers.<ResponseDateT<CouponRewardEntity>>getSchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<CouponRewardEntity> rewardResponseDateT) {
                        CouponRewardEntity rewardEntity = rewardResponseDateT.getData();
                        if (rewardEntity != null && rewardEntity.getCoupon() == 1) {
                            showCouponDialog(rewardEntity.getCoupon_putnum(), rewardEntity.getCoupon_num());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * loadingAnimation is assigned in initViewsAndListener, so this must not run before that.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        loadingAnimation.stop();
    }

    //-------------------------------------------------------------------------------------
    //生命周期相关
    //-------------------------------------------------------------------------------------
    @Override
    public void initComponent() {
        // The layout holding every bound view is set here.
        setContentView(R.layout.activity_comic_detail);

    }

    @Override
    public void showComments(List<PreloadComicComment> comments) {
        // A null or empty result keeps whatever comments are already shown.
        if (null != comments && comments.size() != 0) {
            commentAdapter.setNewData(comments);
        }
    }

    @Override
    public void showBookList(BookListModel book) {
        // A null book is ignored, and the loading panel then stays visible.
        if (book == null) return;
        bookModel = book;
        bookTitle = book.getTitle();
        if (tvDetailTitle != null)
            tvDetailTitle.setText(bookTitle);
        loadingAnimation.stop();
        if (rlLoading != null)
            rlLoading.setVisibility(View.GONE);
        if (ivImage != null) {
            // The banner keeps a 660:388 ratio to the screen width using integer division. For
            // example, a width of 1080 gives 1080*388/660 = 634.
            int width = Tools.getScreenWidth(this);
            int height = width * 388 / 660;
            ivImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        ImageLoaderUtil.LoadImage(this, book.getBigpic(), ivImage);
        if (null != tvTag) {
            tvTag.setText(formatTags(book.getTag()));
        }
        if (null != tvDetailAuth) {
            // toString is called directly, so the author must be non-null.
            tvDetailAuth.setText(book.getAuthor().toString());
        }
        // The selection of the collect button mirrors inBookcase == 1, and onViewClicked reads it
        // to choose between adding and removing.
        if (null != rlCollect) rlCollect.setSelected(bookModel.getInBookcase() == 1);

        HashMap<String, String> map = new HashMap<>();
        // The value logged under "book_name" is the book's pic field.
        map.put("book_name", bookModel.getPic());
        PageTracker.logEventWithParams(ComicDetaiActivity.this, Tools.getUidorNull(), map);
        if (null != tvCollect && bookModel.getInBookcase() == 1) {
            tvCollect.setText(R.string.collect);
            tvCollect.setTextColor(ContextCompat.getColor(this, R.color.text_cccccc));
        } else {
            if (tvCollect != null) {
                tvCollect.setText(R.string.unCollect);
                tvCollect.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
            }
        }
        if (null != btnRead) {
            // The button shows the last-read chapter name with a leading space when there is one,
            // and otherwise a start-reading label.
            if (book.getLastReadChapter() != null && book.getLastReadChapter().getName() != null)
                btnRead.setText(" " + book.getLastReadChapter().getName());
            else
                btnRead.setText(getString(R.string.app_start_reading));

        }
        // This local list hides the field of the same name. It joins chapterlist1 and then
        // chapterlist2.
        List<ChapterListModel> chapterList = new ArrayList<>();
        chapterList.clear();
        if (null != book.getChapterlist1() && book.getChapterlist1().size() > 0) {
            chapterList.addAll(book.getChapterlist1());
        }

        if (null != book.getChapterlist2() && book.getChapterlist2().size() > 0) {
            // The +1 accounts for the header that showChapters inserts at index 0. For example, 5
            // first-part chapters give index 6, which is the first chapter of the second part.
            // With no second part the index is 0, the header.
            secondPartIndex = chapterList.size() + 1;
            chapterList.addAll(book.getChapterlist2());
        } else {
            secondPartIndex = 0;
        }
        showChapters(chapterList);


        // An ifurge of 1 shows the already-urged label in grey, and any other value shows the urge
        // label in dark text.
        if (null != btDetailUrge && bookModel.getIfurge() == 1) {
            btDetailUrge.setSelected(true);
            btDetailUrge.setText(R.string.app_urgeT);
            btDetailUrge.setTextColor(ContextCompat.getColor(this, R.color.text_999999));
        } else {
            if (btDetailUrge != null) {
                btDetailUrge.setText(R.string.app_urge);
                btDetailUrge.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
            }
        }

        if (null != tvDetailUrgeNum) {
            tvDetailUrgeNum.setText(bookModel.getUrge_num() + "");
        }

        if (null != tvDescribe) {
            tvDescribe.setText(book.getInfo());
        }

        if (null != tvFav) {
            // The counts go through longValue, so num_fav, num_love and num_look must be non-null.
            tvFav.setText(NumberUtils.amountConversion(book.getNum_fav().longValue()) + "");
        }

        if (null != tvLikes) {
            tvLikes.setText(NumberUtils.amountConversion(book.getNum_love().longValue()) + "");
        }

        if (null != tvPopularity) {
            tvPopularity.setText(NumberUtils.amountConversion(book.getNum_look().longValue()) + "");
        }
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initData() {


        // This only sets the network panel. Data loading happens in onResume.
        updateNetworkView();
    }

    @Override
    public void initViewsAndListener() {
        // Both extras are null when the starter omitted them.
        comicId = getIntent().getStringExtra(EXTRA_COMIC_ID);
        resource = getIntent().getStringExtra(EXTRA_RESOURCE);


        ivLoading.setImageResource(R.drawable.header_animator);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarDark(false);
        }
        // The cast requires header_animator to be an animation drawable. The animation runs until
        // showBookList or dismissDialog stops it.
        loadingAnimation = (AnimationDrawable) (ivLoading.getDrawable());
        loadingAnimation.start();

        // The order matters. initCatalogue creates commentList before initCommentList uses it, and
        // all adapters exist before onResume triggers the presenter callbacks.
        initAppBarListener();
        helper = new PermissionRequest(this);

        ctToolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);

        initCatalogue();
        initCommentList();

        initCommentListener();
        initLikeList();
    }

    @Override
    public void showGuessLike(GuessLikeResponse guessLikeResponse) {
        // A null response is ignored. An empty list keeps the old items, and the section title
        // changes only when a name is sent.
        if (guessLikeResponse == null) return;
        if (null != guessLikeResponse && guessLikeResponse.getList() != null && guessLikeResponse.getList().size() != 0) {
            likeAdapter.setNewData(guessLikeResponse.getList());
        }

        if (guessLikeResponse.getName() != null) {
            tv_like.setText(guessLikeResponse.getName());
        }
    }

    @Override
    public void hideLoading() {
        ToastUtil.showToast(this, getString(R.string.app_exception_retry));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // The ad objects are freed and nulled before super.onDestroy.
        if(nativeAd!= null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
        if(nativeAdInfo != null)
            nativeAdInfo.release();
        nativeAdInfo = null;
        if(adContainerView != null)
            adContainerView.destroyAdView();
        adContainerView = null;
        super.onDestroy();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on key-down finishes directly. Returning true consumes the event so the default
        // handling does not also run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showMessage(String message) {

    }


    @Override
    public void showComic(Object comic) {

    }

    @Override
    protected void onPause() {
        // Clearing the flag here lets the loadNativeAd call on the next resume start a request,
        // even if the last one never answered.
        adRequesting = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything is reloaded on each resume, so coming back from the reader or from login
        // refreshes the read progress, bookcase state and comments.
        loadData();
        AnalyticsLogger.logScreenView(this, ComicDetaiActivity.class.getSimpleName(), ComicDetaiActivity.class.getSimpleName());
    }

    private void loadData() {
        boolean isConnect = Tools.isConnected(this);
        // When offline, only a toast appears, and no presenter request or ad request is made.
        if (!isConnect) {
            showToast(getString(R.string.warning_neterror));
            return;
        }
        presenter.requestGuessLike(comicId, Tools.getUidorNull(), Tools.getTokenorNull());
        presenter.requestBookDetail(comicId, this);

        presenter.markComicRead(comicId, this);

        presenter.requestComments(comicId, Tools.getPhoneTag(this), Tools.getUidorNull() + "");
        presenter.requestCommentCount(comicId);
        // The ad request runs last, and only after the five presenter requests have been issued.
        loadNativeAd();
    }

    @Override
    public void initToolbar() {

    }


    @OnClick({R.id.iv_back,
            R.id.iv_neterror_ag, R.id.btn_read, R.id.rl_collect, R.id.bt_detail_urge, R.id.rl_de_catalogue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back button logs an empty parameter map before finishing.
                HashMap<String, String> map = new HashMap<>();
                PageTracker.logEventWithParams(ComicDetaiActivity.this, Tools.getUidorNull(), map);
                this.finish();
                break;

            case R.id.iv_neterror_ag:
                // Retry refreshes the network panel first, then reloads, and loadData itself
                // returns early if the device is still offline.
                updateNetworkView();
                loadData();
                break;

            case R.id.rl_de_catalogue:
                showChapterDialog();
                break;


            case R.id.btn_read: {
                HashMap<String, String> map1 = new HashMap<>();
                if (bookModel != null && bookModel.getPic() != null)
                    map1.put("book_name", bookModel.getPic());
                PageTracker.logEventWithParams(ComicDetaiActivity.this, Tools.getUidorNull(), map1);
                // With no detail loaded yet, the tap is logged and nothing opens.
                if (bookModel == null) return;
                // The last-read chapter is preferred and the first chapter is the fallback. If
                // neither id exists, nothing opens. The first chapter id is turned into a string
                // and then parsed to long.
                if (bookModel.getLastReadChapter() != null && bookModel.getLastReadChapter().getId() != null) {
                    ComicChapterActivity.start(this, Long.parseLong(comicId), bookModel.getLastReadChapter().getId(), "", getPageName());
                } else if (bookModel != null && bookModel.getFirstchapterid() != null)
                    ComicChapterActivity.start(this, Long.parseLong(comicId), Long.parseLong(bookModel.getFirstchapterid() + ""), "", getPageName());
                break;
            }

            case R.id.bt_detail_urge:
                // If already urged, a toast is shown and no request is sent. Otherwise the label
                // changes, the request goes out, and the local count rises by one (for example, 12
                // becomes 13) before the button is marked selected.
                if (view.isSelected()) {
                    String tips = getString(R.string.app_success_urge);
                    showToast(tips);
                    return;
                } else {
                    if (null != btDetailUrge) {
                        btDetailUrge.setText(R.string.app_urgeT);
                        btDetailUrge.setTextColor(ContextCompat.getColor(ComicDetaiActivity.this, R.color.text_999999));
                    }
                }

                presenter.requestUrgeUpdate(Tools.getDeviceId(this), comicId, AppUtil2.getClientTag(this));

                if (null != bookModel) {
                    bookModel.setIfurge(1);
                    bookModel.setUrge_num(bookModel.getUrge_num() + 1);
                    if (null != tvDetailUrgeNum) {
                        tvDetailUrgeNum.setText(bookModel.getUrge_num() + "");
                    }
                }
                view.setSelected(true);
                break;

            case R.id.rl_collect:
                HashMap<String, String> p = new HashMap<>();
                if (bookModel != null && bookModel.getPic() != null)
                    p.put("book_name", bookModel.getPic());
                PageTracker.logEventWithParams(ComicDetaiActivity.this, Tools.getUidorNull(), p);
                // The selection set in showBookList decides the direction. Selected means remove,
                // otherwise add, and bookModel's inBookcase is kept in step so the screen and the
                // cached model agree.
                if (view.isSelected()) {
                    view.setSelected(false);
                    presenter.requestRemoveFromBookcase(Tools.getDeviceId(this), comicId);
                    if (tvCollect != null) {
                        tvCollect.setText(R.string.unCollect);
                        tvCollect.setTextColor(ContextCompat.getColor(ComicDetaiActivity.this, R.color.text_333333));
                    }
                    if (bookModel != null) {
                        bookModel.setInBookcase(0);
                    }
                } else {
                    if (null != tvCollect) {
                        tvCollect.setText(R.string.collect);
                        tvCollect.setTextColor(ContextCompat.getColor(ComicDetaiActivity.this, R.color.text_cccccc));
                    }
                    presenter.requestAddToBookcase(Tools.getDeviceId(this), comicId);

                    if (bookModel != null) {
                        bookModel.setInBookcase(1);
                    }
                    view.setSelected(true);
                }

                break;

        }

    }

    @Override
    public void showUrgeResult(ResponseDateT t) {
        // Tools.isNetSuccess decides which toast appears. A failed response shows the server
        // message only when one is present, and a null response shows the generic retry toast.
        if (t != null) {
            if (Tools.isNetSuccess(t)) {
                ToastUtil.showToast(this, getString(R.string.app_success_urge));
            } else {
                if (t.getMsg() != null)
                    ToastUtil.showToast(this, t.getMsg());

            }

        } else {
            ToastUtil.showToast(this, getString(R.string.app_exception_retry));
        }
    }
}
