/*
 * Fragment that lists comics set to auto-unlock in a single column, with pull-to-refresh and
 * load-more. Refresh asks the presenter for page 1 with "down", and load-more asks for pageNum
 * with "up". Both send a request only while the fragment is marked visible. The presenter answers
 * through showAutoComicList, which replaces the list and sets pageNum to 2, or through
 * showRecommendList, which appends and advances pageNum. Item clicks open the comic or cancel its
 * auto-buy, and showResult reloads the first page through initData.
 */
package com.solsabex.freemanga.mvp.settting.channel;

import android.os.Bundle;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.AutoUnlockListAdapter;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.AutoComicListEntity;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.AutoComicListContract;
import com.solsabex.freemanga.mvp.bookchapter.UnlockChapterPresenter;
import com.solritec.common.client.widget.SpacesItemNormalDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AutoUnlockChannelFragment extends BaseFragment<UnlockChapterPresenter> implements AutoComicListContract.View2 {
    private static final String TAG = "AboutTaFragment";
    /**
     * These are position codes for the arguments bundle; newInstance stores TYPE_THIRD.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    private String newsId;
    @Inject
    CommentService mRxBus;
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private AutoUnlockListAdapter adapter;
    private List<AutoComicListEntity> comicList;
    /**
     * This is the next page to request on load-more. It is reset to 2 when a full list arrives and
     * incremented once per non-empty appended page.
     */
    private int pageNum = 1;
    private int startPage = 1; // 开始加载页
    /**
     * This is set from setUserVisibleHint; while it is false, refresh and load-more send no
     * request.
     */
    private boolean visibleToUser = false; // 用户是否可见
    private boolean dataInitialized = false; // 视图是否已初始化
    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast; //Toast入口
    @BindView(R.id.tv_toast)
    TextView mTvToast; //Toast

    /**
     * The arguments carry news id "1" and position TYPE_THIRD; initData loads nothing unless
     * arguments are present.
     */
    public static AutoUnlockChannelFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putString("newsid", "1");
        bundle.putInt("position", TYPE_THIRD);
        AutoUnlockChannelFragment mConsultFragment = new AutoUnlockChannelFragment();
        mConsultFragment.setArguments(bundle);
        return mConsultFragment;
    }

    /**
     * Only the given news id is stored here, not a position.
     */
    public static AutoUnlockChannelFragment newInstanceWithNewsId(String newsId) {
        Bundle bundle = new Bundle();
        bundle.putString("newsid", newsId);
        AutoUnlockChannelFragment mConsultFragment = new AutoUnlockChannelFragment();
        mConsultFragment.setArguments(bundle);
        return mConsultFragment;
    }


    /**
     * With showLoad, the toast shows destPosition as text, so 5 becomes "5"; otherwise it shows a
     * fixed string resource. The toast fades in over one second and then fades out over another,
     * and its visibility stays VISIBLE.
     */
    private void showToast(int destPosition, boolean showLoad) {
        if (showLoad) {
            mTvToast.setText("" + destPosition);
        } else {
            mTvToast.setText(getString(R.string.app_reduce_such));
        }
        mRlTopToast.setVisibility(View.VISIBLE);
        ViewAnimator.animate(mRlTopToast)
                .fadeIn()
                .duration(1000)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator.animate(mRlTopToast).fadeOut().duration(1000).start();
                    }
                });
    }

    /**
     * This stops only the load-more indicator; loadMoreData calls it when it skips a request.
     */
    private void finishRefresh() {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
        }
    }

    /**
     * This stops only the refresh indicator; refreshData calls it when it skips a request.
     */
    private void finishLoadMore() {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishRefresh();
        }
    }

    /**
     * This must run after view binding, because mPtrFrameLayout is used without a null check.
     */
    private void initRefreshListeners() {
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() { // 加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    public void loadMoreData() {
        if (visibleToUser) {
            // The page is sent as a string, so a pageNum of 3 becomes "3".
            presenter.loadRecommendComics(pageNum + "", "up");
        } else {
            finishRefresh();
        }
    }

    public void refreshData() {
        if (visibleToUser) {
            // A refresh always restarts from page 1.
            presenter.loadRecommendComics("1", "down");
        } else {
            finishLoadMore();
        }
    }


    /**
     * Closing the dialog also stops both indicators, so no spinner keeps running after it.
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
    public void showUserInfo(UserInfoEntity userInfoEntity) {

    }

    /**
     * Any result reloads the first page through initData, so the list reflects the change.
     */
    @Override
    public void showResult(Object result) {
        initData();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAutoComicList(List<AutoComicListEntity> comicList) {
        // A full list means page 1 is loaded, so the next load-more asks for page 2.
        pageNum = 2;
        mPtrFrameLayout.finishRefresh();
        // A null list keeps the current items on screen.
        if (comicList != null) {
            adapter.setNewData(comicList);
        }
    }

    @Override
    public void showRecommendList(List<AutoComicListEntity> comicList) {
        mPtrFrameLayout.finishLoadMore();
        // An empty or null page neither advances pageNum nor changes the list, so the next
        // load-more asks for the same page again.
        if (comicList != null && comicList.size() != 0) {
            pageNum++;
            adapter.addData(comicList);
        }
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

    @Override
    public void initData() {
        if (getArguments() == null) return;
        // The initial load asks for page 1 with mode "default" rather than "down".
        presenter.loadRecommendComics("1", "default");
    }

    @Override
    public void initViewsAndListener() {
        // Arguments must be non-null here; both factory methods set them.
        newsId = getArguments().getString("newsid");
        dataInitialized = true;

        // The adapter starts with this empty list, and later results replace or extend its data
        // through the adapter.
        comicList = new ArrayList<>();
        adapter = new AutoUnlockListAdapter(comicList, getActivity());
        mRecyclerView.addItemDecoration(new SpacesItemNormalDecoration(10));
        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        initRefreshListeners();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the fragment's own adapter field, using the clicked
                // position.
                AutoComicListEntity item = (AutoComicListEntity) AutoUnlockChannelFragment.this.adapter.getItem(position);
                switch (view.getId()) {
                    // Both rl_read and the cancel button cancel auto-buy for the item, passing its
                    // id as a string.
                    case R.id.rl_read:
                    case R.id.btn_cancel_unlock://取消订阅
                        presenter.cancelAutoBuy("" + item.getId(), getActivity());
                        break;
                    case R.id.iv_image:
                        // Tapping the cover opens the comic's detail page by its id.
                        ComicDetaiActivity.startWithId(getActivity(), "" + item.getId());
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both indicators are stopped, so none is left running while the fragment is paused.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is cached so that refreshData and loadMoreData can decide whether to send a
        // request.
        visibleToUser = isVisibleToUser;
        if (!dataInitialized) {

        }
    }
}
