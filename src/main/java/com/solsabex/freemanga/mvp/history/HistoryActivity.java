/*
 * Shows the reading-history list: a single-column RecyclerView inside a SmartRefreshLayout that
 * asks HistoryCfPresenter for pages of BookListModel. Results come back through showList, which
 * replaces the adapter data, and showRefreshedList, which appends a page. Row clicks open the book
 * detail or the chapter reader, and the click is remembered so updateLastReadChapter can later
 * patch that row. An edit mode, toggled from the toolbar, turns clicks into selection and shows a
 * FloatEditLayout bar for select-all and delete. Deletion removes the selected rows from the
 * adapter at once, then sends their ids to the presenter, and showRemoveResult reloads the list.
 */
package com.solsabex.freemanga.mvp.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.BookSelfRvAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.lastReadchapterEntity;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.widget.FloatEditLayout;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.ToastUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.SpacesItemBottomMarginDecoration;
import com.solritec.common.client.widget.UnCollectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HistoryActivity extends BaseActivity<HistoryCfPresenter> implements HistoryContract.View2 {

    private static final String TAG = "HistoryActivity";
    /**
     * Assigned through HistoryActivity_MembersInjector.injectRxBus when the Dagger component
     * injects this activity in initDagger.
     */
    @Inject
    CommentService mRxBus;//事件总线

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private List<BookListModel> bookList;
    private BookSelfRvAdapter adapter;

    @BindView(R.id.back_title)
    ImageView backTitle;

    @BindView(R.id.right_title)
    TextView rightTitle;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.edit_user)
    TextView editUser;

    /**
     * Page number the next load-more asks for. showList resets it to initialPage + 1 (2), and
     * showRefreshedList adds one per non-empty page, so after two appended pages it is 4.
     */
    private int pageIndex = 1;//第一页
    private int initialPage = 1;

    /**
     * Count of rows whose isSelect flag is true. toggleItemSelection, toggleSelectAll and
     * deleteSelectedHistory keep it in step, and it is compared with the adapter's data size to
     * decide the all-selected state.
     */
    private int selectedCount = 0;//已经选中的数量
    protected HashMap<Integer, Integer> positionCache = new HashMap<>();
    private boolean allSelected = false;//是否全选
    /**
     * The activity's own copy of edit mode, pushed to the adapter by setAdapterEditMode. While
     * true, the reloads from onResume, pull-to-refresh and load-more are all skipped.
     */
    private boolean editMode = false;

    private TextView readButtonView = null;
    private Integer ifEnd = 0;//是否完结
    /**
     * clickedItem, clickedPosition and lastChapterTitle are written on every row click and read
     * later by updateLastReadChapter to patch the same row.
     */
    private BookListModel clickedItem;
    private int clickedPosition = -1;
    private String lastChapterTitle;

    /**
     * One handler for both bound views, told apart by id: the edit text toggles edit mode, the
     * title bar closes the screen.
     */
    @OnClick({R.id.edit_user, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_user:
                toggleEditMode();
                break;
            case R.id.rl_title:
                finish();
                break;
        }
    }

    /**
     * Redraws only when the mode actually changes, so repeated calls with the same value cost
     * nothing.
     */
    public void setAdapterEditMode(boolean edit) {
        if (adapter.isEditMode() != edit) {
            adapter.setEditMode(edit);
            refreshAdapter();
        }
    }

    /**
     * Leaves edit mode unconditionally, whatever editMode was; used after a successful delete.
     */
    public void resetEditMode() {
        setEditUserText(getString(R.string.app_my_edit));
        setEditBottomVisibility(View.GONE);
        setAdapterEditMode(false);
        editMode = false;
    }

    /**
     * Both branches change the toolbar text, the bottom bar and the adapter together before
     * flipping the flag, so the three stay in step.
     */
    public void toggleEditMode() {
        if (!editMode) {
            setEditUserText(getString(R.string.app_cancel));
            setEditBottomVisibility(View.VISIBLE);
            setAdapterEditMode(true);
            editMode = !editMode;
        } else {
            setEditUserText(getString(R.string.app_my_edit));
            setEditBottomVisibility(View.GONE);
            setAdapterEditMode(false);
            editMode = !editMode;
        }
    }

    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    @BindView(R.id.tv_loading)
    TextView tvLoading;

    @BindView(R.id.iv_error)
    ImageView ivError;;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @BindView(R.id.rl_root_nocontent)
    RelativeLayout rlRootNocontent;

    @BindView(R.id.btn_tologin)
    Button btnTologin;

    @BindView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;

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

    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;

    @BindView(R.id.tv_toast)
    TextView mTvToast;

    @BindView(R.id.iv_select)
    ImageView ivSelect;

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;

    @BindView(R.id.rl_edit_bottom)
    FloatEditLayout mEditBottom;

    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;

    @BindView(R.id.toolbar_common)
    RelativeLayout toolbar;

    @BindView(R.id.mPtrFrameLayout)
    SmartRefreshLayout mPtrFrameLayout;

    public final static int REQUEST_CODE = 100;

    public final static String HISTORY_TYPE = "history";

    //activity页面展示
    public static void start(Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        Intent intent = new Intent(context, HistoryActivity.class);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.avtivity_detail_history);
    }

    @Override
    public void initDagger() {
        // Fills the presenter and mRxBus through HistoryActivity_MembersInjector.
        activityComponent.inject(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initToolbar() {
        title.setText(getString(R.string.app_reading_history));
        editUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewsAndListener() {
        initToolbar();

        bookList = new ArrayList<BookListModel>();
        adapter = new BookSelfRvAdapter(bookList,HistoryActivity.this);

        SpacesItemBottomMarginDecoration decor = new SpacesItemBottomMarginDecoration(10);
        mRecyclerView.addItemDecoration(decor);

        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.getLayoutManager().scrollToPosition(0);

        initRefreshListeners();

        // Every child click first records the model, position, last chapter title and end flag,
        // then acts according to which view was hit and whether the adapter is in edit mode.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookListModel bookModel = (BookListModel) adapter.getItem(position);

                clickedPosition = position;

                clickedItem = bookModel;

                // Only overwritten when the book has a last chapter, so otherwise the value from
                // an earlier click stays.
                if (bookModel != null && bookModel.getLastchapter() != null) {
                    lastChapterTitle = bookModel.getLastchapter();
                }

                ifEnd = bookModel.getIfend();

                switch (view.getId()) {
                    case R.id.iv_image:
                    case R.id.ll_root:
                        // Outside edit mode the cover or row opens the detail page by id; in edit
                        // mode the same tap toggles the row's selection.
                        if (!HistoryActivity.this.adapter.isEditMode()) {
                            if (bookModel != null && bookModel.getId() != null) {
                                ComicDetaiActivity.startWithTitle(HistoryActivity.this, bookModel.getId() + "", bookModel.getTitle());
                            }
                        } else {
                            toggleItemSelection(bookModel);
                        }
                        break;
                    case R.id.rl_read:
                        if (!HistoryActivity.this.adapter.isEditMode()) {
                            //有阅读记录则续读，否则从第一章开始读
                            if (bookModel != null && bookModel.getLastReadChapter() != null
                                    && bookModel.getLastReadChapter().getId() != null) {
                                ComicChapterActivity.start(HistoryActivity.this, bookModel.getId(),
                                        bookModel.getLastReadChapter().getId(), "", getPageName());
                            } else if (bookModel != null && bookModel.getFirstchapterid() != null) {
                                ComicChapterActivity.start(HistoryActivity.this, bookModel.getId(),
                                        bookModel.getFirstchapterid(), "", getPageName());
                            }
                        } else {
                            // In edit mode the read button selects the row instead of opening the
                            // reader.
                            toggleItemSelection(bookModel);
                        }
                        break;
                }

            }

        });

        // The bottom bar's delete goes through a confirm dialog; select-all flips between
        // selecting and clearing every row.
        mEditBottom.setListener(new FloatEditLayout.OnEditListener() {

            @Override
            public void onDelete() {
                onEditDeleteClick();
            }

            @Override
            public void onSelectAll() {
                onSelectAllClick();
            }
            });

        adjustToolbarPadding();
    }

    /**
     * Pushes the toolbar content below the status bar and grows its height by the same amount, so
     * the content area keeps its size. Each call adds again on top of the current height, so it
     * runs once, from initViewsAndListener.
     */
    private void adjustToolbarPadding() {
        int topPadding = Tools.getStatusHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        if (topPadding > 0) {
            toolbar.setPadding(0, topPadding, 0, 0);
            params.height += topPadding;
            toolbar.setLayoutParams(params);
        } else {
            // When the status bar height is reported as 0 or less, 40dp is used instead.
            toolbar.setPadding(0, Tools.dip2px(this, 40), 0, 0);
            params.height += Tools.dip2px(this, 40);
            toolbar.setLayoutParams(params);
        }
    }

    /**
     * Pull-down reloads from the first page and pull-up asks for pageIndex; both just finish the
     * indicator while in edit mode.
     */
    private void initRefreshListeners() {
        mPtrFrameLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshHistory();
            }
        });
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

        });
    }

    public void onSelectAllClick() {
        toggleSelectAll();
    }

    public void onEditDeleteClick() {
        showDeleteConfirm();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops any running refresh or load-more spinner so it is not left spinning when the
        // screen comes back.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the screen, for example after reading, but not while
        // editing, so the rows being selected are not replaced.
        if (presenter != null && !editMode) {
            presenter.loadBookList(Tools.getUidorNull(),
                    Tools.getDeviceId(this), "" + Tools.getTokenorNull(), "default", 1);
        }
        AnalyticsLogger.logScreenView(this, "HistoryActivity", "HistoryActivity");
    }

    @Override
    public void showRefreshedList(List<BookListModel> data) {
        mPtrFrameLayout.finishLoadMore();

        // An empty or null page leaves pageIndex unchanged, so the next pull-up asks for the same
        // page again.
        if (data != null && data.size() != 0) {
            pageIndex++;
            adapter.addData(data);
        }
    }

    public void refreshHistory() {
        if (!editMode) {
            presenter.loadBookList(Tools.getUidorNull(),
                    Tools.getDeviceId(this), "" + Tools.getTokenorNull(), "down", initialPage);
        } else {
            // No request is sent in edit mode, so the indicator has to be closed here or it would
            // keep spinning.
            mPtrFrameLayout.finishRefresh();
        }
    }

    public void loadNextPage() {
        if (!editMode) {
            presenter.loadBookList(Tools.getUidorNull(),
                    Tools.getDeviceId(this), "" + Tools.getTokenorNull(), "up", pageIndex);
        } else {
            mPtrFrameLayout.finishLoadMore();
        }
    }

    @Override
    public void showRemoveResult(ResponseDateT result) {
        // The code is first compared with the string "200", then its text is parsed; a code that
        // is neither "200" nor numeric makes parseInt throw NumberFormatException.
        if (result.getCode().equals("200") || Integer.parseInt("" + result.getCode()) == 200) {
            showToast(getString(R.string.app_success_dele));
            resetEditMode();
            refreshHistory();
        } else {
            showToast(getString(R.string.app_retry_dele));
            // The rows were already removed locally in deleteSelectedHistory, so on failure page 1
            // is fetched again to restore the list from the server.
            presenter.loadBookList(Tools.getUidorNull(),
                    Tools.getDeviceId(this), "" + Tools.getTokenorNull(), "down", initialPage);
        }
    }

    @Override
    public void showList(List<BookListModel> data) {
        // Resets paging even when data is null; only non-null data replaces the adapter contents.
        pageIndex = initialPage + 1;
        mPtrFrameLayout.finishRefresh();
        if (data != null) {
            adapter.setNewData(data);
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips one row and keeps the counters in step. For example, with 3 rows, selecting the third
     * raises selectedCount to 3, which equals the data size, so allSelected becomes true;
     * deselecting any row clears allSelected again.
     */
    public void toggleItemSelection(BookListModel model) {
        if (model != null) {
            if (model.getIsSelect() != null && clickedItem.getIsSelect()) {//选中状态->未选中
                selectedCount--;
                allSelected = false;
                if (selectedCount == 0) {
                    setEditBottomSelectable();
                }
                setEditBottomNormal();
                model.setIsSelect(false);
                refreshAdapter();
            } else {
                selectedCount++;
                // After showEditBottom, hideEditBottom always runs as well, so the bar ends in its
                // has-selection state.
                if (selectedCount == adapter.getData().size()) {
                    showEditBottom();
                    allSelected = true;
                }
                hideEditBottom();
                model.setIsSelect(true);
                refreshAdapter();
            }
        }
    }

    /**
     * Sets every row's flag to the opposite of allSelected and sets selectedCount to 0 or the row
     * count. The flag flips at the end even when the list is empty.
     */
    public void toggleSelectAll() {
        if (!allSelected) {//全选
            if (adapter.getData() != null && adapter.getData().size() != 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setIsSelect(true);
                }
                selectedCount = adapter.getData().size();
                showEditBottom();
                hideEditBottom();
                refreshAdapter();
            }

        } else {//全不选
            if (adapter.getData() != null && adapter.getData().size() != 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setIsSelect(false);
                }
                selectedCount = 0;
                setEditBottomNormal();
                setEditBottomSelectable();
                refreshAdapter();
            }
        }
        allSelected = !allSelected;//是否全选标记取反
    }

    public void showDeleteConfirm() {
        // Opens the confirm dialog only when something is selected and the list has rows;
        // otherwise it shows a toast asking the user to select.
        if (selectedCount > 0 && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            final UnCollectDialog dialog = new UnCollectDialog(this, "", "", getString(R.string.app_sure_dele));
            dialog.setListener(new UnCollectDialog.onClickListener() {
                @Override
                public void OnClickCancel() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void OnClickConfirm() {
                    // Deletes before dismissing; the dialog's own buttons do nothing else.
                    deleteSelectedHistory();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        } else {
            ToastUtil.showToast(this, this.getString(R.string.app_select_dele));
        }
    }

    private void deleteSelectedHistory() {
        int historyCacheSize = adapter.getData().size();
        String ids = "";
        // Walks from the last index down so that removing a row does not shift the indexes still
        // to be visited.
        for (int i = historyCacheSize; i > 0; i--) {//当前选中部分书籍
            BookListModel info = adapter.getData().get(i - 1);
            if (Boolean.TRUE.equals(info.getIsSelect())) {
                // Ids are joined with a trailing comma, for example rows 12 and 34 give "34,12,"
                // because of the backward walk.
                ids += info.getId() + ",";
                adapter.getData().remove(info);
            }
        }

        // Every selected row is gone, so the counters and the bottom bar go back to the
        // none-selected state.
        selectedCount = 0;
        allSelected = false;
        setEditBottomNormal();
        setEditBottomSelectable();
        refreshAdapter();

        //请求删除
        presenter.removeHistory(ids + "", Tools.getDeviceId(this));
    }

    /**
     * Used whenever selectedCount drops to zero.
     */
    public void setEditBottomSelectable() {
        mEditBottom.showNoneSelected();
    }

    /**
     * Shown once the selection is no longer complete.
     */
    public void setEditBottomNormal() {
        mEditBottom.showNotAllSelected();
    }

    public void setEditBottomVisibility(int visible) {
        mEditBottom.setVisibility(visible);
    }

    /**
     * Also finishes both refresh indicators so a closed loading dialog never leaves one running.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();

        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.finishRefresh();
            mPtrFrameLayout.finishLoadMore();
        }
    }

    public void setEditUserText(String v) {
        if (editUser != null && v!= null) {
            editUser.setText(v);
        }
    }

    /**
     * Used when every row is selected.
     */
    public void showEditBottom() {
        mEditBottom.showAllSelected();
    }

    /**
     * Used when at least one row is selected.
     */
    public void hideEditBottom() {
        mEditBottom.showHasSelection();
    }

    /**
     * Patches the row last clicked: first its model, then, if the row is on screen, its
     * read-button text. clickedItem and clickedPosition must come from a click on this screen.
     */
    public void updateLastReadChapter(Long chapterId,String chapterTitle) {
        // A chapter id of 0 means nothing was read, so the call does nothing.
        if (chapterId != 0) {
            //1.更新数据
            if (clickedItem != null) {
                if (clickedItem.getLastReadChapter() != null
                        && clickedItem.getLastReadChapter().getId()!= null ) {
                    // The model changes only when a different chapter was read; the title is kept
                    // if the new one is empty.
                    if (clickedItem.getLastReadChapter().getId() != chapterId) {
                        //已经阅读过，重新阅读其他章节
                        clickedItem.getLastReadChapter().setId(chapterId);
                        if (!Tools.isEmptyString(chapterTitle)) {
                            clickedItem.getLastReadChapter().setName(chapterTitle);
                        }
                    }
                } else {
                    //首次阅读
                    lastReadchapterEntity chapterEntity = new lastReadchapterEntity();
                    // First read of this book: a new last-read chapter entity is attached to the
                    // model.
                    chapterEntity.setId(chapterId);
                    if (!Tools.isEmptyString(chapterTitle)) {
                        chapterEntity.setName(chapterTitle);
                    }
                    clickedItem.setLastReadChapter(chapterEntity);
                }
            }
            //2.更新UI

            if (mRecyclerView != null && adapter != null && (clickedPosition != -1)
                    && !Tools.isEmptyString(lastChapterTitle)) {
                // getViewByPosition returns null when the row is not laid out, hence the null
                // checks below. The text update also needs lastChapterTitle to be non-empty. For
                // example, with chapterTitle "Ch 5" the button reads the read-to prefix plus "Ch
                // 5"; an empty title shows the read-first text.
                readButtonView = (TextView) adapter.getViewByPosition(mRecyclerView, clickedPosition, R.id.tv_read);
                if (Tools.isEmptyString(chapterTitle) && readButtonView != null) {
                    readButtonView.setText(getString(R.string.app_read_first));
                } else if (readButtonView != null && !Tools.isEmptyString(chapterTitle)) {
                    readButtonView.setText(getString(R.string.app_read_to) + chapterTitle);
                }
            }
        }
    }

}
