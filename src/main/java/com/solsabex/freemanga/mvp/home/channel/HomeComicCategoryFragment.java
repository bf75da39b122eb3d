/*
 * Shows a three-column grid of books under a header grid of category channels, with
 * pull-to-refresh and load-more handled through CategoryPresenter. A refresh reloads the
 * categories, and load-more asks for the books at the current pageIndex with direction "up". The
 * presenter calls back into showCategories, showBooks and showMoreBooks. showBooks replaces the
 * list and resets pageIndex, while showMoreBooks appends and advances it. Requests are sent only
 * while isUserVisible is true; otherwise the refresh indicators are simply stopped.
 * initViewsAndListener builds bookAdapter before setting up the header that depends on it.
 */
package com.solsabex.freemanga.mvp.home.channel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.CategoryAdapter;
import com.solsabex.freemanga.adapter.CategoryRvAdapter;
import com.solsabex.freemanga.adapter.base.BaseRecyclerAdapter;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.CategroyChannelModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.category.CategoryContract;
import com.solsabex.freemanga.mvp.category.CategoryPresenter;
import com.solsabex.freemanga.utils.PageTracker;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemBottomMarginDecoration;
import com.solritec.common.client.widget.SpacesItemThreeDecoration;
import com.solritec.common.client.widget.custom.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import mediation.bus.CommentService;

public class HomeComicCategoryFragment extends BaseFragment<CategoryPresenter> implements CategoryContract.View2 {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.tv_toast)
    TextView tvToast;
    @BindView(R.id.rl_top_toast)
    RelativeLayout rlTopToast;
    @BindView(R.id.iv_netloading)
    ImageView ivNetloading;
    @BindView(R.id.tv_loadnet)
    TextView tvLoadnet;
    @BindView(R.id.iv_neterror_ag)
    Button ivNeterrorAg;
    @BindView(R.id.rl_netloading)
    RelativeLayout rlNetloading;
    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;
    Unbinder unbinder3;

    private CategoryRvAdapter bookAdapter;
    private ArrayList<BookListModel> bookList;
    /**
     * The page that the next load-more asks for. It starts at 2 and goes back to 2 after every
     * full list, so the first load-more after a reload requests page 2, and the next one requests
     * page 3 once a non-empty page has arrived.
     */
    private int pageIndex = 2;
    private View headerView;
    RecyclerView categoryRecyclerView;

    /**
     * False until setUserVisibleHint reports the fragment visible. Until then, initData, refresh
     * and load-more send no requests.
     */
    private boolean isUserVisible;

    private CategoryAdapter categoryAdapter;
    @Inject
    CommentService mRxBus;


    public static HomeComicCategoryFragment newInstance() {

        Bundle args = new Bundle();

        HomeComicCategoryFragment fragment = new HomeComicCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showMessage(String msg) {

    }

    @SuppressLint("StringFormatInvalid")
    private void showToast(int num, boolean isPage) {
        // When isPage is true the number itself is shown, for example 5 becomes "5". Otherwise a
        // fixed string resource is shown.
        if (isPage)
            tvToast.setText("" + num);
        else
            tvToast.setText(getString(R.string.app_reduce_such));
        rlTopToast.setVisibility(View.VISIBLE);
        // The fade-out is chained to the end of the fade-in, so the toast takes about two seconds
        // in total: 1000 ms in and 1000 ms out.
        ViewAnimator.animate(rlTopToast).fadeIn().duration(1000).start().onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                ViewAnimator.animate(rlTopToast).fadeOut().duration(1000).start();
            }
        });
    }

    @Override
    public void initToolbar() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_other;
    }

    private void setupCategoryHeader() {
        headerView = View.inflate(getActivity(), R.layout.categroy_headerview, null);
        categoryRecyclerView = headerView.findViewById(R.id.rv_select);
        categoryAdapter = new CategoryAdapter(getActivity(), R.layout.item_categroy_select);
        // Five columns with scrolling turned off, so the channel grid lays out in full inside the
        // scrolling book list.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(getActivity(), 5);
        manager.setScrollEnabled(false);
        categoryRecyclerView.addItemDecoration(new SpacesItemBottomMarginDecoration(10));
        categoryRecyclerView.setLayoutManager(manager);
        categoryRecyclerView.setAdapter(categoryAdapter);
        // Adds the header only if none exists yet, so a repeated call does not stack a second
        // header.
        if (bookAdapter.getHeaderLayoutCount() < 1) bookAdapter.addHeaderView(headerView);
        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Ignores positions outside the adapter's range before reading the item.
                if (null != categoryAdapter && categoryAdapter.getItemCount() > position && position >= 0) {
                    CategroyChannelModel categroyChannelModel = categoryAdapter.getItem(position);
                    // Channels with an empty title are ignored. Otherwise an event is logged with
                    // an empty parameter map, and the selection is passed to the presenter.
                    if (!Tools.isEmptyString(categroyChannelModel.getTitle())) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), hashMap);
                        presenter.onChannelSelected(categroyChannelModel);
                    }
                }
            }
        });
    }

    private void setupRefreshListeners() {
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    /**
     * 底部加载更多
     */
    public void loadMoreData() {
        // When the fragment is hidden, only the load-more indicator is stopped, so it does not
        // spin with no request behind it.
        if (isUserVisible) {
            presenter.loadBooks(presenter.getFilterMap(), "up", pageIndex);
        } else {
            if (mPtrFrameLayout != null)
                mPtrFrameLayout.finishLoadMore();
        }
    }

    /**
     * 下拉刷新
     */
    public void refreshData() {
        if (isUserVisible) {
            // A refresh reloads the channel list, not the books directly.
            presenter.loadCategories();
        } else {
            if (mPtrFrameLayout != null)
                mPtrFrameLayout.finishRefresh();
        }
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Null-checked because this can run after the views have been unbound. Both indicators are
        // stopped, since a failure can end either kind of load.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    @Override
    public void showSelectedFilters(Map<String, Integer> selectedFilter) {
        categoryAdapter.setSelectedFilter(selectedFilter);
    }


    @Override
    public void showCategories(List<CategroyChannelModel> data, Map<String, Integer> selectedFilter) {
        // The selection is set before the data and the notify call, so the redraw shows both
        // together.
        categoryAdapter.setSelectedFilter(selectedFilter);
        categoryAdapter.setData(data);
        categoryAdapter.notifyDataSetChanged();
    }


    @Override
    public void showBooks(List<BookListModel> books) {
        // Reset even when books is null, and the refresh indicator is stopped before the null
        // return so it never keeps spinning.
        pageIndex = 2;
        mPtrFrameLayout.finishRefresh();
        if (books == null)
            return;
        // An empty list shows a toast and still replaces the grid with the empty list.
        if (books.size() == 0) {
            showToast(getString(R.string.app_no_such));
        }
        bookAdapter.setNewData(books);
    }

    @Override
    public void showMoreBooks(List<BookListModel> books) {
        // The load-more indicator is always stopped. A null or empty page leaves pageIndex
        // unchanged, so the next load-more asks for the same page again.
        mPtrFrameLayout.finishLoadMore();
        if (books == null || books.size() == 0)
            return;
        pageIndex++;
        bookAdapter.addData(books);
    }


    @Override
    public void initDagger() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        // newInstance always sets an arguments Bundle, so this early return applies only to
        // instances created some other way.
        if (getArguments() == null)
            return;
        updateNoNetworkView();
        // When offline, a warning toast is shown and nothing is loaded. The no-network overlay was
        // already updated just above.
        if (!Tools.isConnected(getActivity())) {
            showToast(getString(R.string.warning_neterror));
        } else {
            if (isUserVisible) {
                presenter.loadCategories();
            }
        }
    }

    @Override
    public void initViewsAndListener() {
        // This empty list backs bookAdapter until setNewData or addData changes its contents.
        bookList = new ArrayList<>();
        bookAdapter = new CategoryRvAdapter(bookList, getActivity());
        // The 12 dp item spacing is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpacesItemThreeDecoration(Tools.dip2px(getActivity(), 12.0F)));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(bookAdapter);
        mRecyclerView.getLayoutManager().scrollToPosition(0);
        setupRefreshListeners();

        bookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early for an empty adapter, and for an item that is null or has a null
                // id, before opening the detail screen.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0)
                    return;
                BookListModel bookListModel = (BookListModel) adapter.getItem(position);
                if (bookListModel == null || bookListModel.getId() == null)
                    return;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("book_name", bookListModel.getPic());
                PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), hashMap);
                // The numeric id is passed as a string together with the book title.
                ComicDetaiActivity.startWithTitle(getActivity(),
                        "" + bookListModel.getId(), bookListModel.getTitle());
            }
        });
        // Must come after bookAdapter is created, because the header setup checks and adds to that
        // adapter.
        setupCategoryHeader();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both indicators when the fragment leaves the foreground. The views may already be
        // gone, hence the null check.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    @OnClick(R.id.iv_neterror_ag)
    public void onViewClicked() {
        // The retry button repeats the whole initial load, including the network check.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only updates the flag. Later refresh, load-more and initData calls read it.
        isUserVisible = isVisibleToUser;
    }

    void updateNoNetworkView() {
        // The no-network overlay covers the content whenever the device reports no connection, and
        // is removed otherwise.
        if (!Tools.isConnected(getActivity()))
            rlRootNonet.setVisibility(View.VISIBLE);
        else
            rlRootNonet.setVisibility(View.GONE);

    }


}
