/*
 * Presenter for the home screen. Each load method fetches data through ComicApi or the default
 * Retrofit service, applies the shared scheduler transformer, binds the subscription to the view's
 * lifecycle and passes the result to a view callback. Every load method first refreshes the shared
 * view field from getView(), and the observers read that field when results arrive. Several
 * methods return early when no view is attached; loadPopupBanner and loadNavTips have no such
 * check. loadBanners does the heaviest work: it flattens the home index tabs into one typed row
 * list before delivery.
 */
package com.solsabex.freemanga.mvp.home;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BannerEntity;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.HomeMutilEntity;
import com.solsabex.freemanga.bean.comic.HomeTabEntity;
import com.solsabex.freemanga.bean.comic.IndexHistoryEntity;
import com.solsabex.freemanga.bean.comic.NavTips;
import com.solsabex.freemanga.bean.comic.PreloadHomeModel;
import com.solsabex.freemanga.bean.comic.PreloadHomeMutilEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.bean.UpdateInfoEntity;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class HomePresenter extends BasePresenter<HomeContract.View2> implements HomeContract.Presenter {

    private static final String TAG = "AboutTaPresenter";
    /**
     * Reassigned from getView() at the start of each load method and read later by the observers,
     * so callbacks use the view stored by the most recent call.
     */
    private HomeContract.View2 view;

    @Inject
    public HomePresenter() {
    }

    @Override
    public void loadNavTips(String token) {

        view = getView();
    }


    /**
     * Requests getPopupBanner and passes the data to showBannerLink. Failures are ignored.
     */
    @Override
    public void loadPopupBanner(String imei, String channel) {

        view = getView();
        // Sends the uid from Tools.getUidorNull and the fixed "2.0" along with imei and channel.
        // This subscription is bound with bindLifecycle rather than until DESTROY.
        RetrofitClient.createService(ComicApi.class)
                .getPopupBanner(imei, Tools.getUidorNull(), "2.0", channel)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<BannerEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<BannerEntity> response) {
                        if (response != null && response.getData() != null) {
                            view.showBannerLink(response.getData());
                        }


                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void loadBanners(final String loadType, int newTopicId, String imei, String channel) {
        if (!isViewAttached()) return;
        view = getView();
        RetrofitClient.createService(ComicApi.class)
                .loadHomeIndex(Tools.getUidorNull(), imei,
                        Tools.getTokenorNull(),
                        "6.0", channel)
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<HomeMutilEntity>, ResponseDateT<PreloadHomeMutilEntity>>() {
                    @Override
                    public ResponseDateT<PreloadHomeMutilEntity> apply(ResponseDateT<HomeMutilEntity> response) throws Exception {
                        PreloadHomeMutilEntity homeMutilEntity = new PreloadHomeMutilEntity();
                        List<PreloadHomeModel> tabListPre = new ArrayList<>();
                        // Rows are built only when data exists and the tab list is non-empty.
                        // Otherwise tabListPre stays empty and homeTabList is left unset.
                        if (response != null&&response.getData() != null && response.getData().getTab() != null && response.getData().getTab().size() > 0) {
                            List<HomeTabEntity> homeTabList = response.getData().getTab();
                            homeMutilEntity.setHomeTabList(homeTabList);
                            for (HomeTabEntity homeTabEntity : homeTabList) {
                                    //添加页签标题
                                PreloadHomeModel preloadHomeModel = new PreloadHomeModel(true, homeTabEntity);
                                tabListPre.add(preloadHomeModel);

                                // For "wh" and "ww" tabs the first book gets its own row of type
                                // 10. The loop below skips index 0 for these two types, so that
                                // book is not added twice.
                                if (homeTabEntity.getPictype().equals("wh")||homeTabEntity.getPictype().equals("ww")){
                                    if (homeTabEntity.getList()!=null&&homeTabEntity.getList().size()>0){
                                        PreloadHomeModel preloadHomeModel1 = new PreloadHomeModel(homeTabEntity.getList().get(0),10);
                                        tabListPre.add(preloadHomeModel1);
                                    }
                                }
                                // Every book is tagged with its tab id, then turned into a row by
                                // pictype: "wh" and "h" give type 8, and "ww" and "w" give type 9.
                                // For example, a "wh" tab with books A, B and C yields a header, A
                                // as type 10, B and C as type 8, then the footer. Any other
                                // pictype produces only the header and the footer.
                                for (int i = 0; homeTabEntity.getList() != null && i < homeTabEntity.getList().size(); i++) {
                                    BookListModel bookListModel = homeTabEntity.getList().get(i);
                                    bookListModel.setCategoryType(homeTabEntity.getId());
                                    if (homeTabEntity.getPictype().equals("wh") && i > 0) {
                                        tabListPre.add(new PreloadHomeModel(bookListModel, 8));
                                    } else if (homeTabEntity.getPictype().equals("ww") && i > 0) {
                                        tabListPre.add(new PreloadHomeModel(bookListModel, 9));
                                    }else if (homeTabEntity.getPictype().equals("h")){
                                        tabListPre.add(new PreloadHomeModel(bookListModel, 8));
                                    }else if (homeTabEntity.getPictype().equals("w")){
                                        tabListPre.add(new PreloadHomeModel(bookListModel, 9));
                                    }
                                }
                                // The footer is built with false instead of the header's true,
                                // then its itemType is forced to 24.
                                PreloadHomeModel foot = new PreloadHomeModel(false, homeTabEntity);
                                foot.itemType = 24;
                                tabListPre.add(foot);
                            }
                        }
                        // When the recommend list and the two banner fields are absent, they
                        // default to an empty list and new BannerEntity objects. This way
                        // onSuccess never passes null for them to the view.
                        if (response != null &&response.getData() != null && response.getData().getRecommend() != null) {
                            homeMutilEntity.setRecommend(response.getData().getRecommend());
                        } else {
                            homeMutilEntity.setRecommend(new ArrayList<>());
                        }

                        homeMutilEntity.setTab(tabListPre);

                        if (response != null &&response.getData() != null && response.getData().getRecommend_heng() != null) {
                            homeMutilEntity.setRecommend_heng(response.getData().getRecommend_heng());
                        }else {
                            homeMutilEntity.setRecommend_heng(new BannerEntity());
                        }

                        if (response != null &&response.getData() != null && response.getData().getRecommend_piao() != null) {
                            homeMutilEntity.setRecommend_piao(response.getData().getRecommend_piao());
                        } else {
                            homeMutilEntity.setRecommend_piao(new BannerEntity());
                        }

                        // A new envelope carries the mapped data together with the original
                        // message and code.
                        ResponseDateT<PreloadHomeMutilEntity> responseDateT = new ResponseDateT<>();
                        responseDateT.setData(homeMutilEntity);
                        responseDateT.setMsg(response.getMsg());
                        responseDateT.setCode(response.getCode());

                        return responseDateT;
                    }
                })
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ResponseDateT<PreloadHomeMutilEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<PreloadHomeMutilEntity> bannersResponseDateT) {
                        // For any loadType other than "up", the five parts go to the view in this
                        // order: raw tabs, flattened rows, recommend list, then the two single
                        // banners.
                        if (!loadType.equals("up")) {
                            view.showHomeTabs(bannersResponseDateT.getData().getHomeTabList());
                            view.showPreloads(bannersResponseDateT.getData().getTab());
                            view.showBanners(bannersResponseDateT.getData().getRecommend());
                            view.showBannerOne(bannersResponseDateT.getData().getRecommend_heng());
                            view.showBannerDetail(bannersResponseDateT.getData().getRecommend_piao());
                        }
                    }
                });
    }

    @Override
    public void loadUpdateInfo(String channel) {
        if (!isViewAttached()) return;
        view = getView();
        // Uses the default service from RetrofitClient.getService() instead of ComicApi. A
        // response whose data is null is ignored.
        RetrofitClient.getService()
                .checkAppUpdate(channel)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<UpdateInfoEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<UpdateInfoEntity> responseDateT) {
                        if (responseDateT.getData() != null) {
                            view.showUpdateInfo(responseDateT.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void loadIndexHistory(String uid, String imei, String token) {
        if (!isViewAttached()) return;
        view = getView();
        // Passes the fixed arguments "1" and "8" after the caller's uid, imei and token.
        RetrofitClient.createService(ComicApi.class)
                .getIndexHistory(uid, imei, token, "1", "8")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<IndexHistoryEntity>, ResponseDateT<IndexHistoryEntity>>() {
                    @Override
                    public ResponseDateT<IndexHistoryEntity> apply(ResponseDateT<IndexHistoryEntity> response) throws Exception {

                        // Every history book gets itemType 25 before delivery. A response without
                        // data or without a list passes through unchanged.
                        if (response.getData() != null && response.getData().getList() != null) {
                            for (BookListModel mangaSetInfo : response.getData().getList()) {
                                mangaSetInfo.itemType = 25;
                            }
                        }
                        return response;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<IndexHistoryEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<IndexHistoryEntity> response) {
                        // The data is handed over without a null check, so showIndexHistory can
                        // receive null.
                        view.showIndexHistory(response.getData());

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void loadHomeData() {
        if (!isViewAttached()) return;
        view = getView();
        // Takes no arguments; the response data goes straight to showNavTips, and failures are
        // ignored.
        RetrofitClient.createService(ComicApi.class)
                .getSearchNavTips()
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ResponseDateT<NavTips>>() {
                    @Override
                    public void onSuccess(ResponseDateT<NavTips> responseDateT) {
                        view.showNavTips(responseDateT.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Loads a single home tab by category and device id. A failure closes the loading indicator.
     */
    @Override
    public void loadPreloadModels(String categoryId, String imei) {
        if (!isViewAttached()) return;
        view = getView();
        // Sends the uid from Tools.getUidorNull and the same fixed "6.0" that loadBanners uses.
        // The result is one HomeTabEntity for showHomeTab.
        RetrofitClient.createService(ComicApi.class)
                .getIndexExchange(categoryId, Tools.getUidorNull(), imei, "6.0")
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ResponseDateT<HomeTabEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<HomeTabEntity> response) {
                        view.showHomeTab(response.getData());
                    }
                });
    }
}
