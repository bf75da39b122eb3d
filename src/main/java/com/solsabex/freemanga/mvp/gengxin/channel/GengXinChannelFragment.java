/*
 * Shows one channel's book list in a pull-to-refresh RecyclerView and feeds native ads into the
 * list adapter. The presenter drives loading. initData and pull-down ask for page 1 and the result
 * arrives in showBookList, while pull-up asks for pageIndex and the result arrives in
 * appendBookList. Failed requests come back through dismissDialog, which stops the spinners. Every
 * list request depends on the visible flag, which setUserVisibleHint sets. Ads load one at a time
 * under the adLoading flag; each loaded ad is bound into a view and queued in adEntities, a list
 * shared with the adapter, whose onAdListHandled callback asks for the next ad, and onDestroyView
 * releases them.
 */
package com.solsabex.freemanga.mvp.gengxin.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.GengXinRvAdapter;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.AdListEntity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.decoration.SpacesItemUpdateDecoration;
import com.solsabex.freemanga.utils.PageTracker;
import com.solsabex.freemanga.widget.AnalyticsKeys;
import com.solritec.common.client.utils.Tools;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TNativeAd;
import com.zero.mediation.ad.view.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class GengXinChannelFragment extends BaseFragment<GengXinChannelPresenter>
        implements GengXinChannelContract.View2 {

    private static final String TAG = "AboutTaFragment";
    Unbinder unbinder;
    private View rootView;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_root_nocontent)
    RelativeLayout rlRootNocontent;
    @BindView(R.id.tv_loadnet)
    TextView tvLoadnet;
    @BindView(R.id.iv_neterror_ag)
    Button ivNeterrorAg;
    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;
    private boolean pending = false;
    /**
     * Next page to request on pull-up. showBookList sets it to 2 and each non-empty append adds 1,
     * so after page 1 and two appended pages it is 4.
     */
    private int pageIndex = 1; //(当前页数, 从1开始)
    private int initialPage = 1;
    /**
     * Set only by setUserVisibleHint. While it is false, initData loads nothing and the pull
     * gestures just close their indicator.
     */
    private boolean visible = false;
    /**
     * 所属tab
     */
    private String newsId;
    private GengXinRvAdapter adapter;
    private List<BookListModel> bookList;
    private TextView toastText;
    private boolean initialized; // 是否初始化
    /**
     * The row last touched in the adapter; it is set on every child click, before the view id is
     * checked.
     */
    private BookListModel selectedItem;
    private io.reactivex.disposables.Disposable adHolder;
    /**
     * Shared by reference with the adapter through AdListCallback.getAdList. addNativeAd appends
     * at the tail and evicts from the head.
     */
    private LinkedList<AdListEntity> adEntities; // 保存广告实例,最多两条
    @Inject
    mediation.bus.CommentService mRxBus;
    /**
     * Loader for the latest ad request. loadAd replaces it on every call, and addNativeAd uses it
     * to download media for ads whose material is not yet valid.
     */
    private TNativeAd nativeAd;
    /**
     * Stays true from loadAd until the listener reports a load or an error, which keeps a second
     * request from starting; onPause also clears it so a request can start again after resume.
     */
    private boolean adLoading = false;

    /**
     * Destroys the current loader, then releases the native ad and destroys the view of each
     * queued entry that has an ad. The queue itself is left as it is.
     */
    private void releaseAds() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        if (adEntities != null && adEntities.size() > 0) {
            for (AdListEntity adListEntity : adEntities) {
                if (adListEntity != null && adListEntity.getNativeAd() != null) {
                    adListEntity.getNativeAd().release();
                    adListEntity.getAdView().destroyAdView();
                }
            }
        }
    }

    /**
     * Builds a fresh loader whose NativeAdListener clears adLoading on either outcome. A call made
     * while a request is pending returns at once.
     */
    private void loadAd() {
        if (adLoading) {
            return;
        }
        adLoading = true;
        nativeAd = new TNativeAd(getContext(), "YOUR_NATIVE_AD_SLOT_ID");
        TAdRequestBody body = new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new NativeAdListener())
                .build();
        nativeAd.setRequestBody(body);
        nativeAd.loadAd();
    }

    /**
     * Routes taps on row children by view id. The cover, title and upload time open the detail
     * screen, and the like area marks the book as liked.
     */
    private void setupItemClicks() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position ) {
                BookListModel item = (BookListModel) adapter.getItem(position);
                selectedItem = item;
                switch (view.getId()) {
                    case R.id.iv_cover:
                    case R.id.tv_title: {
                        // When Tools.isFastClick() returns true the tap is ignored, before any
                        // logging or navigation.
                        if (!Tools.isFastClick()) {
                            HashMap map = new HashMap();
                            map.put("book_name", item.getPic());
                            PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
                            ComicDetaiActivity.startWithTitle(getActivity(), "" + item.getId(), item.getTitle());
                        }
                    }
                    break;
                    case R.id.rl_joinnum: {
                        // A book that is already liked (if_love == 1) only gets a toast: the count
                        // does not change and no request is sent.
                        if (item != null && item.getIf_love() != null && item.getIf_love() == 1) {
                            showToast(getString(R.string.app_great));
                            return;
                        }
                        // The count, the liked flag and the row views change right away, before
                        // the server call; for example, num_love goes from 41 to 42.
                        if (item != null && item.getNum_love() != null) {
                            item.setNum_love(item.getNum_love() + 1);
                        }
                        if (item != null) {
                            item.setIf_love(1);
                            view.findViewById(R.id.iv_good).setSelected(true);
                            view.setBackground(getResources().getDrawable(R.drawable.bg_cycle_gengxin));
                            TextView textView = view.findViewById(R.id.tv_goodnum);
                            textView.setText("" + item.getNum_love());

                            // Without an id no request is sent, but the local change stays.
                            if (item.getId() != null) {
                                presenter.loveComic(Tools.getDeviceId(getActivity()), item.getId() + "");
                            }
                        }

                    }
                    break;
                    case R.id.tv_uploadtime: {
                        if (!Tools.isFastClick()) {
                            if (item != null && item.getId() != null) {
                                HashMap map = new HashMap();
                                map.put("book_name", item.getPic());
                                PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
                                ComicDetaiActivity.startWithTitle(getActivity(), "" + item.getId(), item.getTitle());
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Pull-down maps to refresh, which asks for page 1, and pull-up maps to loadMore, which asks
     * for pageIndex.
     */
    private void setupRefresh() {

        mPtrFrameLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                refresh();
            }
        });

        mPtrFrameLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    public GengXinChannelFragment() {
    }

    /**
     * Puts channel id "1" and position TAB_NEW into the arguments; initViewsAndListener reads
     * "newsid" back.
     */
    public static GengXinChannelFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("newsid", "1");
        args.putInt("position", TAB_NEW);
        GengXinChannelFragment fragment = new GengXinChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the no-argument version, but with the caller's channel id and no position argument.
     */
    public static GengXinChannelFragment newInstance(String newsid) {
        Bundle args = new Bundle();
        args.putString("newsid", newsid);
        GengXinChannelFragment fragment = new GengXinChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initDagger() {
        fragmentComponent.inject(this);
    }

    /**
     * Returns without loading when no arguments are set or the fragment is not visible. Otherwise
     * it refreshes the no-network overlay, asks for page 1 with type "default" (which the
     * presenter routes to showBookList) and starts an ad request.
     */
    @Override
    public void initData() {
        if (getArguments() == null) return;
        if (visible) {
            checkNetwork();
            presenter.loadBookList(Tools.getDeviceId(getActivity()), newsId, "default", 1);
            loadAd();
        }
    }


    @Override
    public void initViewsAndListener() {
        // getArguments() must be non-null here, because the channel id is read without a check.
        newsId = getArguments().getString("newsid");
        initialized = true;
        tvLoading.setText(getString(R.string.app_noupdate_coupons));
        bookList = new ArrayList<>();
        adEntities = new LinkedList<>();

        adapter = new GengXinRvAdapter(bookList, getActivity());
        // The adapter reads the shared ad queue and calls onAdListHandled to request another ad;
        // loadAd ignores that call while a request is pending.
        adapter.setAdCallback(new GengXinRvAdapter.AdListCallback() {

            @Override
            public LinkedList<AdListEntity> getAdList() {
                return adEntities;
            }

            @Override
            public void onAdListHandled() {
                loadAd();
            }
        });
        mRecyclerView.addItemDecoration(new SpacesItemUpdateDecoration(Tools.dip2px(getActivity(), 12)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getLayoutManager().scrollToPosition(0);
        setupRefresh();
        setupItemClicks();
    }

    @Override
    public void onDestroyView() {
        // Releases the queued ads before the superclass handles view teardown.
        releaseAds();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next loadAd start a request even if the pending one never
        // reports back.
        adLoading = false;
        // Unbinding sets the views to null, hence the check. Closing both indicators keeps a
        // spinner from staying on screen.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    /**
     * Only toggles the overlay; initData loads either way.
     */
    void checkNetwork() {
        if (!Tools.isConnected(getActivity())) {
            rlRootNonet.setVisibility(View.VISIBLE);
        } else {
            rlRootNonet.setVisibility(View.GONE);
        }

    }

    /**
     * The retry button reruns initData, so it still does nothing while the fragment is not
     * visible.
     */
    @OnClick(R.id.iv_neterror_ag)
    public void onViewClicked() {
        initData();
    }

    /**
     * The presenter calls this when a list request fails; it closes both pull indicators so
     * neither keeps spinning.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    // 上拉加载下一页
    public void loadMore() {
        // When not visible, no request is sent and only the indicator opened by the gesture is
        // closed.
        if (visible) {
            presenter.loadBookList(Tools.getDeviceId(getActivity()), newsId, "up", pageIndex);
        } else {
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.finishLoadMore();
            }
        }
    }

    // 下拉刷新，重新请求第一页
    public void refresh() {
        if (visible) {
            // Type "down" makes the presenter replace the list through showBookList.
            presenter.loadBookList(Tools.getDeviceId(getActivity()), newsId, "down", 1);
        } else {
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.finishRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        if (!initialized) return;
    }

    @Override
    public void showBookList(List<BookListModel> list) {
        // Set even for an empty result, so the next pull-up asks for page 2.
        pageIndex = 2;
        mPtrFrameLayout.finishRefresh();
        // A null or empty first page shows the no-content view and leaves the old rows in the
        // adapter.
        if (list == null || list.size() == 0) {
            rlRootNocontent.setVisibility(View.VISIBLE);
        } else {
            // Swaps in the presenter's list, which already holds the ad placeholder rows.
            adapter.setNewData(list);
            rlRootNocontent.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendBookList(List<BookListModel> list) {
        mPtrFrameLayout.finishLoadMore();
        // An empty page leaves pageIndex as it is, so the next pull-up requests the same page
        // again.
        if (list == null || list.size() == 0) {

        } else {
            pageIndex += 1;
            adapter.addData(list);
        }
    }

    @Override
    public void showCouponReward(Object data) {
    }

    public static final int TAB_ALL = 0;
    public static final int TAB_HOT = 1;
    public static final int TAB_NEW = 2;

    private void onBookChanged(BookListModel book) {

    }

    @Override
    public void updateBook(BookListModel book) {
    }

    /**
     * Receives the loader's callbacks. Only a load or an error clears adLoading, and only the
     * first ad info of a batch is used.
     */
    private class NativeAdListener extends TAdAllianceListener {

        @Override
        public void onAllianceError(TAdErrorCode error) {
            adLoading = false;
            logAdEvent(5);
        }

        @Override
        public void onAllianceLoad(List<TAdNativeInfo> nativeAdInfoList) {
            adLoading = false;
            logAdEvent(1);
            if (nativeAdInfoList != null && nativeAdInfoList.size() > 0) {
                addNativeAd(nativeAdInfoList.get(0));
            }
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
        public void onMediaDownloaded(List<TAdNativeInfo> nativeAdInfoList) {
            if (nativeAdInfoList != null && nativeAdInfoList.size() > 0) {
                addNativeAd(nativeAdInfoList.get(0));
            }
        }


        @Override
        public void onMediaDownloadFailed(TAdErrorCode errorResult) {
        }
    }

    /**
     * The parameter shadows the field: nativeAd here is the ad info, and this.nativeAd is the
     * loader. Any exception is swallowed, so a failed bind just drops the ad.
     */
    private void addNativeAd(TAdNativeInfo nativeAd) {
        try {
            // A missing or finishing activity can't host the view, so the info is released and an
            // error event (code 5) is logged.
            if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
                nativeAd.release();
                logAdEvent(5);
                return;
            }
            final com.zero.mediation.ad.view.TAdNativeView taAdView = new com.zero.mediation.ad.view.TAdNativeView(getContext());
            final View adView = LayoutInflater.from(getContext()).inflate(R.layout.native_ad, null, false);
            // Valid material is bound into the inflated native_ad layout by view id. Otherwise the
            // loader downloads the media and onMediaDownloaded calls back here.
            if (nativeAd.isMaterielValid()) {
                taAdView.bindAd(nativeAd, new ViewBinder.Builder(adView)
                        .mediaId(R.id.coverview)
                        .titleId(R.id.native_ad_title)
                        .iconId(R.id.native_ad_icon)
                        .bodyId(R.id.native_ad_body)
                        .callToActionId(R.id.call_to_action)
                        .build());

                // The entry pairs the bound view with the info so both can be freed together. The
                // queue keeps at most two entries: with [A, B], a new C evicts A, releasing its ad
                // and destroying its view, which gives [B, C]. If adEntities is null the entry is
                // dropped.
                AdListEntity adListEntity = new AdListEntity();
                adListEntity.setAdView(taAdView);
                adListEntity.setNativeAd(nativeAd);
                // 广告只保留最近的2个
                if (adEntities != null && adEntities.size() == 0) {
                    adEntities.addLast(adListEntity);
                } else if (adEntities != null && adEntities.size() >= 2) {
                    // 先回收本次多余的广告
                    AdListEntity toBeClear = adEntities.removeFirst();
                    toBeClear.getNativeAd().release();
                    toBeClear.getAdView().destroyAdView();
                    // 然后保存最新的
                    adEntities.addLast(adListEntity);
                } else if (adEntities != null && adEntities.size() == 1) {
                    adEntities.addLast(adListEntity);
                }
            } else if (this.nativeAd != null) {
                this.nativeAd.downloadMedia(nativeAd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills R.string.news_toast with the reset count when showResetCount is true, and uses a fixed
     * message otherwise. It then fades the banner in over 1000 ms and, once that stops, fades it
     * out over 1000 ms.
     */
    private void showToast(int resetCount, boolean showResetCount) {
        if (showResetCount) {
            mTvToast.setText(String.format(getResources().getString(R.string.news_toast), "" + resetCount));
        } else {
            mTvToast.setText(getString(R.string.app_reduce_such));
        }
        mRlTopToast.setVisibility(View.VISIBLE);
        com.github.florent37.viewanimator.ViewAnimator.animate(mRlTopToast).fadeIn().duration(1000).start()
                .onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        com.github.florent37.viewanimator.ViewAnimator.animate(mRlTopToast).fadeOut().duration(1000).start();
                    }
                });
    }

    /**
     * Maps codes to events: 1 is loaded, 2 clicked, 4 shown and 5 error, and any other code logs
     * nothing. Each event carries the user id and the device id, and exceptions are swallowed so a
     * failure here doesn't reach the caller.
     */
    private void logAdEvent(int code) {
        try {
            Bundle params = new Bundle();
            params.putString(AnalyticsKeys.KEY_USER_ID, Tools.getUidorNull());
            params.putString(AnalyticsKeys.KEY_DEVICE_ID, Tools.getDeviceId(getActivity()));
            if (code == 1) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.EVENT_AD_LOADED, params);
            } else if (code == 2) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.EVENT_AD_CLICKED, params);
            } else if (code == 4) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.EVENT_AD_SHOWN, params);
            } else if (code == 5) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.EVENT_AD_ERROR, params);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showMessage(String message) {

    }
}
