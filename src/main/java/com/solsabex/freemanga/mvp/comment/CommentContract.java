/*
 * Declares the contract between the comment page's screen and its presenter: the presenter loads
 * pages of comments, publishes, likes and deletes comments, and pushes results back through the
 * view's show methods.
 */
package com.solsabex.freemanga.mvp.comment;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.CommentListEntity;

import java.util.List;

public interface CommentContract {
    interface View2 extends MvpContract.View2 {
        void showComments(List<CommentListEntity> comments);
        /**
         * CommentPagePresenter sends a load with direction "up" here and every other load to
         * showComments.
         */
        void showMoreComments(List<CommentListEntity> comments);
        void showPublishResult(Object result);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadComments(String did2,String did,String imei,String uid,String page,String pageSize,String direction);
        void publishComment(String type,String id,String content,String uid,String token,String deviceId);
        void likeComment(String uid,String token,String commentId);
        void deleteComment(String id,String uid,String token);
    }
}
