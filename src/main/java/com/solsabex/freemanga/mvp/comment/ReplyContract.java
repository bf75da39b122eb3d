package com.solsabex.freemanga.mvp.comment;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.CommentReplyDetailEntity;

/**
 * Contract for the replies under one comment, shaped like CommentContract.
 */
public interface ReplyContract {
    interface View2 extends MvpContract.View2 {
        void showReplies(CommentReplyDetailEntity replies);
        void showMoreReplies(CommentReplyDetailEntity replies);
        void showPublishResult(Object result);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        /**
         * id comes before type here, the reverse of loadComments. A direction of "up" appends.
         */
        void loadReplies(String id,String type,String uid,String token,String afterId,String comparator,String direction);

        void publishReply(String id,String replyId,String content,String uid,String token,String type,String deviceId);

        void likeReply(String id,String uid,String token);

        void deleteReply(String id,String uid,String token);
    }
}
