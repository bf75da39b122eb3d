/*
 * Declares the contract between the comment detail screen and CommentDetailPresenter: the
 * presenter loads, publishes, likes and unlikes replies, and results come back through the view's
 * show methods.
 */
package com.solsabex.freemanga.mvp.comment;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.CommentReplyDetailEntity;

public interface ReplyContract {
    interface View2 extends MvpContract.View2 {
        void showReplies(CommentReplyDetailEntity replies);
        void showMoreReplies(CommentReplyDetailEntity replies);
        void showPublishResult(Object result);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        /**
         * did comes first here, while loadComments takes did2 before did. A direction of "up" appends.
         */
        void loadReplies(String did,String commentId,String imei,String uid,String page,String pageSize,String direction);

        /**
         * CommentDetailPresenter shows the result only when the server accepts it and gives no
         * feedback otherwise.
         */
        void publishReply(String did2,String did,String replyToId,String content,String uid,String token,String deviceId);

        void likeReply(String uid,String token,String commentId);

        void unlikeReply(String uid,String token,String commentId);
    }
}
