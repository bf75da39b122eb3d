/*
 * Loads the category filter channels and the books matching the selected filters. loadCategories
 * stores the channel groups, pads three of them to multiples of five and tags each entry with its
 * group and index. It flattens those entries into one list for the view, then starts the first
 * book load. filterCache maps each group name to the index of the chosen entry in that group.
 * Channel taps and quick filters update it and call loadBooks, which turns the indexes into ids
 * for loadBooksByFilter. Results go back to the view as fresh or appended book lists.
 */
package com.solsabex.freemanga.mvp.category;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.CategroyChannelModel;
import com.solsabex.freemanga.bean.comic.CatregroyModel;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.Constant;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class CategoryPresenter extends BasePresenter<CategoryContract.View2> implements CategoryContract.Presenter {
    private CategoryContract.View2 mView;
    /**
     * Channel groups from the last successful category load. loadBooks indexes them with
     * filterCache, so channels must be loaded before filters can become request ids.
     */
    private List<CategroyChannelModel> categories;
    private List<CategroyChannelModel> sortChannels;
    private List<CategroyChannelModel> endChannels;
    /**
     * Quick-filter key. While it is unset, as after resetKeyword, the first book load uses the
     * plain filter map; otherwise the key is passed to applyQuickFilter after the channels arrive.
     */
    String key = "";
    /**
     * Flattened channel list sent to the view, rebuilt from scratch on each load.
     */
    private ArrayList<CategroyChannelModel> channelList= new ArrayList<>();

    /**
     * Maps a group name to the selected index within that group. All four groups start at index 0,
     * the first entry of each.
     */
    private Map<String, Integer> filterCache;
    private List<CategroyChannelModel> freeChannels;
    private Object transformer;

    @Inject
    public CategoryPresenter() {
        filterCache = new HashMap<>();
        filterCache.put(Constant.CATEGORY_TITLE_CATE, 0);
        filterCache.put(Constant.CATEGORY_TITLE_END, 0);
        filterCache.put(Constant.CATEGORY_TITLE_FREE, 0);
        filterCache.put(Constant.CATEGORY_TITLE_SORT, 0);
        resetKeyword();
    }

    @Override
    public void loadCategories() {

        if (!isViewAttached()) return;

        this.mView = getView();
        RetrofitClient.createService(ComicApi.class)
                .listCategories()
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<CatregroyModel>, ResponseDateT<List<CategroyChannelModel>>>() {
                    @Override
                    public ResponseDateT<List<CategroyChannelModel>> apply(ResponseDateT<CatregroyModel> categoryModelResponseDateT) throws Exception {
                        // A new list is built on each call, so a reload does not append to the
                        // previous channels.
                        channelList= new ArrayList<>();

                        if (null != categoryModelResponseDateT) {
                            if (null != categoryModelResponseDateT.getData()) {
                                categories = categoryModelResponseDateT.getData().getCategory();
                                endChannels = categoryModelResponseDateT.getData().getEnd();
                                freeChannels = categoryModelResponseDateT.getData().getFree();
                                sortChannels = categoryModelResponseDateT.getData().getSort();

                                // 补齐空项，使每组数量为 5 的倍数
                                int catesize = 5 - categories.size() % 5;
                                // Adds blank entries up to the next multiple of five. For example,
                                // 12 categories give 12 % 5 = 2 and 5 − 2 = 3, so 3 blanks make
                                // 15. When the size is already a multiple of five, the remainder 0
                                // gives 5 and nothing is added.
                                if (catesize != 5) {
                                    for (int i = 0; i < catesize; i++) {
                                        CategroyChannelModel categroyChannelModel = new CategroyChannelModel("");
                                        categories.add(categroyChannelModel);
                                    }
                                }

                                // The end group gets the same padding, and so does the sort group
                                // below. The free group is not padded.
                                int endsize = 5 - endChannels.size() % 5;
                                if (endsize != 5) {
                                    for (int i = 0; i < endsize; i++) {
                                        CategroyChannelModel categroyChannelModel = new CategroyChannelModel("");
                                        endChannels.add(categroyChannelModel);
                                    }
                                }


                                int sortsize = 5 - sortChannels.size() % 5;
                                if (sortsize != 5) {
                                    for (int i = 0; i < sortsize; i++) {
                                        CategroyChannelModel categroyChannelModel = new CategroyChannelModel("");
                                        sortChannels.add(categroyChannelModel);
                                    }
                                }

                                // Each entry's value is its index within its own group, which is
                                // what filterCache stores. For example, the third category gets
                                // value 2, and selecting it puts 2 under the category key. Only
                                // category, end and sort entries go into the flattened list, in
                                // that order.
                                for (int i = 0; i < categories.size(); i++) {
                                    categories.get(i).type = Constant.CATEGORY_TITLE_CATE;
                                    categories.get(i).value = i;
                                    channelList.add(categories.get(i));
                                }

                                for (int i = 0; i < endChannels.size(); i++) {
                                    endChannels.get(i).type = Constant.CATEGORY_TITLE_END;
                                    endChannels.get(i).value = i;
                                    channelList.add(endChannels.get(i));
                                }

                                for (int i = 0; i < sortChannels.size(); i++) {
                                    sortChannels.get(i).type = Constant.CATEGORY_TITLE_SORT;
                                    sortChannels.get(i).value = i;
                                    channelList.add(sortChannels.get(i));
                                }
                            }
                        }
                        // Copies the code and message of the original response around the
                        // flattened list, so the observer gets the usual response envelope.
                        ResponseDateT<List<CategroyChannelModel>> resp = new ResponseDateT<List<CategroyChannelModel>>();
                        resp.setCode(categoryModelResponseDateT.getCode());
                        resp.setMsg(categoryModelResponseDateT.getMsg());
                        resp.setData(channelList);


                        return resp;
                    }
                })
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<CategroyChannelModel>>>() {
                    @Override
                    public void onSuccess(ResponseDateT<List<CategroyChannelModel>> models) {

                        if (null != models) {
                                if (null != models.getData()) {
                                    mView.showCategories(models.getData(), filterCache);
                                }
                        }
                        // Books are requested only after the channels arrive, because loadBooks
                        // needs the stored groups to map indexes to ids.
                        if(key.equals("")) {
                            loadBooks(filterCache, "default", 1);
                        }else{
                            applyQuickFilter(key);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        mView.dismissDialog();
                    }

                });
    }

    @Override
    public void loadBooksByFilter(String category, String end, String free, String sort, String up, int page) {

        if (!isViewAttached()) return;

        this.mView = getView();

        // Requests a page with the page-size argument fixed at "21", which fills seven rows of the
        // activity's three-column grid. Each returned book is then tagged with item type 2.
        RetrofitClient.createService(ComicApi.class)
                .filterBooks(category, end, free, sort, "" + page, "21")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<BookListModel>>, ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public ResponseDateT<List<BookListModel>> apply(ResponseDateT<List<BookListModel>> listResponseDateT) throws Exception {
                        List<BookListModel> books= listResponseDateT.getData();
                        for(BookListModel book : books) {
                            book.itemType = 2;
                        }
                        return listResponseDateT;
                    }
                })

                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public void onSuccess(ResponseDateT<List<BookListModel>> variousBooks) {
                        // Any value other than "up" replaces the displayed list, while "up"
                        // appends the result as an extra page.
                        if(!up.equals("up")){
                            mView.showBooks(variousBooks.getData());
                        } else {
                            mView.showMoreBooks(variousBooks.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        mView.dismissDialog();
                    }

                });
    }

    public Object getTransformer() {
        return transformer;
    }

    public String getKeyword() {
        return key;
    }

    public Map<String, Integer> getFilterMap() {
        return filterCache;
    }

    public void resetKeyword() {
        key = "";
    }

    /**
     * Stores the tapped entry's index under its group, then redraws the selections and reloads
     * page 1. For example, an entry with the sort type and value 3 sets the sort index to 3.
     */
    public void onChannelSelected(CategroyChannelModel model) {
        if (model.getTitle() != null) {
            filterCache.put(model.getType(), model.getValue());
            mView.showSelectedFilters(filterCache);
            loadBooks(filterCache, "default", 1);
        }
    }

    public void loadBooks(Map<String, Integer> filter, String up, int page) {
        // An empty filter map leaves no index to look up, so no request is made.
        if (null != filter && filter.isEmpty()) {
            return;
        }

        String category = "";
        String ends = "";
        String ranks = "";
        String frees = "";
        // Each group contributes the id of its selected entry as a string. A group that was never
        // loaded or has no entries stays empty. For example, a category index of 2 sends the id of
        // the third category.
        if (null != categories && categories.size() > 0) {
            CategroyChannelModel cate = categories.get(filter.get(Constant.CATEGORY_TITLE_CATE).intValue());
            category = cate.getId() + "";
        }

        if (null != endChannels && endChannels.size() > 0) {
            CategroyChannelModel end = endChannels.get(filter.get(Constant.CATEGORY_TITLE_END).intValue());
            ends = end.getId() + "";
        }

        if (null !=  freeChannels && freeChannels.size() > 0) {
            CategroyChannelModel free = freeChannels.get(filter.get(Constant.CATEGORY_TITLE_FREE).intValue());
            frees = free.getId()+"";
        }

        if (null != sortChannels && sortChannels.size() > 0) {
            CategroyChannelModel sort = sortChannels.get(filter.get(Constant.CATEGORY_TITLE_SORT).intValue());
            ranks = sort.getId() + "";
        }

        // If no group produced an id, for instance before any channels are loaded, no request is
        // sent.
        if (Tools.isEmptyString(category) && Tools.isEmptyString(ends) && Tools.isEmptyString(frees) && Tools.isEmptyString(ranks)) {
            return;
        }

        loadBooksByFilter(category,  ends, frees, ranks, up, page);
    }

    /**
     * For a key matching the free or end group, selects index 1 in that group and reloads page 1.
     * Any other key leaves the filter and the list as they are.
     */
    public void applyQuickFilter(String key) {
        if (key.equals(Constant.CATEGORY_TITLE_FREE)) {
            filterCache.put(Constant.CATEGORY_TITLE_FREE, 1);
            mView.showSelectedFilters(filterCache);
            loadBooks(filterCache, "default", 1);
        } else if (key.equals(Constant.CATEGORY_TITLE_END)) {
            filterCache.put(Constant.CATEGORY_TITLE_END, 1);
            mView.showSelectedFilters(filterCache);
            loadBooks(filterCache, "default", 1);
        }
    }

    public void setKeyword(String key) {
        this.key = key;
    }

    /**
     * Replaces the map reference itself, so later channel taps modify the caller's map object.
     */
    public void setFilterMap(Map<String, Integer> filter) {
        this.filterCache = filter;
    }
}
