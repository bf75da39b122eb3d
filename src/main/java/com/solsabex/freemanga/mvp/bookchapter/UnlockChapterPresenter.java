/*
 * Sends ComicApi requests that exchange or buy a chapter, cancel auto-pay, load user info and list
 * auto-pay comics, then hands the results to an AutoComicListContract.View2. Each request method
 * stores getView() in the shared view field and builds its call with the user id and token from
 * Tools. It applies the scheduler transformer and the view's lifecycle binding, then subscribes a
 * BaseObserver whose onSuccess decides which view method to call. Only loadUserInfo returns early
 * when no view is attached. No view method is called from any onFailure.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import android.content.Context;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.AutoComicListEntity;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class UnlockChapterPresenter extends BasePresenter<AutoComicListContract.View2> implements AutoComicListContract.Presenter {
    private static final String TAG = "AboutTaPresenter";
    /**
     * Each request method overwrites this before it subscribes, and the observer callbacks read it
     * later, so overlapping requests all use the most recently fetched view.
     */
    private AutoComicListContract.View2 view;

    @Inject
    public UnlockChapterPresenter(){

    }
    @Override
    public void loadAutoComicList(String chapterId, Context context) {
        // The view is cached first because both bindLifecycle below and the later callbacks read
        // it. The context argument is not used.
        view=getView();
        RetrofitClient.createService(ComicApi.class)
                .exchangeChapter(Tools.getUidorNull(),Tools.getTokenorNull(),chapterId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT responseData) {
                        // A success code passes the whole response to showResult. Any other code
                        // shows the server's message as a toast instead.
                        if(Tools.isNetSuccess(responseData)) {
                                view.showResult(responseData);
                        }else{
                            view.showToast(responseData.getMsg());
                        }

                    }
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void loadUserInfo() {
        if(!isViewAttached()){
            return;
        }
        view=getView();
        RetrofitClient.getService()
                .getUserInfo(Tools.getUidorNull(), Tools.getTokenorNull())
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<UserInfoEntity> userInfoTResponse) {
                         // A null response, a non-success code or missing data all end here, and
                         // the view is not told.
                         if(userInfoTResponse==null||!Tools.isNetSuccess(userInfoTResponse)||userInfoTResponse.getData()==null){
                             return;
                         }
                         // This call is reached only when the response passed every check above.
                         view.showUserInfo(userInfoTResponse.getData());
                    }
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void cancelAutoBuy(String chapterId, Context context) {
        view=getView();
        RetrofitClient.createService(ComicApi.class)
                .cancelAutopay(Tools.getUidorNull(),Tools.getTokenorNull(),chapterId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT responseData) {
                        // Unlike the exchange and buy paths, a non-success response here produces
                        // no toast.
                        if(Tools.isNetSuccess(responseData)) {
                            view.showResult(responseData);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void updateAutoBuy(String chapterId, Context context, String payType) {
        view=getView();
        // payType is forwarded unchanged to buyChapter. The success and toast handling matches
        // loadAutoComicList.
        RetrofitClient.createService(ComicApi.class)
                .buyChapter(Tools.getUidorNull(),Tools.getTokenorNull(),chapterId,payType)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT responseData) {
                        if(Tools.isNetSuccess(responseData)) {
                            view.showResult(responseData);
                        }else{
                            view.showToast(responseData.getMsg());

                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void enableAutoBuy(String chapterId, Context context) {

    }

    @Override
    public void loadRecommendComics(String comicId, final String type) {
        view=getView();
        RetrofitClient.createService(ComicApi.class)
                .listAutopayComics(Tools.getUidorNull(),Tools.getTokenorNull(),comicId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<AutoComicListEntity>>, ResponseDateT<List<AutoComicListEntity>>>() {
                    @Override
                    public ResponseDateT<List<AutoComicListEntity>> apply(
                            ResponseDateT<List<AutoComicListEntity>> response)
                            throws Exception {
                        List<AutoComicListEntity> recommendListEntities = response.getData();
                        for (AutoComicListEntity entity : recommendListEntities) {
                            // item type 14 selects the adapter layout for these entries
                            entity.mItemType = 14;
                        }
                        // A new response carries the retagged list together with the original msg
                        // and code. Downstream code therefore sees the same status as the server
                        // sent.
                        ResponseDateT<List<AutoComicListEntity>> recommend= new ResponseDateT<>();
                        recommend.setData(recommendListEntities);
                        recommend.setMsg(response.getMsg());
                        recommend.setCode(response.getCode());
                        return recommend;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<AutoComicListEntity>>>() {
                    @Override
                    public void onSuccess(ResponseDateT<List<AutoComicListEntity>> response) {
                        // type must be non-null because equals is called on it. "up" fills the
                        // recommend list, and any other value, such as "down", fills the auto-pay
                        // comic list. The code is not checked here, so the view receives the data
                        // whatever status came back.
                        if(type.equals("up")){
                            view.showRecommendList(response.getData());
                        }else{
                            view.showAutoComicList(response.getData());
                        }


                    }
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });


    }

}
