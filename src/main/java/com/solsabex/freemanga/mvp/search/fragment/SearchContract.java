/*
 * Pairs the search screen's view and presenter. The presenter's search and loadHotSearch requests
 * are answered through the view's showSearchResult and showHotSearch callbacks, and
 * showRelatedResult is a further display hook for related matches.
 */
package com.solsabex.freemanga.mvp.search.fragment;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.ComicHotSearchEntity;
import com.solsabex.freemanga.bean.comic.ComicSearchEntity;

public interface SearchContract {
  interface View2 extends MvpContract.View2 {
    /**
     * 显示搜索结果
     */
    void showSearchResult(ComicSearchEntity response);

    /**
     * 显示相关搜索
     */
    void showRelatedResult(ComicSearchEntity response);

    /**
     * 热搜
     */
    void showHotSearch(ComicHotSearchEntity datas);
  }

  interface Presenter extends MvpContract.Presenter<SearchContract.View2> {
    /**
     * 搜索
     */
    void search(String keyWord);

    /**
     * 加载热搜索
     */
    void loadHotSearch();
  }
}
