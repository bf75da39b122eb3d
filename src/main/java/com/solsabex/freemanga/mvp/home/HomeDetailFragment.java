/*
 * Shows the home feed: a pull-to-refresh six-column grid whose header holds an image carousel, a
 * horizontal reading-history strip and an ad slot, followed by sections built from home tabs.
 * refreshData, reloadData and initData ask the presenter for data, and its View2 callbacks
 * (showBanners, showIndexHistory, showHomeTabs, showHomeTab, showPreloads and others) write the
 * results into the adapters and views. initViewsAndListener must run before any callback, because
 * it creates the lists, the grid adapter and the header views those callbacks write into. Carousel
 * taps, the coupon image and the popup dialog all route through handleBannerClick. Grid scrolling
 * turns into a header alpha that is pushed to the parent HomeIndexFragment.
 */
package com.solsabex.freemanga.mvp.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.HomeHistoryRvAdapter;
import com.solsabex.freemanga.adapter.HomeWithHeadMultipleItemAdapter;
import com.solsabex.freemanga.adapter.diffutil.DiffCallback;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.BannerEntity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.HomeTabEntity;
import com.solsabex.freemanga.bean.comic.IndexHistoryEntity;
import com.solsabex.freemanga.bean.comic.NavTips;
import com.solsabex.freemanga.bean.comic.PreloadHomeModel;
import com.solsabex.freemanga.mvp.adFree.AdFreeActivity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.decoration.GridSectionMultiAvgGapItemDecoration;
import com.solsabex.freemanga.mvp.history.HistoryActivity;
import com.solsabex.freemanga.mvp.home.channel.HomeChannelActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.preview.ComicPreviewFragment;
import com.solsabex.freemanga.mvp.signed.SignedActivity;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;
import com.solsabex.freemanga.utils.DeviceInfo2;
import com.solsabex.freemanga.utils.PageTracker;
import com.youth.banner.Banner;
import com.solritec.common.client.bean.UpdateInfoEntity;
import com.solritec.common.client.data.Constant;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.ScreenUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.utils.VersionUtil;
import com.solritec.common.client.widget.GlideImageLoader;
import com.solritec.common.client.widget.RegisterDialog;
import com.solritec.common.client.widget.SpacesItemHerDecoration;
import com.solritec.common.client.widget.dialog.UpdateCustomDialog;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TBannerAd;
import com.zero.mediation.ad.view.TAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class HomeDetailFragment extends BaseFragment<HomePresenter> implements HomeContract.View2 {
    private static final String TAG = "HomeDetailFragment";
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.iv_neterror_ag)
    Button ivNeterrorAg;
    @BindView(R.id.rl_netloading)
    RelativeLayout rlNetloading;
    @BindView(R.id.iv_netloading)
    ImageView ivNetloading;
    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.iv_getcouponway)
    ImageView ivGetcouponway;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loadnet)
    TextView tvLoadnet;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;
    /**
     * Grid adapter of PreloadHomeModel rows; headerView is attached to it only once a non-empty
     * banner list arrives.
     */
    private HomeWithHeadMultipleItemAdapter homeAdapter;
    private List<PreloadHomeModel> homeItems;

    private List<BookListModel> bookList;
    private View headerView;
    private Banner banner;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    GridSectionMultiAvgGapItemDecoration itemDecoration;
    /**
     * Frame animation of the loading spinner, not an advertisement.
     */
    private AnimationDrawable ad;
    private BannerEntity popupBanner;
    /**
     * Preview dialog currently shown, kept so opening another preview can dismiss this one first.
     */
    private ComicPreviewFragment tag;
    private boolean isLoaded = false;
    /**
     * Set only by setUserVisibleHint and false at start, so initData and reloadData request
     * nothing until the hint turns true.
     */
    private boolean isUserVisible = false;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout headerTopLayout;
    private TextView headerTitle;
    private RelativeLayout headerMoreLayout;
    private RecyclerView historyRecyclerView;
    private List<BookListModel> historyList;
    private HomeHistoryRvAdapter historyAdapter;
    private TAdView adContainer;
    private TBannerAd bannerAd = null;
    /**
     * True while a TBannerAd load is in flight. Load success, load error and onPause clear it, so
     * the next loadAd can run again.
     */
    private boolean adRequested = false;
    @Inject
    mediation.bus.CommentService mRxBus;
    private int scrollThreshold = 220; // 滚动阈值，触发透明度变化
    private int scrollOffset = 0; // 滚动偏移量
    private double headerAlpha = 0; // 头部的透明度
    /**
     * Static so the static showUpdateDialog can hold it; one field is shared by every instance,
     * and any instance's onDestroy dismisses whatever dialog it holds.
     */
    private static UpdateCustomDialog updateDialog;
    /**
     * Set by showBannerDetail and routed when the coupon image is tapped; while null, that tap
     * does nothing.
     */
    private BannerEntity couponBanner = null;
    private BannerEntity selectedBanner = null;
    /**
     * Stays null until showHomeTabs receives a non-empty list; showHomeTab ignores updates while
     * it is null or empty.
     */
    private List<HomeTabEntity> tabList = null;

    /**
     * Routes by getType: 1 with a did opens the book detail when chapterid is 0, or the chapter
     * reader when it is non-zero (a null chapterid does nothing). Types 2 and 3 open
     * CampaignActivity when the url is non-empty, 6 opens AdFreeActivity, 7 opens sign-in or login
     * depending on login state, and 8 opens the url externally. Example: type 1, did 42, chapterid
     * 0 opens ComicDetaiActivity with "42" and an empty title. A null banner, an unmatched type or
     * a detached fragment does nothing.
     */
    private void handleBannerClick(BannerEntity banner, String source) {
        if (banner == null)
            return;
        HashMap<String, String> map = new HashMap();
        // The event is logged before routing, so it is recorded even when no branch below matches.
        PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
        if (banner != null) {
            if (banner.getType() != null && banner.getType().intValue() == 1 && banner.getDid() != null) {
                if (banner.getChapterid() != null && banner.getChapterid().intValue() == 0 && getActivity() != null) {
                    ComicDetaiActivity.startWithTitle(getActivity(), banner.getDid() + "", "");
                } else if (banner.getChapterid() != null && banner.getChapterid().intValue() != 0 && getActivity() != null) {
                    // The reader receives getPageName() as the source of the visit.
                    ComicChapterActivity.start(getActivity(), banner.getDid().longValue(), banner.getChapterid().longValue(), "", getPageName());
                }
            } else if (banner.getType() != null && banner.getType().intValue() == 2 && !Tools.isEmptyString(banner.getUrl()) && getActivity() != null) {

                CampaignActivity.start(getActivity(), banner.getUrl());
            } else if (banner.getType() != null && banner.getType().intValue() == 3 && !Tools.isEmptyString(banner.getUrl()) && getActivity() != null) {
                CampaignActivity.start(getActivity(), banner.getUrl());
            } else if (banner.getType() != null && banner.getType().intValue() == 6 && getActivity() != null) {
                AdFreeActivity.start(getActivity());
            } else if (banner.getType() != null && banner.getType().intValue() == 7 && getActivity() != null) {
                if (LocalDataManager.getInstance().isLogin()) {
                    SignedActivity.start(getActivity());
                } else
                    LoginByPasswordActivity.start(getActivity());
            } else if (banner.getType() != null && banner.getType().intValue() == 8 && getActivity() != null) {
                openUrl(getActivity(), banner.getUrl());
            }
        }

    }


    /**
     * Returns at once while a request is pending. Otherwise it destroys the previous TBannerAd
     * before building a new one, so only one instance is alive at a time. The result arrives in
     * AllianceListener.
     */
    private void loadAd() {
        if (adRequested) {
            return;
        }
        adRequested = true;
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        bannerAd = new TBannerAd(getContext(), "YOUR_BANNER_AD_ID", 0);
        TAdRequestBody adRequestBody = new TAdRequestBody.AdRequestBodyBuild().setAllianceListener(new AllianceListener()).build();
        bannerAd.setRequestBody(adRequestBody);
        bannerAd.loadAd();
    }

    /**
     * Success shows the ad in the header's adContainer; both success and error clear adRequested
     * so a later refresh can ask again.
     */
    private class AllianceListener extends TAdAllianceListener {
        @Override
        public void onAllianceLoad() {
            try {
                boolean destroyed = false;
                // Activity.isDestroyed exists only from API 17, so older devices rely on the
                // isFinishing check alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity() != null)
                        destroyed = getActivity().isDestroyed();
                }
                // If the host activity is going away, the ad is released instead of shown, and the
                // flag is cleared so a later load is not blocked.
                if (destroyed || (getActivity() != null && getActivity().isFinishing())) {
                    adRequested = false;
                    if (bannerAd != null) {
                        bannerAd.onDestroy();
                    }
                    return;
                }

                // The container is emptied first so a new ad view does not stack on an earlier
                // one. Because onDestroyView nulls adContainer, a load that finishes after the
                // view is gone shows nothing.
                if (adContainer != null)
                    adContainer.removeAllViews();
                if (bannerAd != null && adContainer != null)
                    bannerAd.show(adContainer);
            } catch (Exception e) {
            }
            // Reached even when showing threw, because the catch above swallows the exception.
            adRequested = false;
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            adRequested = false;
        }

        @Override
        public void onClicked() {
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onClosed() {
        }
    }


    private void startLoadingAnimation() {
        // ivLoading's drawable must be an AnimationDrawable; any other drawable makes this cast
        // throw.
        ad = (AnimationDrawable) ivLoading.getDrawable();
        ad.start();
    }

    /**
     * 首页列表头部初始化
     */
    private void initHeaderView() {
        View view = getView();

        // Inflated with no parent; it enters the list only when showBanners adds it as the adapter
        // header.
        headerView = View.inflate(getActivity(), R.layout.news_home_headerview, null);
        headerTopLayout = headerView.findViewById(R.id.rl_b_top);
        headerMoreLayout = headerView.findViewById(R.id.rl_b_more);
        headerTitle = headerView.findViewById(R.id.tv_b_title);
        adContainer = headerView.findViewById(R.id.bannerview);
        historyRecyclerView = headerView.findViewById(R.id.rv_b_history);
        banner = headerView.findViewById(R.id.banner);
        // The carousel advances every 3000 ms.
        banner.setDelayTime(3000);
        // Must follow the findViewById calls above, since it uses historyRecyclerView and
        // headerMoreLayout.
        initHistoryList();
    }

    /**
     * Builds the horizontal history strip with 12 dp gaps. A tap on a cover or row opens the
     * reader at the last-read chapter, or failing that the first chapter, and does nothing if
     * neither id exists. The "more" area opens the full history screen.
     */
    private void initHistoryList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        historyRecyclerView.setLayoutManager(layoutManager);

        historyRecyclerView.addItemDecoration(new SpacesItemHerDecoration(Tools.dp2px(getActivity(), 12)));
        // Starts with the empty historyList; showIndexHistory later replaces the data through
        // setNewData.
        historyAdapter = new HomeHistoryRvAdapter(historyList, getActivity());
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                BookListModel history = (BookListModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_image:
                    case R.id.ll_item:
                        if (history != null && history.getLastReadChapter() != null && history.getLastReadChapter().getId() != null) {
                            ComicChapterActivity.start(getActivity(), history.getId(), history.getLastReadChapter().getId(), "", "homehistory");

                        } else if (history != null && history.getFirstchapterid() != null) {
                            ComicChapterActivity.start(getActivity(), history.getId(), history.getFirstchapterid(), "", "homehistory");
                        }
                        break;
                    default:
                        break;

                }
            }
        });
        historyRecyclerView.setAdapter(historyAdapter);
        headerMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryActivity.start(getActivity());
            }
        });

    }


    /**
     * 首页的 item list初始化
     */
    private void initHomeList() {
        // The grid has 6 columns, and the span lookup below sizes each row by item type: 8 spans 2
        // columns (three per row), 9 spans 3 (two per row), and every other type spans all 6.
        homeAdapter = new HomeWithHeadMultipleItemAdapter(R.layout.item_home_top, homeItems, getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        itemDecoration = new GridSectionMultiAvgGapItemDecoration();
        GridSectionMultiAvgGapItemDecoration.GapConfig config = new GridSectionMultiAvgGapItemDecoration.GapConfig(8, 12, 12, 12, 16);
        // Types 8, 9 and 10 share this GapConfig; other types fall back to the general gap of 12
        // set below.
        itemDecoration.setItemConfig(9, config);
        itemDecoration.setItemConfig(8, config);
        itemDecoration.setItemConfig(10,config);
        itemDecoration.setGap(12);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(homeAdapter);
        // showHomeTab relies on this DiffCallback when it calls setDiffNewData.
        homeAdapter.setDiffCallback(new DiffCallback(), false);
        homeAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

            @Override//在这个方法设置跨度
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Example: an "h" tab with 6 books yields 6 type-8 rows of span 2, which lay out
                // as two lines of three covers.
                int type = homeAdapter.getData().get(position).getItemType();
                if (type == 8) {
                    return 2;
                } else if (type == 9) {
                    return 3;
                } else {
                    return 6;
                }

            }
        });
        mRecyclerView.getLayoutManager().scrollToPosition(0);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of dy, never read back from the RecyclerView, so it stays valid
                // only as long as every scroll passes through this listener.
                scrollOffset += dy;

                // 计算头部的透明度
                if (scrollOffset < 0) {
                    headerAlpha = 0;
                } else if (scrollOffset >= 0 && scrollOffset <= scrollThreshold) {
                    // Example: scrollOffset 110 with threshold 220 gives 0.5, so headerAlpha is
                    // 127.5; at 220 or more it is capped at 255.
                    double alpha = (double) scrollOffset / scrollThreshold;
                    headerAlpha = alpha * 255;
                } else {
                    headerAlpha = 255; // 超过滚动阈值后，透明度保持为255
                }
                // Only a non-zero vertical move pushes the alpha. The cast requires the parent
                // fragment to be a HomeIndexFragment.
                if (dy != 0)
                    ((HomeIndexFragment) getParentFragment()).setScrollAlpha(headerAlpha);
            }
        });
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PreloadHomeModel data = (PreloadHomeModel) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.iv_cover:
                    case R.id.tv_title:
                        HashMap<String, String> map = new HashMap();
                        if (data != null && data.getBean() != null)
                            map.put("book_name", data.getBean().getPic());
                        PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
                        //点击标题
                        if (data != null && data.getBean() != null && data.getBean().getLastReadChapter() != null && data.getBean().getLastReadChapter().getId() != null) {
                            openChapterPreview(data.getBean().getLastReadChapter().getId() + "", data.getBean().getId() + "", data.getBean().getTitle());
                        } else if (data != null && data.getBean() != null && data.getBean().getFirstchapterid() != null) {
                            openChapterPreview(data.getBean().getFirstchapterid() + "", data.getBean().getId() + "", data.getBean().getTitle());
                        } else if (data != null && data.getBean() != null && data.getBean().getId() != null) { //第一章不存在时，判断id是否存在。跳转到书籍详情页
                            ComicDetaiActivity.startWithTitle(getActivity(), data.getBean().getId() + "", data.getBean().getTitle());
                        }
                        break;
                    case R.id.more:
                    case R.id.btn_home_more:
                        HashMap<String, String> map1 = new HashMap();

                        PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map1);

                        // This branch requires data and its header to be non-null; getId and
                        // getName are read directly.
                        HomeChannelActivity.start(getActivity(), data.getHeader().getId(), data.getHeader().getName());
                        break;
                    case R.id.btn_home_change:
                        if (data != null && data.getHeader() != null) {
                            // Re-requests the preloads for this section's id; the answer comes
                            // back through showPreloads, which replaces the whole grid.
                            presenter.loadPreloadModels(data.getHeader().getId(), Tools.getDeviceId(getActivity()));
                        }

                        break;
                    default:
                        break;
                }
            }
        });


    }

    private void initRefresh() {
        // Load-more is switched off, so the only gesture is pull-down, and it runs reloadData.
        mPtrFrameLayout.setEnableLoadMore(false);
        mPtrFrameLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                HashMap<String, String> map = new HashMap();
                PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
                reloadData();
            }
        });
    }

    /**
     * Opens url with an ACTION_VIEW intent. Any exception, such as a parse failure or no app able
     * to handle the link, is swallowed, so the tap does nothing.
     */
    private static void openUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * initData returns early when there are no arguments, so instances should come from one of
     * these factories.
     */
    public static HomeDetailFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("newsid", "1");
        args.putInt("position", 2);
        HomeDetailFragment fragment = new HomeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static HomeDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("newsid", id);
        HomeDetailFragment fragment = new HomeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks for history, banners in "default" mode, home data and the ad. It runs from both
     * onResume and onSupportVisible, and when Tools.isFastClick reports a recent call it requests
     * nothing.
     */
    private void refreshData() {

        if (Tools.isFastClick())
            return;
        if (presenter != null) {
            presenter.loadIndexHistory(Tools.getUidorNull(), Tools.getDeviceId(getActivity()), Tools.getTokenorNull());
            presenter.loadBanners("default", 1, Tools.getDeviceId(getActivity()), DeviceInfo2.getChannel(getActivity()));
            presenter.loadHomeData();

            loadAd();
        }
    }

    private void openChapterPreview(String chapterid, String id, String bookName) {
        try {
            // An earlier preview is dismissed only when it is still attached under this class's
            // simple name, which the show call below also uses as the tag.
            if (tag != null && getChildFragmentManager().findFragmentByTag(this.getClass().getSimpleName()) != null) {
                tag.dismiss();
                tag = null;
            }
            // The preview fragment reads the book and chapter ids as strings from its arguments.
            tag = new ComicPreviewFragment();
            Bundle args = new Bundle();
            args.putString("id", "" + id);
            args.putString("chapterid", "" + chapterid);
            tag.setArguments(args);
            getChildFragmentManager().beginTransaction();
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The isAdded check avoids showing the same fragment instance twice.
                    if (!tag.isAdded()) {
                        tag.show(getChildFragmentManager(), this.getClass().getSimpleName());
                    }
                }
            } catch (Exception e) {

                // If showing the preview throws, the user still gets the book detail page.
                ComicDetaiActivity.startWithTitle(getActivity(), "" + id, bookName);
            }

        } catch (Exception e) {

            ComicDetaiActivity.startWithTitle(getActivity(), "" + id, bookName);
        }

    }

    /**
     * Builds and shows the update dialog and keeps it in the static field so onDestroy can close
     * it. The listener is set after show(). OK opens the version's url, then dismisses; cancel
     * only dismisses.
     */
    public static void showUpdateDialog(Context context, UpdateInfoEntity version) {
        updateDialog = new UpdateCustomDialog(context, version.getVersion_Content());
        updateDialog.show();
        updateDialog.setmUpdateClickListener(new UpdateCustomDialog.updateClickListener() {
            @Override
            public void clickCancel(View view) {
                updateDialog.dismiss();
            }

            @Override
            public void clickOk(View view) {
                openUrl(context, version.getUrl());
                updateDialog.dismiss();
            }


        });
    }

    /**
     * Rebuilds every section from tabList, swaps in the refreshed tab wherever the ids match, and
     * diffs the result into the adapter. Each tab yields a header row, its books, and a footer row
     * of type 24. Example: a "wh" tab with 4 books gives header, book 0 as a full-width type 10,
     * books 1 to 3 as type 8 (one row of three), then the footer. It is ignored until tabList is
     * set and the adapter already holds rows.
     */
    @Override
    public void showHomeTab(HomeTabEntity models) {
        if (models != null && tabList != null && tabList.size() > 0 && homeAdapter != null && homeAdapter.getData() != null && homeAdapter.getData().size() > 0) {
            List<PreloadHomeModel> items = new ArrayList<>();
            for (HomeTabEntity item : tabList) {
                HomeTabEntity tab = item;
                // Compared with equals, so every tab in tabList needs a non-null id.
                if (item.getId().equals(models.getId())) {
                    tab = models;
                }

                items.add(new PreloadHomeModel(true, tab));
                if ((tab.getPictype().equals("wh") || tab.getPictype().equals("ww")) && tab.getList() != null && tab.getList().size() > 0) {
                    BookListModel model = tab.getList().get(0);
                    items.add(new PreloadHomeModel(model, 10));
                }
                // tab.getPictype() is read here without a null check, so every tab in tabList must
                // carry one. A tab without a list, or with a pictype other than wh, ww, h or w,
                // contributes only its header and footer.
                for (int i = 0; tab.getList() != null && i < tab.getList().size(); i++) {
                    BookListModel model = tab.getList().get(i);
                    // This writes into the models held by tabList, not into copies.
                    model.setCategoryType(tab.getId());
                    if (tab.getPictype().equals("wh") && i > 0) {
                        items.add(new PreloadHomeModel(model, 8));
                    } else if (tab.getPictype().equals("ww") && i > 0) {
                        items.add(new PreloadHomeModel(model, 9));
                    } else if (tab.getPictype().equals("h")) {
                        items.add(new PreloadHomeModel(model, 8));
                    } else if (tab.getPictype().equals("w")) {
                        items.add(new PreloadHomeModel(model, 9));
                    }

                }
                PreloadHomeModel moreItme = new PreloadHomeModel(false, tab);
                moreItme.itemType = 24;
                items.add(moreItme);

            }
            // Diffed with the DiffCallback from initHomeList, so unchanged sections keep their
            // views.
            homeAdapter.setDiffNewData(items);
        }

    }


    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (mPtrFrameLayout != null)
            mPtrFrameLayout.finishRefresh();
        if (rlLoading != null) {
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showPreloadCache(List<PreloadHomeModel> models) {
    }

    @Override
    public void showNavTips(NavTips items) {
    }

    /**
     * A null or empty list leaves the carousel and the list header as they are, but the loading
     * overlay is still hidden.
     */
    @Override
    public void showBanners(List<BannerEntity> items) {
        //首页 banner 数据导入
        final List<String> banners = new ArrayList<>();
        if (rlLoading != null)
            rlLoading.setVisibility(View.GONE);
        if (items != null && items.size() > 0) {
            for (BannerEntity b : items) {
                banners.add(b.getPic());
            }
            // bookList is emptied here and is not filled anywhere else in this class.
            bookList.clear();

            if (banners.size() > 0) {
                ScreenUtil.setBanner(getContext(), banner);
                banner.setImages(banners).setImageLoader(new GlideImageLoader());
                banner.start();
                // The header count check keeps repeated banner responses from adding the header
                // twice. It also means the history strip and ad slot appear only after the first
                // non-empty banner list.
                if (homeAdapter.getHeaderLayoutCount() < 1) {
                    homeAdapter.addHeaderView(headerView);
                }


            }

            // The listener captures this call's list; each later call replaces it. position
            // indexes items in the same order the picture urls were collected.
            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (items.size() < 1) {
                        return;
                    }
                    handleBannerClick(items.get(position), Constant.LUCKY_SOURCE_BANNER);
                }
            });
        }
    }


    /**
     * Replaces all grid rows without diffing. A null or empty list keeps the current rows but
     * still ends the refresh spinner.
     */
    @Override
    public void showPreloads(List<PreloadHomeModel> data) {
        mPtrFrameLayout.finishRefresh();
        if (data != null && data.size() != 0) {
            homeAdapter.setNewData(data);

        }

    }

    @Override
    public void showHomeTabs(List<HomeTabEntity> models) {
        // A null or empty list keeps the previous tabList rather than clearing it.
        if (models != null && models.size() != 0) {
            tabList = models;
        }
    }

    @Override
    public void showIndexHistory(IndexHistoryEntity items) {
        // The strip appears only with more than 3 entries. Example: 4 entries show it with the
        // server-given title, while 3 hide the whole top layout.
        if (items != null && items.getList() != null && items.getList().size() > 3) {
            headerTopLayout.setVisibility(View.VISIBLE);
            if (headerTitle != null && items.getName() != null)
                headerTitle.setText(items.getName());
            historyAdapter.setNewData(items.getList());
        } else {
            headerTopLayout.setVisibility(View.GONE);
        }
    }


    /**
     * When offline, the loading overlay is swapped for the no-network overlay, whose retry button
     * runs initData.
     */
    void checkNetwork() {
        if (!Tools.isConnected(getActivity())) {
            rlLoading.setVisibility(View.GONE);
            rlRootNonet.setVisibility(View.VISIBLE);
        } else
            rlRootNonet.setVisibility(View.GONE);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes only when the fragment is also resumed; refreshData's own throttle absorbs the
        // close-together call from onResume.
        if (isResumed()) {
            refreshData();
        }
    }

    /**
     * Pull-to-refresh path. When visible it reloads only the banners (in "down" mode) and the
     * history, not the home sections or the ad; otherwise it just stops the spinner.
     */
    public void reloadData() {
        if (isUserVisible) {
            presenter.loadBanners("down", 1, Tools.getDeviceId(getActivity()), DeviceInfo2.getChannel(getActivity()));

            presenter.loadIndexHistory(Tools.getUidorNull(), Tools.getDeviceId(getActivity()), Tools.getTokenorNull());
        } else {

            if (mPtrFrameLayout != null)
                mPtrFrameLayout.finishRefresh();
        }

    }


    @Override
    public void showBannerOne(BannerEntity result) {
    }

    @Override
    public void showBannerDetail(BannerEntity items) {
        // Shows the floating coupon image and keeps the banner for its tap; without a picture, the
        // image is hidden.
        if (items != null && items.getPic() != null) {
            couponBanner = items;
            ivGetcouponway.setVisibility(View.VISIBLE);
            ImageLoaderUtil.LoadImage(getActivity(), items.getPic(), ivGetcouponway);
        } else {
            ivGetcouponway.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUpdateInfo(UpdateInfoEntity version) {
        // The dialog appears only when VersionUtil reports an update is needed and the url is
        // non-empty; any exception on the way is swallowed.
        if (version != null && getActivity() != null) {
            try {
                if (VersionUtil.isNeedUpdate(getActivity(), version)) {
                    if (!Tools.isEmptyString(version.getUrl())) {
                        showUpdateDialog(getActivity(), version);
                    }
                }
            } catch (Exception e) {
            }
        }


    }

    @Override
    public void showBannerLink(BannerEntity items) {
        // Kept so that confirming the popup dialog can route the same banner.
        if (items != null && !Tools.isEmptyString(items.getPic())) {
            popupBanner = items;
            showRegisterDialog(items.getPic());
        }
    }


    @Override
    public void initDagger() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        // Order matters: missing arguments stop everything, and the overlay is updated before the
        // offline check so that a retry tap also hides the no-network view once connected.
        if (getArguments() == null) {
            return;
        }
        checkNetwork();
        if (!Tools.isConnected(getActivity())) {
            showToast(getString(R.string.warning_neterror));
            return;
        }
        if (isUserVisible) {

            try {
                boolean hasFlow = Tools.isFastMobileNetwork(getActivity());
                // Update info and the popup banner are requested only when Tools.isFastMobileNetwork
                // returns true. An exception from that check is swallowed, and the ad load below
                // still runs.
                if (hasFlow) {
                    presenter.loadUpdateInfo(DeviceInfo2.getChannel(getActivity()));
                    presenter.loadPopupBanner(Tools.getDeviceId(getActivity()), DeviceInfo2.getChannel(getActivity()));
                }

            } catch (Exception e) {
            }

            loadAd();

        }
    }

    @Override
    public void onDestroyView() {
        // The ad and its container are released before the base class tears down the view, and
        // adContainer is nulled so a late ad callback shows nothing.
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        bannerAd = null;
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The field is static, so this closes the dialog held for the class, whichever instance
        // opened it.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag means a request that never reported back cannot block the next loadAd
        // after resume.
        adRequested = false;
        if (mPtrFrameLayout != null)
            mPtrFrameLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homedetail;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initViewsAndListener() {
        // The lists must exist before initHomeList and initHeaderView hand them to their adapters.
        homeItems = new ArrayList<>();

        historyList = new ArrayList<>();
        bookList = new ArrayList<>();

        startLoadingAnimation();
        initHomeList();


        initRefresh();

        // The header is only built here; showBanners attaches it to the grid later.
        initHeaderView();

    }


    @OnClick({R.id.iv_neterror_ag, R.id.iv_getcouponway})
    public void onViewClicked(View view) {
        // Retry reruns initData; the coupon image routes couponBanner, which does nothing while it
        // is null.
        switch (view.getId()) {
            case R.id.iv_neterror_ag:
                initData();
                break;
            case R.id.iv_getcouponway:
                handleBannerClick(couponBanner, Constant.LUCKY_SOURCE_PIAO);
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint is the only writer of isUserVisible, which gates initData and reloadData.
        this.isUserVisible = isVisibleToUser;

    }

    @Override
    public void initToolbar() {

    }


    /**
     * Shows an image dialog that an outside touch cannot close. Confirm routes popupBanner through
     * handleBannerClick and then dismisses; cancel only dismisses. Any exception while building or
     * showing the dialog is swallowed.
     */
    public void showRegisterDialog(String typeadOrder) {
        try {
            RegisterDialog registerDialog = new RegisterDialog(getActivity(), typeadOrder);
            registerDialog.setCanceledOnTouchOutside(false);
            registerDialog.setListener(new RegisterDialog.onClickListener() {

                @Override
                public void OnClickCancel() {
                    if (registerDialog != null && registerDialog.isShowing()) {
                        registerDialog.dismiss();
                    }
                }

                @Override
                public void OnClickConfirm() {
                    if (registerDialog != null && registerDialog.isShowing()) {
                        handleBannerClick(popupBanner, Constant.LUCKY_SOURCE_INDEXTAN);
                        registerDialog.dismiss();
                    }

                }

            });
            registerDialog.show();
        } catch (Exception e) {
        }

    }

}
