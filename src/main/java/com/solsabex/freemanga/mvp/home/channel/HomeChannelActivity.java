/*
 * Screen listing the books of one home tab, identified by the tab id and title passed to start.
 * The injected presenter is asked for pages with loadType "default" on every resume, "down" on
 * pull-to-refresh and "up" on load-more. Results come back through showBookList, which replaces
 * the rows, and showMoreBookList, which appends them. pageIndex tracks the next page for
 * load-more: it is reset to 2 by a full list and advances only when an extra page has rows.
 * Tapping an item opens either the chapter reader or the detail screen.
 */
package com.solsabex.freemanga.mvp.home.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.HomeNewsRvAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemVerDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HomeChannelActivity extends BaseActivity<HomeCategoryPresenter> implements HomeCategoryContract.View2 {

    /**
     * Intent extra keys written by start and read back in initViewsAndListener.
     */
    public static String TAB_ID_EXTRA = "tabid";
    public static String TITLE_EXTRA = "title";
    public static final int REQUEST_CODE = 101;
    public static final String CHANNEL_TAG = "homechannel";
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;
    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.title)
    TextView title;
    private HomeNewsRvAdapter newsAdapter;
    private List<BookListModel> bookList;
    /**
     * showBookList resets this to 2, and it is incremented only when showMoreBookList receives
     * rows. An empty page therefore leaves it unchanged, and the next load-more asks for the same
     * page again.
     */
    private int pageIndex = 2;//上拉加载的下一页页码
    private String tabId;
    private String titleText;
    @Inject
    CommentService mRxBus;
    private BookListModel currentItem;

    /**
     * Uses the bound mPtrFrameLayout, so it must run after view binding; initViewsAndListener
     * calls it.
     */
    private void bindRefreshListeners() {

        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDown();
            }
        });
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadUp();
            }
        });
    }

    /**
     * Load-more requests page pageIndex with "up".
     */
    private void loadUp() {
        presenter.loadBookList(Tools.getDeviceId(this), tabId, "up", pageIndex);
    }

    /**
     * Refresh always requests page 1 with "down".
     */
    private void loadDown() {
        presenter.loadBookList(Tools.getDeviceId(this), tabId, "down", 1);
    }

    /**
     * When simple is false, the text is replaced with app_reduce_such; otherwise the current text
     * stays. The bar fades in over 1000 ms, and when that animation stops it fades out over
     * another 1000 ms.
     */
    private void showTopToast(int count, boolean simple) {
        if (!simple) {
            mTvToast.setText(getString(R.string.app_reduce_such));
        }
        mRlTopToast.setVisibility(View.VISIBLE);
        com.github.florent37.viewanimator.ViewAnimator.animate(mRlTopToast).fadeIn().duration(1000).start().onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
            @Override
            public void onStop() {
                com.github.florent37.viewanimator.ViewAnimator.animate(mRlTopToast).fadeOut().duration(1000).start();
            }
        });
    }

    /**
     * The context is cast to Activity, so a non-Activity Context throws ClassCastException.
     */
    public static void start(Context context, String tabId, String typeTitle) {
        Intent intent = new Intent(context, HomeChannelActivity.class);
        intent.putExtra(TAB_ID_EXTRA, tabId);
        intent.putExtra(TITLE_EXTRA, typeTitle);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initData() {
    }

    /**
     * Ends both the refresh and the load-more indicators before the base dismissal. The null check
     * covers calls made while the views are not bound.
     */
    @Override
    public void dismissDialog() {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
        super.dismissDialog();

    }

    /**
     * Resets pageIndex and finishes the refresh even for empty input. A null or empty list keeps
     * the current rows instead of clearing them.
     */
    @Override
    public void showBookList(List<BookListModel> models) {
        pageIndex = 2;
        mPtrFrameLayout.finishRefresh();
        if (models == null || models.size() == 0) {
            return;
        }else {
            newsAdapter.setNewData(models);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_home_more_detail);
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initViewsAndListener() {
        // tabId must be read here because every load call passes it to the presenter.
        tabId = getIntent().getStringExtra(TAB_ID_EXTRA);
        titleText = getIntent().getStringExtra(TITLE_EXTRA);
        bookList = new ArrayList<>();
        title.setText(titleText);
        // The adapter starts from the empty bookList, and rows arrive later through setNewData and
        // addData.
        newsAdapter = new HomeNewsRvAdapter(bookList, this);
        // Adds 12 dp of vertical spacing, converted to pixels, between rows.
        mRecyclerView.addItemDecoration(new SpacesItemVerDecoration(Tools.dp2px(this, 12.0f)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.getLayoutManager().scrollToPosition(0);
        bindRefreshListeners();

        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item only skips the currentItem update; the switch below still runs.
                BookListModel mangaSetInfo = (BookListModel) adapter.getItem(position);
                if (mangaSetInfo != null) {
                    currentItem = mangaSetInfo;
                }
                switch (view.getId()) {
                    // Opens the chapter screen at the last-read chapter when its id is known,
                    // otherwise at the first chapter. If neither is known, nothing happens.
                    case R.id.rl_home_read:
                        if (mangaSetInfo != null && mangaSetInfo.getLastReadChapter() != null &&
                                mangaSetInfo.getLastReadChapter().getId() != null) {
                            ComicChapterActivity.start(HomeChannelActivity.this, mangaSetInfo.getId(),
                                    mangaSetInfo.getLastReadChapter().getId(), "", getPageName());
                        } else {
                            if (mangaSetInfo != null && mangaSetInfo.getFirstchapterid() != null) {
                                ComicChapterActivity.start(HomeChannelActivity.this, mangaSetInfo.getId(),
                                        mangaSetInfo.getFirstchapterid(), "", getPageName());
                            }
                        }

                        break;
                    // The content area and the cover both open the detail screen, passing the book
                    // id as a string together with the title.
                    case R.id.rl_home_content:
                    case R.id.iv_home_image:
                        ComicDetaiActivity.startWithTitle(HomeChannelActivity.this, mangaSetInfo.getId() + "", mangaSetInfo.getTitle());
                        break;
                }
            }
        });
        Tools.changeStatusBarTextColor(this, true);
    }

    /**
     * Ends load-more first, so the footer stops in both branches. For example, with pageIndex 2 a
     * page of 10 rows is appended and pageIndex becomes 3, while an empty page only shows the
     * no-more-data toast.
     */
    @Override
    public void showMoreBookList(List<BookListModel> models) {
        mPtrFrameLayout.finishLoadMore();
        if (models == null || models.size() == 0) {
            showToast(getString(R.string.app_nomore_data));
            return;
        }else {
            pageIndex = pageIndex + 1;
            newsAdapter.addData(models);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ends any running refresh or load-more indicator when the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    /**
     * Reloads page 1 with "default" on every resume, the first one included, and skips this while
     * presenter is null. Each resume also logs a screen view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadBookList(Tools.getDeviceId(this), tabId, "default", 1);
        }
        AnalyticsLogger.logScreenView(this, "HomeChannelActivity", "HomeChannelActivity");

    }
    @OnClick(R.id.back_title)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
