/*
 * Shows one channel's ranked book list, read from the newsid argument, in a one-column
 * RecyclerView with pull-to-refresh and load-more, and feeds native ads to the list through a
 * shared queue. initViewsAndListener must run first, since it sets newsId, the adapter, the ad
 * queue and the refresh listeners. Loads happen only while userVisible is true. initData, refresh
 * and load-more call the presenter with the modes "default", "down" and "up", and the page counter
 * moves as results arrive. Ad events go to Firebase Analytics, and the queued ads are released
 * when the view is destroyed.
 */
package com.solsabex.freemanga.mvp.rank.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.BookRankRvAdapter;
import com.solsabex.freemanga.adapter.GengXinRvAdapter;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.AdListEntity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.utils.PageTracker;
import com.solsabex.freemanga.widget.AnalyticsKeys;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemNormalDecoration;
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

import mediation.bus.CommentService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RankChannelFragment extends BaseFragment<RankChannelPresenter> implements RankChannelContract.View2 {

    private static final String TAG = "RankChannelFragment";

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;

    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;

    @BindView(R.id.tv_toast)
    TextView mTvToast;

    /**
     * Next page number for load-more. showBookList sets it to 2 and each non-empty appended batch
     * adds one: the first load gives 2, load-more requests 2, and a non-empty result makes it 3.
     * An empty batch leaves it unchanged, so the same page is requested again.
     */
    private int page = 1;
    private int defaultPage = 1;
    /**
     * Set from setUserVisibleHint; it gates every book and ad request started from initData,
     * refreshList and loadMore.
     */
    private boolean userVisible = false;
    private boolean viewReady = false;

    private List<BookListModel> bookList;

    private BookRankRvAdapter adapter;

    @Inject
    CommentService mRxBus;
    private TNativeAd nativeAd;
    /**
     * True while an ad request is pending so loadNativeAd ignores further calls; cleared when that
     * request loads or fails.
     */
    private boolean adLoading = false;

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private String newsId;
    /**
     * Ad queue shared with the adapter through its ad callback; showNativeAd caps it at two
     * entries when adding.
     */
    private LinkedList<AdListEntity> adEntries;

    /**
     * Destroys the current TNativeAd, then releases each queued ad and its view; entries without a
     * native ad are skipped.
     */
    private void releaseAds() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }

        if (adEntries != null && adEntries.size() > 0) {
            for (AdListEntity entity : adEntries) {
                if (entity != null && entity.getNativeAd() != null) {
                    entity.getNativeAd().release();
                    entity.getAdView().destroyAdView();
                }
            }
        }
    }

    /**
     * Receives the results of a loadNativeAd request. Load and error clear adLoading, and load,
     * click, show and error are logged under codes 1, 2, 4 and 5.
     */
    private class AllianceAdListener extends TAdAllianceListener {

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            adLoading = false;
            logAdEvent(5);
        }

        @Override
        public void onAllianceLoad(List<TAdNativeInfo> nativeInfoList) {
            adLoading = false;
            logAdEvent(1);
            // Only the first returned ad is used; a null or empty list adds nothing.
            if (nativeInfoList != null && nativeInfoList.size() > 0) {
                showNativeAd(nativeInfoList.get(0));

            }
        }

        @Override
        public void onClosed() {
        }


        @Override
        public void onClicked() {
            logAdEvent(2);
        }

        @Override
        public void onMediaDownloaded(List<TAdNativeInfo> nativeInfoList) {
            // Arrives after showNativeAd asked for the media of an ad whose material was not
            // valid; the first ad goes back to showNativeAd, which checks its material again.
            if (nativeInfoList != null && nativeInfoList.size() > 0) {
                showNativeAd(nativeInfoList.get(0));
            }
        }

        @Override
        public void onMediaDownloadFailed(TAdErrorCode errorCode) {

        }

        @Override
        public void onShow() {
            logAdEvent(4);
        }
    }

    /**
     * Only one ad request runs at a time; each started request puts a new TNativeAd in the
     * nativeAd field.
     */
    private void loadNativeAd() {
        if (adLoading) {
            return;
        }

        adLoading = true;
        nativeAd = new TNativeAd(getContext(), "YOUR_NATIVE_AD_SLOT_ID");
        TAdRequestBody requestBody = new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new AllianceAdListener())
                .build();

        nativeAd.setRequestBody(requestBody);
        nativeAd.loadAd();
    }

    /**
     * Pull-down maps to refreshList and pull-up to loadMore; both only end the animation when the
     * page is not visible.
     */
    private void setupRefresh() {
        // 设置下拉刷新监听
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

    }


    /**
     * Builds a fragment fixed to channel id "1", and also stores a position of 2 in its arguments.
     */
    public static RankChannelFragment newDefaultInstance() {
        Bundle bundle = new Bundle();
        bundle.putString("newsid", "1");
        bundle.putInt("position", 2);
        RankChannelFragment baseListFragment = new RankChannelFragment();
        baseListFragment.setArguments(bundle);
        return baseListFragment;
    }


    /**
     * Only newsid is stored; initViewsAndListener reads it back into newsId.
     */
    public static RankChannelFragment newInstance( String newsid) {
        Bundle args = new Bundle();
        args.putString("newsid", newsid);
        RankChannelFragment fragment = new RankChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showNativeAd(TAdNativeInfo ad) {
        // Any exception while building or queuing the ad is swallowed, so it does not propagate
        // into the ad callbacks.
        try {
            // Without a live activity the ad is released and logged as an error (code 5) instead
            // of being shown.
            if ((getActivity() != null) && (getActivity() != null && !getActivity().isFinishing())) {
                com.zero.mediation.ad.view.TAdNativeView nativeView = new com.zero.mediation.ad.view.TAdNativeView(getContext());
                View inflater = LayoutInflater.from(getContext()).inflate(R.layout.native_ad_rank, null, false);
                // An ad whose material is not valid is not bound. Its media is downloaded instead,
                // and onMediaDownloaded tries the show again.
                if (ad.isMaterielValid()) {
                    // Binds the ad into the native_ad_rank layout, mapping media, title and body
                    // to coverview, tv_title and tv_desc.
                    nativeView.bindAd(ad, new ViewBinder.Builder(inflater)
                            .mediaId(R.id.coverview)
                            .titleId(R.id.tv_title)
                            .bodyId(R.id.tv_desc)
                            .build());
                    AdListEntity entity = new AdListEntity();

                    entity.setAdView(nativeView);

                    entity.setNativeAd(ad);
                    // 最多缓存两条广告，满了则释放最早的一条
                    if (adEntries != null && adEntries.size() == 0) {
                        adEntries.addLast(entity);
                    } else if (adEntries != null && adEntries.size() >= 2) {
                        AdListEntity first = adEntries.removeFirst();
                        first.getNativeAd().release();
                        first.getAdView().destroyAdView();
                        adEntries.addLast(entity);
                    } else if (adEntries != null && adEntries.size() == 1) {
                        adEntries.addLast(entity);
                    }

                } else {
                    if (nativeAd != null) {
                        nativeAd.downloadMedia(ad);
                    }
                }
            } else {
                ad.release();
                logAdEvent(5);
            }
        } catch (Exception e) {
        }
    }

    /**
     * When b is true the text is the size as a number, e.g. "12"; otherwise it is the
     * app_reduce_such string. The banner fades in over one second and, once that animation stops,
     * fades out over another second.
     */
    private void showTopToast(int size, boolean b) {

        if (b) {
            mTvToast.setText(size+"");
        } else {
            mTvToast.setText(getString(R.string.app_reduce_such));
        }
        mRlTopToast.setVisibility(View.VISIBLE);

        ViewAnimator.animate(mRlTopToast)
                .fadeIn()
                .duration(1000L)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator.animate(mRlTopToast)
                                .fadeOut()
                                .duration(1000L)
                                .start();

                    }
                });
    }

    /**
     * Maps codes to events: 1 is load, 2 is click, 4 is show and 5 is error; any other code logs
     * nothing. Each event carries the uid and the device id, and exceptions are swallowed so a
     * logging problem stays inside this method.
     */
    private void logAdEvent(int code) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.UID_KEY, Tools.getUidorNull());
            bundle.putString(AnalyticsKeys.DEVICE_ID_KEY, Tools.getDeviceId(getActivity()));

            if (code ==1) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.AD_LOAD_EVENT,bundle);
            }
            else if (code == 2) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.AD_CLICK_EVENT, bundle);
            }
            else if (code ==4) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.AD_SHOW_EVENT, bundle);
            }
            else if (code == 5) {
                FirebaseAnalytics.getInstance(getActivity()).logEvent(AnalyticsKeys.AD_ERROR_EVENT, bundle);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Requests the stored page in "up" mode; page only moves when results arrive through
     * showRefreshedBookList.
     */
    public void loadMore() {
        if (userVisible) {
            presenter.loadBookList(newsId, "up", page);


        } else {
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.finishLoadMore();
            }
        }
    }

    /**
     * Refresh always requests page 1 in "down" mode and also starts an ad load, which adLoading
     * may turn into a no-op.
     */
    public void refreshList() {
        if (userVisible) {
            presenter.loadBookList(newsId, "down", 1);

            loadNativeAd();
        } else {
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.finishRefresh();
            }
        }



    }


    /**
     * Ends both the refresh and the load-more animation, so no spinner is left running after this
     * call.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }


    @Override
    public void showBookList(List<BookListModel> bookListModels) {
        // Page resets to 2 even when the list is empty, because page 1 has been requested; an
        // empty result keeps the previous items on screen.
        page = 2;
        mPtrFrameLayout.finishRefresh();
        if (bookListModels == null || bookListModels.size() == 0) {
            return;
        } else {
            adapter.setNewData(bookListModels);
        }
    }


    @Override
    public void showBookItem(BookListModel bookListModel) {

    }

    @Override
    public void showRefreshedBookList(List<BookListModel> bookListModels) {
        // Load-more is finished before the empty check so the footer stops even when nothing new
        // came back.
        mPtrFrameLayout.finishLoadMore();
        if (bookListModels == null || bookListModels.size() == 0) {
            return;
        } else {
            page++;
            adapter.addData(bookListModels);
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showMessage(Object error) {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initDagger() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        } else {
            // The first load uses mode "default" and page 1, and runs only if the page is already
            // visible when data is initialised.
            if (userVisible)  {
                presenter.loadBookList(newsId, "default",  1);

                loadNativeAd();
            }
        }
    }


    @Override
    public void initViewsAndListener() {
        // Reads the channel id; getArguments() must be non-null here, and both newInstance and
        // newDefaultInstance set arguments.
        newsId = getArguments().getString("newsid");
        viewReady = true;
        adEntries = new LinkedList<>();
        bookList = new ArrayList<>();
        // The adapter starts from an empty list, which setNewData later replaces and addData later
        // extends.
        adapter = new BookRankRvAdapter(bookList,getActivity());
        mRecyclerView.addItemDecoration(new SpacesItemNormalDecoration(10));
        // A GridLayoutManager with one span lays the items out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        setupRefresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                BookListModel item = (BookListModel) adapter.getItem(position);
                int id = view.getId();

                // Tapping the image, the row root or the title logs an event whose book_name entry
                // holds the item's getPic() value, then opens the detail screen with the item's id
                // and title.
                if (id == R.id.iv_image ||id == R.id.ll_root || id == R.id.tv_title) {
                    HashMap<String,String> map  =new HashMap<>();
                    map.put("book_name",item.getPic());
                    PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(),map);
                    ComicDetaiActivity.startWithTitle(getActivity(),item.getId()+"",item.getTitle());
                }

            }
        });

        // The adapter reads the same adEntries queue that this fragment fills, and after handling
        // it calls onAdListHandled to request the next ad.
        adapter.setAdCallback(new GengXinRvAdapter.AdListCallback() {
            @Override
            public LinkedList<AdListEntity> getAdList() {
                return adEntries;
            }

            @Override
            public void onAdListHandled() {
                loadNativeAd();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Ads and their views are released while the view still exists, before the base class
        // tears it down.
        releaseAds();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops any running refresh or load-more animation.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only records visibility; no load is started here, even when the page becomes visible.
        userVisible = isVisibleToUser;
        if (!viewReady) {
            return;
        }
    }
}
