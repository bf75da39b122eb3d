/*
 * Runs one tab of the host's search: until a search runs it shows the hot comics and the saved
 * history inside nestScrollview, and afterwards either the result list or the no-content panel
 * with related comics. initViewsAndListener must run first, because it builds the three adapters
 * on the fragment's own lists before loadHistory fills the history list in place. A search writes
 * the keyword to the saved history through SearchPageHelper, shows rlLoading and hands the keyword
 * to the presenter. The presenter's callbacks showSearchResult, showRelatedResult and
 * showHotSearch then switch the panels and fill the adapters.
 */
package com.solsabex.freemanga.mvp.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ComicHotSearchEntity;
import com.solsabex.freemanga.bean.comic.ComicSearchEntity;
import com.solsabex.freemanga.mvp.search.main.SearchActivity1;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.MyRecycleview;
import com.solritec.common.client.widget.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;

/**
 * One result page of the tabbed search (SearchActivity1): hot comics and the search history until
 * a search runs, then the results, or a no-result panel with related comics. The keyword comes
 * from the host's search field.
 */
public class SearchComicFragment extends BaseFragment<SearchPresenter> implements SearchContract.View2 {
    @Inject CommentService mBus;
    @Inject CommentService mRxBus;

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
     * Builds the fragment with its tab type and page number stored in the arguments under the keys
     * "type" and "page".
     */
    public static SearchComicFragment newInstance(String type, int page) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("page", page);
        SearchComicFragment fragment = new SearchComicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_comic;
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initDagger() {
        fragmentComponent.injectSearchComicFragment(this);
    }

    @Override
    public void initViewsAndListener() {
        // Results go in a vertical list. A tapped child of a row opens that comic, and
        // SearchPageHelper.openComic ignores rows whose item or id is null.
        resultAdapter = new BookSelfRvAdapter(results, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchPageHelper.openComic(getActivity(), (BookListModel) adapter.getItem(position));
            }
        });

        // Related comics use the home grid cell. convert registers rl_shop as a clickable child,
        // which is what makes the item-child listener below fire, and then fills in the title and
        // cover.
        relatedAdapter = new BaseQuickAdapter<BookListModel, BaseViewHolder>(R.layout.item_home_h_adapter, related) {
            @Override
            protected void convert(BaseViewHolder helper, BookListModel item) {
                helper.addOnClickListener(R.id.rl_shop);
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                ImageLoaderUtil.LoadImage(getActivity(), item.getPic(), (ImageView) helper.getView(R.id.iv_cover));
            }
        };
        // The grid has three columns, so for example seven related comics fill two full rows and
        // one cell of a third.
        rvNocontent.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvNocontent.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchPageHelper.openComic(getActivity(), (BookListModel) adapter.getItem(position));
            }
        });

        // The history adapter wraps the same list object that SearchPageHelper loads and edits in
        // place, so notifyDataSetChanged is all it needs after each change.
        historyAdapter = new ComicSerchHistoryRvAdapter(history, getActivity());
        historymyRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        historymyRecycle.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-running a history entry moves it to the top of the history. The host's search
                // field is not updated with the word.
                search((String) adapter.getItem(position));
            }
        });

        // History must be loaded before showDefault runs, because showDefault hides the history
        // panel when the list is empty.
        loadHistory();
        showDefault();
    }

    @Override
    public void initData() {
        // When offline, only the no-network panel is shown and the hot-search request is skipped,
        // so both hot-word layouts stay empty.
        if (!Tools.isConnected(getActivity())) {
            rlRootNonet.setVisibility(View.VISIBLE);
            return;
        }
        rlRootNonet.setVisibility(View.GONE);
        presenter.loadHotSearch();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_history_delete:
                // Clearing also saves the now empty list. The panel is hidden directly here
                // because showDefault is not run again.
                history.clear();
                SearchPageHelper.saveHistory(getActivity(), history);
                historyAdapter.notifyDataSetChanged();
                rlSearchhistory.setVisibility(View.GONE);
                break;
            case R.id.iv_ad_search:
                ivAdSearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An empty key searches the host's current keyword.
     */
    public void startSearch(String key) {
        // Example: with key "" and a SearchActivity1 host whose field holds "abc", the search runs
        // for "abc". With any other host the empty key stays empty and only the toast appears.
        String keyword = Tools.isEmptyString(key) && getActivity() instanceof SearchActivity1
                ? ((SearchActivity1) getActivity()).getSearchKeyword() : key;
        if (Tools.isEmptyString(keyword)) {
            showToast(getString(R.string.app_enter_content));
        } else {
            search(keyword);
        }
    }

    private void search(String keyword) {
        // The keyword is recorded before the request, so it stays in the history even if the
        // search later fails or finds nothing.
        SearchPageHelper.addToHistory(getActivity(), history, keyword);
        historyAdapter.notifyDataSetChanged();
        // rlLoading stays visible until showSearchResult or dismissDialog hides it.
        rlLoading.setVisibility(View.VISIBLE);
        presenter.search(keyword);
    }

    /**
     * Restores the layout from before a search: the default content is visible, while the results,
     * the no-content panel and the loading indicator are hidden.
     */
    private void showDefault() {
        nestScrollview.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        rlSearchNocontent.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        rlSearchhistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadHistory() {
        SearchPageHelper.loadHistory(getActivity(), history);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResult(ComicSearchEntity response) {
        rlLoading.setVisibility(View.GONE);
        nestScrollview.setVisibility(View.GONE);
        // A null response counts as no result. It is passed on to showRelatedResult, which then
        // hides the related heading.
        List<BookListModel> list = response == null ? null : response.getList();
        // A hit needs a non-empty list and a non-null type other than 3. For example, a response
        // with five comics but type 3 goes to the no-content panel, where showRelatedResult shows
        // those same five comics as related ones.
        boolean found = list != null && !list.isEmpty() && response.getType() != null && response.getType() != 3;
        if (found) {
            rlSearchNocontent.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // setNewData hands the response's list to the adapter as its data and redraws the
            // list.
            resultAdapter.setNewData(list);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            rlSearchNocontent.setVisibility(View.VISIBLE);
            showRelatedResult(response);
        }
    }

    @Override
    public void showRelatedResult(ComicSearchEntity response) {
        // Either outcome replaces the grid's data, so related comics from an earlier search never
        // linger. With nothing related, the heading is hidden and the grid is emptied.
        boolean hasRelated = response != null && response.getList() != null && !response.getList().isEmpty();
        tvRelated.setVisibility(hasRelated ? View.VISIBLE : View.GONE);
        relatedAdapter.setNewData(hasRelated ? response.getList() : new ArrayList<BookListModel>());
    }

    @Override
    public void showHotSearch(ComicHotSearchEntity datas) {
        // A null list becomes empty, which clears both layouts. The same comics fill the hot words
        // of the default view and of the no-content panel.
        List<BookListModel> comics = datas.getList() == null ? new ArrayList<BookListModel>() : datas.getList();
        SearchPageHelper.fillHotWords(getActivity(), xcflayoutHot, comics);
        SearchPageHelper.fillHotWords(getActivity(), xcflayoutNoHot, comics);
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
