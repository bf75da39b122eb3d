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

/**
 * Loads, posts and likes replies for the comment detail screen. Callbacks report to the view
 * stored in the view field.
 */
public class CommentDetailPresenter extends BasePresenter<ReplyContract.View2> implements ReplyContract.Presenter {
    private ReplyContract.View2 view;

    @Inject
    public CommentDetailPresenter() {

    }

    @Override
    public void loadReplies(String id, String type, String uid, String token, String afterId, String comparator, final String direction) {
        // The view is read again on every call, and callbacks use the field rather than a local.
        view = getView();
        // The page size is fixed at "20". The comparator parameter is not forwarded to the
        // request.
        RetrofitClient.createService(ComicApi.class).getCommentDetail(id, type, uid, token, afterId, "20")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<CommentReplyDetailEntity>, ResponseDateT<CommentReplyDetailEntity>>() {
                    // Marks every reply as item type 6. An entry whose handling throws is removed
                    // through the iterator, which avoids a concurrent modification error. A null
                    // data or list throws out of map and ends the stream with an error.
                    @Override
                    public ResponseDateT<CommentReplyDetailEntity> apply(ResponseDateT<CommentReplyDetailEntity> beanHttpResponse) throws Exception {
                        /**对数据进行过滤*/
                        for (Iterator<CommentListEntity> it=beanHttpResponse.getData().getList().iterator();it.hasNext();)
                        {
                            try {
                                CommentListEntity entity = it.next();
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
                        // direction must be non-null. "up" appends, and anything else replaces.
                        if (!direction.equals("up")) view.showReplies(commentListEntity.getData());
                        else view.showMoreReplies(commentListEntity.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On a failed load the only action is closing the view's dialog.
                        view.dismissDialog();
                    }
                });
    }

    @Override
    public void publishReply(String id, String replyId, String content, String uid, String token, String type, String deviceId) {
        view = getView();
        RetrofitClient.createService(ComicApi.class).replyComment(id, replyId, content, uid, token, type, deviceId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<CouponRewardEntity> o) {
                        // A response that is not a success shows nothing here, unlike
                        // publishComment.
                        if (Tools.isNetSuccess(o))
                            view.showPublishResult(o.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void likeReply(String id, String uid, String token) {
        view = getView();
        RetrofitClient.createService(ComicApi.class).likeComment(id, uid, token)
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
    public void deleteReply(String id, String uid, String token) {
        view = getView();
        RetrofitClient.createService(ComicApi.class).unlikeComment(id, uid, token)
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
