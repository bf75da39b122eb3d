/*
 * Runs the standalone search screen: until a search runs it shows hot comics and the saved
 * history, and afterwards the result list or the no-content panel with related comics. Keywords
 * come from edtSearch. The search button and the keyboard's search action pass a non-empty keyword
 * to search, and a tap on a history entry searches that word directly. search records the keyword
 * through SearchPageHelper, shows rlLoading and asks the presenter, which answers through
 * showSearchResult, showRelatedResult and showHotSearch. History lives in the same preferences the
 * tabbed result page uses, so both see the same list.
 */
package com.solsabex.freemanga.mvp.search.main;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.BookSelfRvAdapter;
import com.solsabex.freemanga.adapter.ComicSerchHistoryRvAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ComicHotSearchEntity;
import com.solsabex.freemanga.bean.comic.ComicSearchEntity;
import com.solsabex.freemanga.mvp.search.fragment.SearchContract;
import com.solsabex.freemanga.mvp.search.fragment.SearchPageHelper;
import com.solsabex.freemanga.mvp.search.fragment.SearchPresenter;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.MyRecycleview;
import com.solritec.common.client.widget.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;

/**
 * Search screen: hot comics and the search history until a search runs, then the results, or a
 * no-result panel with related comics.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View2 {
    @Inject CommentService mBus;
    @Inject CommentService mRxBus;

    ImageView tvBack;
    TextView tvSearch;
    RelativeLayout rlSearch;
    EditText edtSearch;
    RecyclerView mRecyclerView;
    TextView mTvToast;
    RelativeLayout mRlTopToast;
    ImageView ivLoading;
    TextView tvLoading;
    ImageView ivError;
    RelativeLayout rlLoading;
    RelativeLayout rlRootNocontent;
    Button btnTologin;
    RelativeLayout rlEmptyView;
    ImageView ivNetloading;
    TextView tvLoadnet;
    Button ivNeterrorAg;
    RelativeLayout rlNetloading;
    RelativeLayout rlRootNonet;
    TextView tvSearchhot;
    XCFlowLayout xcflayoutHot;
    TextView tvSearchhistory;
    RelativeLayout rlSearchhistory;
    MyRecycleview historymyRecycle;
    RelativeLayout rlComicHistory;
    NestedScrollView nestScrollview;
    ImageView ivHistoryDelete;
    ImageView ivAdSearch;
    TextView tvRelated;
    RecyclerView rvNocontent;
    XCFlowLayout xcflayoutNoHot;
    RelativeLayout rlDefaultNocontent;
    RelativeLayout rlSearchRight;
    TextView tvSearchNocontent;
    View viewLineHot;
    TextView tvSearchNocontentRelate;
    TextView tvSearchNoHot;
    RelativeLayout rlSearchNocontent;

    private final List<BookListModel> results = new ArrayList<>();
    private final List<BookListModel> related = new ArrayList<>();
    private final List<String> history = new ArrayList<>();
    private BookSelfRvAdapter resultAdapter;
    private BaseQuickAdapter<BookListModel, BaseViewHolder> relatedAdapter;
    private ComicSerchHistoryRvAdapter historyAdapter;

    /**
     * Opens the screen with no extras. Everything it needs comes from the layout, the saved
     * history and the presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_search_main);
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initDagger() {
        activityComponent.injectSearchActivity(this);
    }

    @Override
    public void initViewsAndListener() {
        // Results go in a vertical list. Tapping a row's child opens that comic, and openComic
        // ignores rows whose item or id is null.
        resultAdapter = new BookSelfRvAdapter(results, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchPageHelper.openComic(SearchActivity.this, (BookListModel) adapter.getItem(position));
            }
        });

        // convert registers rl_shop as the cell's clickable child, which is what triggers the
        // item-child listener below, and then fills in the title and cover.
        relatedAdapter = new BaseQuickAdapter<BookListModel, BaseViewHolder>(R.layout.item_home_h_adapter, related) {
            @Override
            protected void convert(BaseViewHolder helper, BookListModel item) {
                helper.addOnClickListener(R.id.rl_shop);
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                ImageLoaderUtil.LoadImage(SearchActivity.this, item.getPic(), (ImageView) helper.getView(R.id.iv_cover));
            }
        };
        // The grid has three columns: for example, seven related comics fill two rows and one cell
        // of a third.
        rvNocontent.setLayoutManager(new GridLayoutManager(this, 3));
        rvNocontent.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchPageHelper.openComic(SearchActivity.this, (BookListModel) adapter.getItem(position));
            }
        });

        // The adapter wraps the same list that SearchPageHelper loads and edits in place, so a
        // notify is all it needs after each change.
        historyAdapter = new ComicSerchHistoryRvAdapter(history, this);
        historymyRecycle.setLayoutManager(new LinearLayoutManager(this));
        historymyRecycle.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String word = (String) adapter.getItem(position);
                // The word is written back into the field before searching, so the field shows
                // what was last searched from history.
                edtSearch.setText(word);
                search(word);
            }
        });

        // The keyboard's search key is routed through onClick(tvSearch), so it gets the same
        // trimming and empty check as the button. Returning true consumes the action, while other
        // actions return false and keep their default handling.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(tvSearch);
                    return true;
                }
                return false;
            }
        });
        // History must be loaded before showDefault runs, because showDefault hides the history
        // panel when the list is empty.
        loadHistory();
        showDefault();
        Tools.changeStatusBarTextColor(this, true);
    }

    @Override
    public void initData() {
        // When offline, only the no-network panel appears and the hot-search request is skipped,
        // so both hot-word layouts stay empty.
        if (!Tools.isConnected(this)) {
            rlRootNonet.setVisibility(View.VISIBLE);
            return;
        }
        rlRootNonet.setVisibility(View.GONE);
        presenter.loadHotSearch();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed first, so " abc " searches "abc", and a field of only spaces
                // gets the enter-content toast.
                String keyword = edtSearch.getText().toString().trim();
                if (Tools.isEmptyString(keyword)) {
                    showToast(getString(R.string.app_enter_content));
                } else {
                    search(keyword);
                }
                break;
            case R.id.iv_history_delete:
                // The cleared list is saved too. The panel is hidden directly here because
                // showDefault is not run again.
                history.clear();
                SearchPageHelper.saveHistory(this, history);
                historyAdapter.notifyDataSetChanged();
                rlSearchhistory.setVisibility(View.GONE);
                break;
            case R.id.iv_ad_search:
                ivAdSearch.setVisibility(View.GONE);
                break;
        }
    }

    private void search(String keyword) {
        // The keyword is recorded before the request, so it stays in history even if the search
        // fails or finds nothing. rlLoading then stays up until showSearchResult or dismissDialog
        // hides it.
        SearchPageHelper.addToHistory(this, history, keyword);
        historyAdapter.notifyDataSetChanged();
        rlLoading.setVisibility(View.VISIBLE);
        presenter.search(keyword);
    }

    private void showDefault() {
        nestScrollview.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        rlSearchNocontent.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        rlSearchhistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadHistory() {
        SearchPageHelper.loadHistory(this, history);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResult(ComicSearchEntity response) {
        rlLoading.setVisibility(View.GONE);
        nestScrollview.setVisibility(View.GONE);
        // A null response counts as no result and reaches showRelatedResult, which hides the
        // related heading.
        List<BookListModel> list = response == null ? null : response.getList();
        // A hit needs a non-empty list and a non-null type other than 3. Example: five comics with
        // type 3 land in the no-content panel, and showRelatedResult shows those five as related
        // comics.
        boolean found = list != null && !list.isEmpty() && response.getType() != null && response.getType() != 3;
        if (found) {
            rlSearchNocontent.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter takes the response's list as its data and redraws.
            resultAdapter.setNewData(list);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            rlSearchNocontent.setVisibility(View.VISIBLE);
            showRelatedResult(response);
        }
    }

    @Override
    public void showRelatedResult(ComicSearchEntity response) {
        // Both branches replace the grid's data, so comics from an earlier search never remain.
        // With nothing related, the heading is hidden and the grid is emptied.
        boolean hasRelated = response != null && response.getList() != null && !response.getList().isEmpty();
        tvRelated.setVisibility(hasRelated ? View.VISIBLE : View.GONE);
        relatedAdapter.setNewData(hasRelated ? response.getList() : new ArrayList<BookListModel>());
    }

    @Override
    public void showHotSearch(ComicHotSearchEntity datas) {
        // A null list becomes empty and clears both layouts. The same comics fill the hot words in
        // the default view and in the no-content panel.
        List<BookListModel> comics = datas.getList() == null ? new ArrayList<BookListModel>() : datas.getList();
        SearchPageHelper.fillHotWords(this, xcflayoutHot, comics);
        SearchPageHelper.fillHotWords(this, xcflayoutNoHot, comics);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // The null check lets this run even before rlLoading has been set.
        if (rlLoading != null) rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
    }
}
