/*
 * Shows the chapters of one comic in a bottom sheet; the comic id arrives under the "newsid"
 * argument. initViewsAndListener reads that id and wires the adapter, paging, item clicks and
 * float buttons, then initData checks the network and asks the presenter for the book detail and
 * chapter page 1. Results return through showBookDetail, which marks the last-read chapter,
 * showChapters, which fills the list and scrolls to it, and appendChapters. The loadingMore flag
 * links a load-more request to its outcome. Toggling the order reverses the loaded list in place.
 */
package com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.ChapterDetailRvAdapter;
import com.solsabex.freemanga.base.BaseBottomSheetFragment;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.utils.PageTracker;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.solritec.common.client.utils.ScreenUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.DetailFloatLinearLayout;
import com.solritec.common.client.widget.SpacesItemVerDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @类描述: 漫画章节的目录（底部弹出的dialog）
 */
public class ComicChapterDialog extends BaseBottomSheetFragment<ChapterDetailPresenter> implements BookDetailContract.View2 {

    public static final String FRAGMENT_TAG = "ChapterDetailFragment";
    /**
     * This is set from the sheet container's layout params once the posted runnable runs, and
     * stays null until then.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * It comes from onAttach(Context) and is used for the network check, the book detail request
     * and the peek height.
     */
    private Context context;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_floatbottom)
    DetailFloatLinearLayout llFloatbottom;
    @BindView(R.id.rl_top_toast)
    RelativeLayout mRlTopToast;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.iv_neterror_ag)
    Button ivNeterrorAg;
    @BindView(R.id.rl_netloading)
    RelativeLayout rlNetloading;
    @BindView(R.id.rl_chapter)
    RelativeLayout rlChapter;
    @BindView(R.id.v_index)
    View vIndex;
    @BindView(R.id.iv_oreder2)
    ImageView ivOreder2;
    @BindView(R.id.tv_chapterorder)
    TextView tv_chapterorder;
    @BindView(R.id.rl_chapterorder)
    RelativeLayout rl_chapterorder;
    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;

    private ChapterDetailRvAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent with every chapter request and parsed with Long.parseLong when a chapter is opened, so
     * it must hold a numeric id.
     */
    private String newsId;
    /**
     * The page loadNextPage requests. showChapters resets it to 2, and each non-empty
     * appendChapters adds 1.
     */
    private int nextPage = 1;
    private int startPage = 1;
    private int offset = 0;
    /**
     * It is true from loadNextPage until appendChapters, dismissDialog or onPause clears it.
     */
    private boolean loadingMore = false;
    private List<ChapterListModel> chapterList;
    /**
     * It starts false and changes only through toggleOrder.
     */
    private boolean ascending;

    /**
     * Searches the rows linearly for the one whose id equals the adapter's selected chapter id:
     * with ids 5, 7, 9 and 7 selected it returns 1. It returns 0 when nothing matches or the
     * adapter is empty, so scrolling falls back to the first row.
     */
    private int getCurrentChapterPosition() {
        if (adapter != null && adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                long chapterId = adapter.getSelectedChapterId();
                if (chapterId == adapter.getItem(i).getId()) {
                    return i;
                }
            }
        }
        return 0;
    }

    private RxAppCompatActivity hostActivity;

    @Override
    public void initToolbar() {

    }

    /**
     * 网络异常处理
     */
    public void updateNetworkStatus() {
        // Only shows or hides the no-network overlay; it neither retries nor cancels requests.
        if (!Tools.isConnected(context)) {
            rlRootNonet.setVisibility(View.VISIBLE);
        } else {
            rlRootNonet.setVisibility(View.GONE);
        }
    }

    public boolean isAscending() {
        return ascending;
    }

    public void loadNextPage() {
        // loadingMore is set first so dismissDialog or onPause can report this load-more to the
        // adapter as failed if it doesn't complete. The request asks for page nextPage with page
        // size 10000 and direction "up".
        loadingMore = true;
        presenter.loadChapters(Tools.getDeviceId(getActivity()), newsId, nextPage + "", 10000 + "", "up");
    }

    public void loadPreviousPage() {
        // It always asks for page 1 with direction "down" and leaves nextPage and loadingMore
        // untouched.
        presenter.loadChapters(Tools.getDeviceId(getActivity()), newsId, 1 + "", 10000 + "", "down");
    }

    @Override
    public void showBookDetail(BookListModel bookListModel) {
        try {
            // The last-read id is narrowed with intValue() before it is marked. Any exception here
            // is swallowed, so a malformed detail leaves the selection unchanged.
            if (bookListModel != null && bookListModel.getLastReadChapter() != null && bookListModel.getLastReadChapter().getId() != null) {
                selectChapter(bookListModel.getLastReadChapter().getId().intValue());
            }
        } catch (Exception e) {
        }
    }

    public void reverseChapterList() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            // Reverses the adapter's own list in place, so two calls restore the original order.
            // An empty list is left alone.
            Collections.reverse(adapter.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initDagger() {
        fragmentComponent.inject(this);
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();

        // After the base class closes its dialog, a pending load-more is marked failed so the
        // adapter leaves its loading state.
        if (loadingMore && adapter != null) {
            loadingMore = false;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError() {
        // Errors take the same path as dismissDialog, including failing a pending load-more.
        dismissDialog();
    }

    public void selectChapter(int chapterId) {
        // A selection made before initViewsAndListener creates the adapter is dropped, not stored.
        if (adapter == null) {
            return;
        }
        adapter.setSelectedChapterId(chapterId);
        // A full refresh redraws both the old and the new selected rows.
        adapter.notifyDataSetChanged();
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void applyDialogStyle() {
        // setStyle must run before the dialog is created, which is why onCreate calls this.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MaterialFragment);
    }

    @Override
    public void showChapters(List<ChapterListModel> chapterList) {
        // nextPage is reset before the empty check, so even an empty first page makes the next
        // load-more ask for page 2. After one non-empty append it becomes 3.
        nextPage = 2;
        if (chapterList == null || chapterList.size() == 0) {
            return;
        }
        // setNewData replaces rather than adds to the list, then the view jumps to the selected
        // chapter.
        adapter.setNewData(chapterList);
        scrollToCurrentChapter();
    }

    @Override
    public void appendChapters(List<ChapterListModel> chapterList) {
        // Cleared first so a later dismissDialog does not report this finished load as failed.
        loadingMore = false;
        if (chapterList != null && chapterList.size() != 0) {
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
            // nextPage advances only on a non-empty page. The adapter used here comes from
            // initViewsAndListener.
            nextPage += 1;
            adapter.addData(chapterList);
        } else {
            // An empty or null page ends paging in the adapter and shows a no-more-data toast;
            // nextPage stays as it was.
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
            showToast(getString(R.string.app_nomore_data));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter_detail;
    }

    @Override
    public void initData() {
        // Without arguments nothing loads. newsId is set in initViewsAndListener, which must run
        // first or both requests carry a null id.
        if (getArguments() == null) {
            return;
        }
        updateNetworkStatus();
        // The overlay is updated before this check, so an offline start shows both the overlay and
        // a toast and sends no request.
        if (!Tools.isConnected(getActivity())) {
            showToast(getString(R.string.warning_neterror));
            return;
        }
        presenter.loadBookDetail(newsId, context);
        // Asks for page 1 with page size 10000 and direction "default". The two requests are
        // independent streams, so their responses can arrive in either order.
        presenter.loadChapters(Tools.getDeviceId(getActivity()), newsId, 1 + "", 10000 + "", "default");
    }

    @Override
    public void initViewsAndListener() {
        newsId = getArguments().getString("newsid");
        chapterList = new ArrayList<>();
        llFloatbottom.setVisibility(View.VISIBLE);
        // The adapter starts on an empty list, and chapters arrive later through showChapters.
        adapter = new ChapterDetailRvAdapter(chapterList, getActivity());
        mRecyclerView.addItemDecoration(new SpacesItemVerDecoration(Tools.dp2px(getActivity(), 12)));
        this.layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The adapter's load-more hook calls loadNextPage when the list scrolls near its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);

        adapter.setOnLocateListener(new ChapterDetailRvAdapter.OnLocateListener() {
            @Override
            public void onLocate(int positions) {
                // The position passed by the adapter is ignored; the scroll always targets the
                // selected chapter.
                scrollToCurrentChapter();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChapterListModel contentBean = (ChapterListModel) adapter.getItem(position);
                switch (view.getId()) {
                    // Row and title clicks open the reader for this comic and chapter, then
                    // dismiss the sheet even when the row has no id.
                    case R.id.rl_root:
                    case R.id.tv_title:
                        if (contentBean != null && contentBean.getId() != null) {
                            ComicChapterActivity.start(getActivity(), Long.parseLong(newsId), contentBean.getId(), "", getPageName());
                        }
                        dismiss();
                        break;
                    case R.id.iv_good:
                        // The like count is a sibling view found through the clicked icon's
                        // parent, so the row layout must keep both in one ViewGroup.
                        TextView txGoodNum = ((ViewGroup) view.getParent()).findViewById(R.id.tv_goodnum);
                        // A selected icon means the chapter is already liked, so a second tap only
                        // shows a toast. Otherwise the count rises locally, 12 becomes 13, and
                        // if_love becomes 1 before likeChapter is sent.
                        if (!view.isSelected()) {
                            view.setSelected(true);
                            if (contentBean != null && contentBean.getNum_love() != null) {
                                contentBean.setNum_love(contentBean.getNum_love() + 1);
                                contentBean.setIf_love(1);
                                if (txGoodNum != null)
                                    txGoodNum.setText(contentBean.getNum_love() + "");
                            }
                            //请求点赞数据
                            if (contentBean != null && contentBean.getId() != null) {
                                presenter.likeChapter(Tools.getDeviceId(getActivity()), Tools.getUidorNull(), Tools.getTokenorNull(), contentBean.getId() + "");
                            }
                        } else {
                            showToast(getString(R.string.app_great));
                        }
                        break;
                }


            }
        });

        llFloatbottom.setOnFloatBottomClickListener(new DetailFloatLinearLayout.FloatButtomOnclickListener() {
            @Override
            public void onClickLocation(View view) {
                HashMap<String, String> map = new HashMap<>();
                // Both float buttons log a tracking event with an empty map through hostActivity
                // before they scroll.
                PageTracker.logEventWithParams(hostActivity, Tools.getUidorNull(), map);
                scrollToCurrentChapter();
            }

            @Override
            public void onClickScroll(View view) {
                HashMap<String, String> map = new HashMap<>();
                PageTracker.logEventWithParams(hostActivity, Tools.getUidorNull(), map);
                scrollToBottom();
            }
        });

        final View contentView = this.getView();
        // Posted so it runs after the view is attached to its container, whose CoordinatorLayout
        // params hold the BottomSheetBehavior. The peek height is 90% of the screen: 2000 px gives
        // 1800 px.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) contentView.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                bottomSheetBehavior = (BottomSheetBehavior) behavior;
                int peekHeight = ScreenUtil.getScreenHeight(context) * 9 / 10;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setPeekHeight(peekHeight);
                }
            }
        });
    }

    //按钮点击统一处理事件
    @OnClick({R.id.iv_dialog_close, R.id.rl_chapterorder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                // dismissAllowingStateLoss lets the close button work even after the host has
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.rl_chapterorder:
                toggleOrder();
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an RxAppCompatActivity or this cast throws; the field is used only for
        // tracking events.
        hostActivity = (RxAppCompatActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDialogStyle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing during a load-more marks it failed, so the adapter does not stay in its loading
        // state.
        if (loadingMore && adapter != null) {
            loadingMore = false;
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.iv_neterror_ag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_neterror_ag:
                // Retry reruns the whole initial load, network check included.
                initData();
                break;
        }
    }

    public void toggleOrder() {
        // ascending starts false, so the first tap sets it true. The order icon is selected
        // exactly when ascending is false.
        setAscending(!isAscending());
        HashMap<String, String> map = new HashMap<>();
        PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map);
        if (isAscending()) {
            ivOreder2.setSelected(false);
            tv_chapterorder.setText(getString(R.string.app_chapter_desc));
        } else {
            ivOreder2.setSelected(true);
            tv_chapterorder.setText(getString(R.string.app_chapter_asc));
        }
        // Only the loaded rows are reversed; nothing is requested again.
        reverseChapterList();
    }

    public void scrollToBottom() {
        try {
            if (adapter != null && adapter.getItemCount() > 0 && layoutManager != null) {
                // Scrolls to the second-to-last position, so 50 rows give position 48. Any
                // exception is swallowed.
                layoutManager.scrollToPosition(adapter.getItemCount() - 2);
            }
        } catch (Exception e) {
        }
    }

    public void scrollToCurrentChapter() {
        try {
            // Needs a non-negative selected position from the adapter, then scrolls to the row
            // getCurrentChapterPosition finds, or to row 0 when none matches.
            if (adapter != null && adapter.getSelectedPosition() >= 0 && layoutManager != null) {
                layoutManager.scrollToPosition(getCurrentChapterPosition());
            }
        } catch (Exception e) {
        }
    }
}
