/*
 * Declares both sides of the comic detail screen. The Presenter issues requests for a comic's
 * detail, chapters, comments, recommendations and bookcase state, and sends likes, shares and
 * update requests. View2 receives results through its show methods and hideLoading.
 * MvpContract.Presenter is parameterized by View2, tying each presenter to this view type.
 */
package com.solsabex.freemanga.mvp.bookDetail;

import android.content.Context;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.comic.GuessLikeResponse;
import com.solsabex.freemanga.bean.comic.PreloadComicComment;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

public interface BookDetailContract {
    interface Presenter extends MvpContract.Presenter<BookDetailContract.View2> {

        void requestGuessLike(String comicId, String uid, String token);

        void likeComment(String uid, String token, String commentId);

        void requestComments(String comicId, String imei, String uid);

        /**
         * did2 and did are passed through as given; page, pageSize and direction arrive as strings
         * rather than numbers.
         */
        void requestBookDetailFull(String did2, String did,
                                   String imei, String uid, String page,
                                   String pageSize, String direction);

        void requestCommentCount(String comicId);

        void requestRemoveFromBookcase(String imei, String comicId);

        void unlikeComment(String uid, String token, String commentId);

        void reportShare(String type, String id, String uid);

        void requestUrgeUpdate(String imei, String comicId, String version);

        void submitComment(String did2, String did,
                           String content, String uid,
                           String token, String version);

        /**
         * Unlike the other requests, requestBookDetail and markComicRead also take a Context from the
         * caller.
         */
        void requestBookDetail(String comicId,Context context);

        void markComicRead(String comicId,Context context);

        void requestComicInfo(String imei,String comicId,String page, String pageSize, String deviceId);

        void requestAddToBookcase(String imei, String comicId);
    }

    interface View2 extends MvpContract.View2 {
        void hideLoading();

        /**
         * showComic and showLoadError take Object, so callers may pass any type and the
         * implementing view decides how to render it.
         */
        void showComic(Object comic);

        void showChapters(List<ChapterListModel> chapterList);

        void showComments(List<PreloadComicComment> comments);

        void showBookList(BookListModel bookList);

        void showGuessLike(GuessLikeResponse response);

        void showUrgeResult(ResponseDateT response);

        void showLoadError(Object errorMessage);
    }
}
