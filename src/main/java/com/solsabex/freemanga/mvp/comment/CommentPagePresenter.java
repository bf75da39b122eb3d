/*
 * Drives the comment list and publish screens through CommentContract. Each call takes the current
 * view, builds a ComicApi request through RetrofitClient, applies the shared scheduler transformer
 * and the view's lifecycle binding, and reports back through the view. Loaded comments are tagged
 * before delivery and sent to replace or append by direction. Publishing shows the reward data on
 * success and a toast otherwise.
 */
package com.solsabex.freemanga.mvp.comment;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class CommentPagePresenter extends BasePresenter<CommentContract.View2> implements CommentContract.Presenter {
    /**
     * Set to getView() at the start of each call and read by all callbacks, so the latest call
     * decides which view pending results reach.
     */
    private CommentContract.View2 view;

    @Inject
    public CommentPagePresenter() {

    }

    @Override
    public void loadComments(String did2, String did, String imei, String uid, String page, String pageSize, final String direction) {
        view = getView();
        // The pageSize is forwarded, unlike loadReplies, which always sends "20".
        RetrofitClient.createService(ComicApi.class).listComments(did2, did, imei, uid, page, pageSize)
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<CommentListEntity>>, ResponseDateT<List<CommentListEntity>>>() {
                    @Override
                    public ResponseDateT<List<CommentListEntity>> apply(ResponseDateT<List<CommentListEntity>> beanHttpResponse) throws Exception {
                        /**对数据进行过滤*/
                        for (Iterator<CommentListEntity> it=beanHttpResponse.getData().iterator();it.hasNext();)
                        {
                            try {
                                CommentListEntity entity = it.next();
                                // Tags each comment with item type 6; a null element throws
                                // NullPointerException here and the catch removes it, so [a, null]
                                // arrives as [a].
                                entity.mItemType = 6;
                            }catch (Exception e)
                            {
                                it.remove();
                                e.printStackTrace();
                            }
                        }
                        return beanHttpResponse;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<CommentListEntity>>>() {
                    @Override
                    public void onSuccess(ResponseDateT<List<CommentListEntity>> commentListEntity) {
                        // Exactly "up" goes to showMoreComments; every other non-null direction
                        // goes to showComments, and null throws.
                        if (!direction.equals("up")) view.showComments(commentListEntity.getData());
                        else view.showMoreComments(commentListEntity.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }
                });
    }

    @Override
    public void publishComment(String type, String id, String content, String uid, String token, String deviceId) {
        view = getView();
        // type is passed through unchanged; PublishTopicActivity sends null for it.
        RetrofitClient.createService(ComicApi.class).createComment(type, id, content, uid, token, deviceId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<CouponRewardEntity> o) {
                        // An accepted response passes its reward data to the view, a rejected
                        // non-null one shows the server's message as a toast, and a null response
                        // shows nothing.
                        if (Tools.isNetSuccess(o)) {
                            view.showPublishResult(o.getData());
                        } else {
                            if (o != null)
                                view.showToast(o.getMsg());
                        }
                    }

                    // A transport failure is shown as a toast with the error message.
                    @Override
                    public void onFailure(Throwable e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void likeComment(String uid, String token, String commentId) {
        view = getView();
        // The like request's result and failure are both ignored.
        RetrofitClient.createService(ComicApi.class).likeComment(uid, token, commentId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT o) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void deleteComment(String id, String uid, String token) {
        view = getView();
    }
}
