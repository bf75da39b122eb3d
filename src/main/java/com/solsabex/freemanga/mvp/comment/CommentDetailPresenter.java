/*
 * Drives the comment detail screen through ReplyContract. Each method takes the current view and
 * calls a ComicApi endpoint built by RetrofitClient. It applies the shared scheduler transformer
 * and the view's lifecycle binding, then reports back through the view. Loading tags every reply
 * before delivery and picks replace or append by the direction string. Publishing forwards reward
 * data only for responses that Tools.isNetSuccess accepts, while like and unlike ignore their
 * outcome.
 */
package com.solsabex.freemanga.mvp.comment;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.CommentReplyDetailEntity;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.Iterator;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class CommentDetailPresenter extends BasePresenter<ReplyContract.View2> implements ReplyContract.Presenter {
    /**
     * Set to getView() at the start of each call and read by every callback, so a newer call
     * changes which view earlier pending callbacks reach.
     */
    private ReplyContract.View2 view;

    @Inject
    public CommentDetailPresenter() {

    }

    @Override
    public void loadReplies(String did, String commentId, String imei, String uid, String page, String pageSize, final String direction) {
        view = getView();
        // The page size is fixed at "20". The pageSize parameter is not forwarded to the
        // request.
        RetrofitClient.createService(ComicApi.class).getCommentDetail(did, commentId, imei, uid, page, "20")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<CommentReplyDetailEntity>, ResponseDateT<CommentReplyDetailEntity>>() {
                    @Override
                    public ResponseDateT<CommentReplyDetailEntity> apply(ResponseDateT<CommentReplyDetailEntity> beanHttpResponse) throws Exception {
                        /**对数据进行过滤*/
                        for (Iterator<CommentListEntity> it=beanHttpResponse.getData().getList().iterator();it.hasNext();)
                        {
                            try {
                                CommentListEntity entity = it.next();
                                // Each reply gets item type 6; a null element makes this
                                // assignment throw NullPointerException and the catch drops it, so
                                // a list [a, null, b] reaches the view as [a, b].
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
                .subscribe(new BaseObserver<ResponseDateT<CommentReplyDetailEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<CommentReplyDetailEntity> commentListEntity) {
                        // Only the exact string "up" goes to showMoreReplies; "down", an empty
                        // string or any other value goes to showReplies, and a null direction
                        // throws here.
                        if (!direction.equals("up")) view.showReplies(commentListEntity.getData());
                        else view.showMoreReplies(commentListEntity.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed load only closes the view's dialog, and no show method runs.
                        view.dismissDialog();
                    }
                });
    }

    @Override
    public void publishReply(String did2, String did, String replyToId, String content, String uid, String token, String deviceId) {
        view = getView();
        RetrofitClient.createService(ComicApi.class).replyComment(did2, did, replyToId, content, uid, token, deviceId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<CouponRewardEntity> o) {
                        // A response that fails Tools.isNetSuccess is dropped with no feedback; an
                        // accepted one hands its reward data, possibly null, to showPublishResult.
                        if (Tools.isNetSuccess(o))
                            view.showPublishResult(o.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void likeReply(String uid, String token, String commentId) {
        view = getView();
        // Sends the like and ignores both success and failure, so the view gets no callback either
        // way.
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
    public void unlikeReply(String uid, String token, String commentId) {
        view = getView();
        // Same pattern as likeReply, against the unlikeComment endpoint.
        RetrofitClient.createService(ComicApi.class).unlikeComment(uid, token, commentId)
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
}
