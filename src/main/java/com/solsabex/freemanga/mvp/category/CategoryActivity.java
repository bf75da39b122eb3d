/*
 * Category browsing screen: a header grid of filter channels sits above a three-column grid of
 * books. Startup asks the presenter for the channels, and the presenter then loads the first book
 * page itself. Tapping a channel hands it to the presenter, which updates its filter map and
 * reloads page 1. Pull-to-refresh reloads the channels, and with them the books. Load-more
 * requests the stored page with direction "up". The presenter answers through the View2 callbacks,
 * which update both adapters and end the refresh layout's animations.
 */
package com.solsabex.freemanga.mvp.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.CategoryAdapter;
import com.solsabex.freemanga.adapter.CategoryRvAdapter;
import com.solsabex.freemanga.adapter.base.BaseRecyclerAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.CategroyChannelModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.PageTracker;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemBottomMarginDecoration;
import com.solritec.common.client.widget.SpacesItemThreeDecoration;
import com.solritec.common.client.widget.custom.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CategoryActivity extends BaseActivity<CategoryPresenter> implements CategoryContract.View2 {


    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;


    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;

    @BindView(R.id.tv_toast)
    TextView mTvToast;



    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout; // 下拉刷新


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.delete_photo)
    TextView deletePhoto;
    @BindView(R.id.edit_user)
    TextView editUser;

    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.right_title_image)
    ImageView rightTitleImage;


    /**
     * The header grid is found inside the inflated header layout rather than bound by ButterKnife,
     * so it is only set once initHeaderView has run.
     */
    RecyclerView headerRecyclerView;
    CategoryAdapter categoryAdapter;

    /**
     * Next page to request on load-more. It starts at 2 because the first list comes from page-1
     * requests. showBooks resets it to 2, and it advances only after a non-empty extra page.
     */
    private int page = 2;
    private View headerView;
    private List<BookListModel> bookList;
    private CategoryRvAdapter categoryRvAdapter;

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViewsAndListener() {

        bookList = new ArrayList<>();
        title.setText("分类");

        categoryRvAdapter = new CategoryRvAdapter(bookList, this);
        mRecyclerView.addItemDecoration(new SpacesItemThreeDecoration(Tools.dip2px(this, 12)));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setAdapter(categoryRvAdapter);
        mRecyclerView.getLayoutManager().scrollToPosition(0);


        // A child click opens the detail screen with the book's id converted to a string and the
        // book's title.
        categoryRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookListModel item = (BookListModel)adapter.getItem(position);
                ComicDetaiActivity.startWithTitle(CategoryActivity.this,item.getId()+"",item.getTitle());
            }
        });

        initRefreshListeners();

        // Must run after categoryRvAdapter is created, because the header view is attached to that
        // adapter.
        initHeaderView();
    }

    private void initHeaderView() {
        headerView = View.inflate(this, R.layout.categroy_headerview, null);
        headerRecyclerView = headerView.findViewById(R.id.rv_select);

        categoryAdapter = new CategoryAdapter(this, R.layout.item_categroy_select);

        // The grid has five columns with scrolling turned off, so channels lay out in rows of
        // five. The presenter pads groups to multiples of five to fill these rows.
        NoScrollGridLayoutManager noScrollGridLayoutManager = new NoScrollGridLayoutManager(this, 5);
        noScrollGridLayoutManager.setScrollEnabled(false);

        headerRecyclerView.addItemDecoration(new SpacesItemBottomMarginDecoration(10));
        headerRecyclerView.setLayoutManager(noScrollGridLayoutManager);
        headerRecyclerView.setAdapter(categoryAdapter);

        // The header is added only if none is present, so running this setup again does not stack
        // a second header.
        if (categoryRvAdapter.getHeaderLayoutCount() < 1) {
            categoryRvAdapter.addHeaderView(headerView);
        }
        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                CategroyChannelModel item = categoryAdapter.getItem(position);
                // Only a channel with a non-empty title is logged and sent to the presenter. Taps
                // on other cells do nothing.
                if (!Tools.isEmptyString(item.getTitle())) {
                    HashMap<String, String> params = new HashMap<>();
                    PageTracker.logEventWithParams(CategoryActivity.this, Tools.getUidorNull(), params);
                    presenter.onChannelSelected(item);
                }
            }
        });

        Tools.changeStatusBarTextColor(this,true);
    }

    private void initRefreshListeners() {
        // Refresh reloads the channels rather than only the books. The presenter requests books
        // itself once the channels arrive, re-applying the current filter.
        mPtrFrameLayout.setOnRefreshListener((@NonNull RefreshLayout refreshLayout) -> {
            reloadCategories();
        });

        mPtrFrameLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Uses the presenter's live filter map and the stored page with direction "up", so the
        // result is appended through showMoreBooks.
        presenter.loadBooks(presenter.getFilterMap(), "up", page);
    }

    private void reloadCategories() {
        presenter.loadCategories();
    }

    @Override
    public void initData() {
        presenter.loadCategories();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh or load-more animation when the screen leaves the foreground.
        // The null check covers a layout that is not bound.
        if (null != mPtrFrameLayout) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this, "CategoryActivity", "CategoryActivity");
    }




    @Override
    public void showMessage(String message) {
        // 留空，不调用父类实现
    }

    private void showToast(int loadedCount, boolean isLoadMore) {

        if (isLoadMore) {
            mTvToast.setText("" + loadedCount);
        } else {
            mTvToast.setText("将为你减少此类内容");//为你减少此类内容
        }

        mRlTopToast.setVisibility(View.VISIBLE);
        ViewAnimator.animate(mRlTopToast).fadeIn().duration(1000).start().onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                ViewAnimator.animate(mRlTopToast).fadeOut().duration(1000).start();
            }


        });
    }





    @Override
    public void dismissDialog() {
        // Ends both refresh animations so a failed request does not leave the spinner running,
        // then lets the base class dismiss its dialog.
        if (null != mPtrFrameLayout) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
        super.dismissDialog();
    }




    @Override
    public void showSelectedFilters(Map<String, Integer> filter) {
        categoryAdapter.setSelectedFilter(filter);
    }

    @Override
    public void showCategories(List<CategroyChannelModel> categories, Map<String, Integer> filter) {
        categoryAdapter.setSelectedFilter(filter);
        categoryAdapter.setData(categories);
        categoryAdapter.notifyDataSetChanged();

    }



    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_detail);
    }

    @Override
    public void showBooks(List<BookListModel> books) {
        // Resets the next load-more page to 2 and stops the refresh animation before the null
        // check, so the animation ends even when no list arrives.
        page = 2;
        mPtrFrameLayout.finishRefresh();

        if (books == null) {
            return;
        }

        // An empty list shows a toast and still replaces the displayed books, which clears the
        // grid.
        if (books.size() == 0) {
            showToast("没有此类作品");
        }

        categoryRvAdapter.setNewData(books);
    }

    @Override
    public void showMoreBooks(List<BookListModel> books) {
        // Ends the load-more animation first. A null or empty page returns without advancing page,
        // so the next load-more asks for the same page again.
        mPtrFrameLayout.finishLoadMore();
        if (books == null) {
            return;
        }
        if (books.size() == 0) {
            return;
        }

        // For example, a non-empty page 2 makes the next load-more request page 3.
        page++;
        categoryRvAdapter.addData(books);
    }


    @OnClick(R.id.back_title)
    public void onViewClicked() {
        finish();
    }




}
