/*
 * Shows the user's saved books as a three-column grid, loads them through the presenter page by
 * page, and offers an edit mode for selecting and deleting books. A full load ("default" or
 * "down", page 1) is answered by showBooks, which replaces the adapter data and resets pageIndex
 * to 2. A pull-up ("up", pageIndex) is answered by showMoreBooks, which appends the page and
 * advances pageIndex. Selection is tracked together in each model's isSelect flag, selectedCount,
 * allSelected, the adapter's edit mode and the host MainActivity's edit bottom bar, so all of
 * these must be kept in step. A banner ad request goes out with each full load, and bannerLoading
 * makes a new request wait until the last one is answered.
 */
package com.solsabex.freemanga.mvp.bookshelf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.BookSelfRvAdapter;
import com.solsabex.freemanga.base.BaseBookShelfFragment;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.category.CategoryActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.utils.PageTracker;
import com.solritec.common.client.utils.ToastUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemThreeNoHeadDecoration;
import com.solritec.common.client.widget.UnCollectDialog;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TBannerAd;
import com.zero.mediation.ad.view.TAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BookShelfFragment extends BaseBookShelfFragment<BookShelfPresenter> implements BookShelfContract.View2 {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;
    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;
    @BindView(R.id.btn_tologin)
    Button btnTologin;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_root_nocontent)
    RelativeLayout rlRootNocontent;
    @BindView(R.id.iv_netloading)
    ImageView iv_netloading;
    @BindView(R.id.tv_loadnet)
    TextView tvLoadnet;
    @BindView(R.id.iv_neterror_ag)
    Button ivNeterrorAg;
    @BindView(R.id.rl_netloading)
    RelativeLayout rlNetloading;
    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    @BindView(R.id.toolbar_no_left_common)
    RelativeLayout toolbar;
    @BindView(R.id.edit_user)
    TextView mEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bannerview)
    TAdView bannerview;
    /**
     * bannerAd is replaced on each request, and bannerLoading stays true from loadAd until the
     * listener answers or the view is destroyed.
     */
    private TBannerAd bannerAd;
    private boolean bannerLoading = false;
    /**
     * Next page for load-more: set to 2 by each showBooks and raised by one for each non-empty
     * showMoreBooks.
     */
    private int pageIndex = 1;
    private int initialPage = 1;
    private String lastKey;
    @Inject
    mediation.bus.CommentService mRxBus;
    protected HashMap<Integer, Integer> positionCache = new HashMap<>();
    private BookSelfRvAdapter adapter;
    private List<BookListModel> books;
    private boolean allSelected = false;
    private int selectedCount = 0;
    private final String TAG = BookShelfFragment.class.getSimpleName();
    private MainActivity mainActivity;
    /**
     * Set on every item click and read again by toggleItemSelect for its selected check.
     */
    private BookListModel clickedBook;
    /**
     * The fragment's own edit flag, flipped by toEdit and cleared by hideExitEditorMode; it is
     * separate from the adapter's isEditMode, which onUserVisibleChanged keeps in step.
     */
    private boolean editMode=false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookshelf_detail;
    }

    @Override
    public void initDagger() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        // Without fragment arguments, nothing loads here, and the list is then filled by the
        // refresh that onSupportVisible starts.
        if (getArguments() == null) {
            return;
        }
        updateNetworkView();
        // Mode "default" with page 1 is the first full load; refreshData uses "down" and loadMore
        // uses "up" for the same call.
        presenter.loadBookList(Tools.getDeviceId(getActivity()), Tools.getUidorNull(), Tools.getTokenorNull(), "default", 1);
        loadBannerAd();
    }
    private void loadBannerAd() {
        // A request is still pending, so this call is dropped rather than stacking a second ad.
        if (bannerLoading) {
            return;
        }
        bannerLoading = true;

        // The listener set below shows this object in bannerview once it reports a loaded ad.
        bannerAd = new TBannerAd(getContext(), "YOUR_BANNER_AD_ID", 0);
        TAdRequestBody requestBody = new TAdRequestBody
                .AdRequestBodyBuild()
                .setAllianceListener(new BannerAdListener())
                .build();
        bannerAd.setRequestBody(requestBody);

        bannerAd.loadAd();
    }
    @Override
    public void initViewsAndListener() {
        title.setText(getString(R.string.app_bookshelf));
        mainActivity = (MainActivity) getActivity();
        tvLoading.setText(R.string.warning_nocollect);
        books = new ArrayList<>();
        adapter = new BookSelfRvAdapter(books, getActivity());
        // Three columns; the decoration adds 12dp spacing converted to pixels for this device.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.addItemDecoration(
                new SpacesItemThreeNoHeadDecoration(Tools.dp2px(getActivity(), 12.0F)));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getLayoutManager().scrollToPosition(0);
        initRefreshListeners();
        //点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item can be null for a stale position, which is why each branch below checks
                // bookListModel before use.
                BookListModel bookListModel = (BookListModel) adapter.getItem(position);
                clickedBook = bookListModel;
                switch (view.getId()) {
                    // Tapping the whole cell clears the book's update flag and badge, and with no
                    // break it continues into the iv_image case, so both ids open or select the
                    // book.
                    case R.id.ll_item:
                        if (clickedBook != null && clickedBook.getIf_update() != null) {
                            clickedBook.setIf_update(0);
                        }
                        if (view.findViewById(R.id.iv_gengxin) != null) {
                            view.findViewById(R.id.iv_gengxin).setVisibility(View.GONE);
                        }
                    case R.id.iv_image:
                        // Outside edit mode a tap opens the book; in edit mode the same tap only
                        // toggles its selection.
                        if (!BookShelfFragment.this.adapter.isEditMode()) {
                            if (((ViewGroup) view.getParent()).findViewById(R.id.iv_gengxin) != null) {
                                ((ViewGroup) view.getParent()).findViewById(R.id.iv_gengxin).setVisibility(View.GONE);
                            }
                            if (bookListModel != null && bookListModel.getId() != null) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("book_name", bookListModel.getPic());
                                PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
                            }
                            // The target is the last read chapter, then the first chapter, then
                            // the detail page. For example, a book with no reading history but a
                            // first chapter id opens that chapter in the reader.
                            if (bookListModel != null && bookListModel.getLastReadChapter() != null && bookListModel.getLastReadChapter().getId() != null) {
                                ComicChapterActivity.start(getActivity(), bookListModel.getId(), bookListModel.getLastReadChapter().getId(), "", getPageName());
                            } else if (bookListModel != null && bookListModel.getFirstchapterid() != null) {
                                ComicChapterActivity.start(getActivity(), bookListModel.getId(), bookListModel.getFirstchapterid(), "", getPageName());
                            } else if (bookListModel != null && bookListModel.getId() != null) {
                                ComicDetaiActivity.startWithTitle(getActivity(), bookListModel.getId() + "", bookListModel.getTitle());
                            }
                        } else {
                            BookShelfFragment.this.toggleItemSelect(bookListModel);
                        }
                        break;

                }
            }
        });

        applyToolbarPadding();
    }

    /**
     * Pull-down runs refreshData and pull-up runs loadMore; both end the indicator at once while
     * editMode is on.
     */
    private void initRefreshListeners() {
        mPtrFrameLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mPtrFrameLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }


    public static BookShelfFragment newInstance(){
        BookShelfFragment Fragment = new BookShelfFragment();
        return Fragment;
    }

    /**
     * Grows the toolbar by the status bar height so its content sits below it. For example, height
     * 150px with a 63px status bar gives top padding 63 and height 213. When the reported height
     * is 0 or less, 40dp is used instead.
     */
    private void applyToolbarPadding() {
        int topPadding = Tools.getStatusHeight(getActivity());
        RelativeLayout.LayoutParams toolbarLp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        if (topPadding > 0) {
            toolbar.setPadding(0, topPadding, 0, 0);
            toolbarLp.height = toolbarLp.height + topPadding;
            toolbar.setLayoutParams(toolbarLp);
        } else {
            toolbar.setPadding(0, Tools.dip2px(getActivity(), 40.0f), 0, 0);
            toolbarLp.height = toolbarLp.height + Tools.dip2px(getActivity(), 40.0f);
            toolbar.setLayoutParams(toolbarLp);
        }
    }

    @Override
    public void loadData() {
        toggleSelectAll();
    }

    /**
     * The dialog only appears when at least one book is selected in a non-empty list; otherwise a
     * toast asks the user to select first.
     */
    public void confirmDelete() {
        if (selectedCount > 0 && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            final UnCollectDialog dialog = new UnCollectDialog(getActivity(), "", "", getString(R.string.app_sure_dele));
            dialog.setListener(new UnCollectDialog.onClickListener() {
                @Override
                public void OnClickCancel() {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void OnClickConfirm() {
                    // Deletion runs before the dismiss, so the list is already updated when the
                    // dialog closes.
                    deleteSelectedItems();
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            ToastUtil.showToast(getActivity(), getString(R.string.app_select_dele));
        }
    }

    /**
     * Walks from the last item to the first, so removing an item never shifts one not yet visited.
     * For example, in [5, 7, 9] with 5 and 9 selected, 9 is met first and the string becomes
     * "9,5," with a trailing comma.
     */
    private void deleteSelectedItems() {
        String books_id = "";
        for (int i = adapter.getData().size(); i > 0; i--) {
            BookListModel bookListModel = adapter.getData().get(i - 1);
            if (bookListModel.getIsSelect()) {
                books_id += (bookListModel.getId() + ",");
                adapter.getData().remove(bookListModel);
            }
        }
        // Redraws once after all removals rather than once per removed item.
        notifyAdapterChanged();
        // Items are already removed locally before the ids are sent through presenter.removeBooks.
        clearSelection();
        presenter.removeBooks(Tools.getDeviceId(getActivity()), books_id);
    }

    /**
     * These four helpers forward to the host's edit bottom bar and do nothing while mainActivity
     * has not been set.
     */
    public void showEditBarOn() {
        if (mainActivity!=null)
        mainActivity.getEditBottomLayout().showAllSelected();
    }

    public void showEditBarOff() {
        if (mainActivity!=null)
        mainActivity.getEditBottomLayout().showHasSelection();
    }

    public void showSelectCountOn() {
        if (mainActivity!=null)
        mainActivity.getEditBottomLayout().showNotAllSelected();
    }

    public void showSelectCountOff() {
        if (mainActivity!=null)
        mainActivity.getEditBottomLayout().showNoneSelected();
    }
    /**
     * On deselect, the count drops, allSelected clears, and the bar calls run. On select, the
     * count rises, and reaching the list size marks allSelected. For example, with 3 books and 2
     * selected, selecting the third gives 3 == 3.
     */
    public void toggleItemSelect(BookListModel bookListModel) {
        if (bookListModel != null) {
            // The check reads clickedBook, which is the same model as bookListModel when this is
            // called from the item click listener.
            if (bookListModel.getIsSelect() != null && clickedBook.getIsSelect()) {
                selectedCount--;
                allSelected = false;
                if (selectedCount == 0) {
                    showSelectCountOff();
                }
                showSelectCountOn();
                bookListModel.setIsSelect(false);
                notifyAdapterChanged();
            } else {
                selectedCount++;
                if (selectedCount == adapter.getData().size()) {
                    showEditBarOn();
                    allSelected = true;
                }

                showEditBarOff();
                bookListModel.setIsSelect(true);
                notifyAdapterChanged();
            }
        }
    }

    public void notifyAdapterChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Selects every item and sets selectedCount to the list size (4 books give 4), or clears every
     * flag and sets the count to 0. allSelected is inverted at the end in both cases.
     */
    public void toggleSelectAll() {
        if (!allSelected) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() != 0) {
                selectedCount = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setIsSelect(true);
                    selectedCount++;
                }
                showEditBarOn();
                showEditBarOff();
                notifyAdapterChanged();
            }

        } else {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() != 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setIsSelect(false);
                }
                selectedCount = 0;
                showSelectCountOn();
                showSelectCountOff();
                notifyAdapterChanged();
            }
        }
        allSelected = !allSelected;
    }

    @Override
    public void onDestroyView() {
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        bannerAd = null;
        bannerLoading = false;
        if (bannerview != null) {
            bannerview.removeAllViews();
            bannerview = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onBookAdded(Object book) {
        hideExitEditorMode();
        mPtrFrameLayout.autoRefresh();
    }

    @OnClick(R.id.edit_user)
    public void toEdit() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            if (!editMode) {
                mEdit.setText(getString(R.string.app_cancel));
                mainActivity.setEditBottomVisibility(View.VISIBLE);
                this.onUserVisibleChanged(true);
            } else {
                mEdit.setText(getString(R.string.app_my_edit));
                HashMap<String, String> map = new HashMap<>();
                PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
                mainActivity.setEditBottomVisibility(View.GONE);
                clearSelection();
                this.onUserVisibleChanged(false);
            }
            editMode=!editMode;
        }
    }

    /**
     * mEdit is null once views are unbound. The selection, the adapter's edit mode and the
     * editMode flag are reset either way.
     */
    public void hideExitEditorMode() {
        if (mEdit!=null) {
            mainActivity.setEditBottomVisibility(View.GONE);
            mEdit.setText(getString(R.string.app_my_edit));
        }
        clearSelection();
        this.onUserVisibleChanged(false);
        editMode=false;
    }

    /**
     * Unmarks every item and zeroes both counters, so later toggles start from a known empty
     * selection.
     */
    private void clearSelection() {
        if (adapter != null) {
            for (BookListModel item : adapter.getData()) {
                item.setIsSelect(false);
            }
        }
        selectedCount = 0;
        allSelected = false;
        showSelectCountOn();
        showSelectCountOff();
    }

    @Override
    public void onUserVisibleChanged(boolean isUserVisible) {
        if (adapter != null && adapter.isEditMode() != isUserVisible) {
            HashMap<String, String> map = new HashMap<>();
            PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
            adapter.setEditMode(isUserVisible);
            notifyAdapterChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    @Override
    public void initComponent() {
        confirmDelete();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // forceResume is false, so refreshIfNeeded does not refresh here.
        refreshIfNeeded(false, true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes only when the fragment is also resumed, so becoming visible while paused loads
        // nothing.
        if (isResumed()) {
            refreshIfNeeded(true, true);
        }
    }

    /**
     * Only forceResume decides whether to refresh; forcePause is not read.
     */
    public void refreshIfNeeded(boolean forceResume, boolean forcePause) {
        if (forceResume && TAG != null) {
            refreshData();
        }
    }

    /**
     * In edit mode the request is skipped and the indicator ended at once, so the list and its
     * selections are not replaced mid-edit.
     */
    public void refreshData() {
        updateNetworkView();
        if (!editMode){
            presenter.loadBookList(Tools.getDeviceId(getActivity()), Tools.getUidorNull(), Tools.getTokenorNull(), "down", 1);
            loadBannerAd();
        }else {
            mPtrFrameLayout.finishRefresh();
        }

    }

    public void loadMore() {
        if (!editMode){
            presenter.loadBookList(Tools.getDeviceId(getActivity()), Tools.getUidorNull(), Tools.getTokenorNull(), "up", pageIndex);
        }else {
            mPtrFrameLayout.finishLoadMore();
        }

    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishLoadMore();
            mPtrFrameLayout.finishRefresh();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showBooks(List<BookListModel> data) {
        // The first page is now on screen, so the next pull-up asks for page 2.
        pageIndex = 2;
        mPtrFrameLayout.finishRefresh();

        updateNetworkView();
        // Null or empty data only shows the no-content view and leaves the current adapter list as
        // it was.
        if (data != null && data.size() != 0) {
            if (rlRootNocontent != null) {
                rlRootNocontent.setVisibility(View.GONE);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("book_size", String.valueOf(data.size()));
            map.put("book_bean",data.toString());
            PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(),map);

            adapter.setNewData(data);
        } else if (rlRootNocontent != null) {
            rlRootNocontent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while both views are bound; after unbind they are null and nothing changes.
     */
    void updateNetworkView() {
        if (rlRootNonet != null && rlEmptyView != null)
            if (!Tools.isConnected(getActivity())) {
                rlRootNonet.setVisibility(View.VISIBLE);
            } else {
                rlRootNonet.setVisibility(View.GONE);
            }
    }

    @Override
    public void showMoreBooks(List<BookListModel> data) {
        mPtrFrameLayout.finishLoadMore();
        if (data != null && data.size() != 0) {
            // An empty page leaves pageIndex as is, so the next pull-up asks for the same page
            // again. For example, after pages 1 and 2, pageIndex is 3.
            pageIndex++;
            adapter.addData(data);
        }

    }

    @OnClick({R.id.btn_tologin, R.id.iv_neterror_ag, R.id.btn_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_neterror_ag:
                //网络错误刷新
                refreshData();
                break;
            case R.id.btn_tologin:
                LoginByPasswordActivity.start(getActivity());
                break;
            case R.id.btn_other:
                startActivity(new Intent(getActivity(), CategoryActivity.class));
                break;
            default:
        }
    }

    @OnClick(R.id.iv_neterror_ag)
    public void onViewClicked() {
    }

    /**
     * Answers the banner request. A load shows the ad in a cleared bannerview unless the activity
     * is destroyed or finishing, in which case the ad is destroyed instead. Every outcome clears
     * bannerLoading.
     */
    private class BannerAdListener extends TAdAllianceListener {
        @Override
        public void onAllianceLoad() {
            try {
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
                // fall back to the isFinishing check alone.
                boolean activityDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity() != null && getActivity().isDestroyed();

                if (activityDestroyed || (getActivity() != null && getActivity().isFinishing())) {
                    bannerLoading = false;

                    if (bannerAd != null) {
                        bannerAd.onDestroy();
                    }
                    return;
                }

                if (bannerview != null) {
                    // Clears any earlier banner so only the newly loaded one is shown.
                    bannerview.removeAllViews();
                }
                if (bannerAd != null && bannerview != null) {
                    bannerAd.show(bannerview);

                }
            } catch (Exception ignored) {

            }
            // Reached after a shown ad or a caught exception; the destroyed-activity path clears
            // the flag before returning.
            bannerLoading = false;
        }

        @Override
        public void onAllianceError(TAdErrorCode code) {
            // Clears the flag so the next refresh can send a new request.
            bannerLoading = false;
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onClosed() {
        }

        @Override
        public void onClicked() {
        }
    }
}
