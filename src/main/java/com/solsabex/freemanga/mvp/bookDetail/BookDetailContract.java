package com.solsabex.freemanga.mvp.bookDetail;

import android.content.Context;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.comic.GuessLikeResponse;
import com.solsabex.freemanga.bean.comic.PreloadComicComment;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

/**
 * MVP contract for the book detail screen. Presenter issues the requests, and View2 receives the
 * results and error states.
 */
public interface BookDetailContract {
    /**
     * The type parameter ties this presenter to BookDetailContract.View2, not to a general view.
     */
    interface Presenter extends MvpContract.Presenter<BookDetailContract.View2> {

        void requestGuessLike(String comicId, String userID, String authorId);

        void requestChapterList(String comicId, String options1, String options2);

        void requestComments(String comicId, String page, String size);

        void requestBookDetailFull(String comicId, String sourceUser,
                                   String userId, String from, String token,
                                   String clientType, String packageId);

        void requestComicById(String comicId);

        void requestRemoveFromBookcase(String comicId, String type);

        void requestUrge(String comicId, String userId, String token);

        void requestCollect(String comicId, String userId, String token);

        void requestPopularity(String comicId, String userId, String token);

        void submitComment(String comicId, String content,
                           String mentionIds, String fromUserName,
                           String userId, String token);

        /**
         * Unlike the other requests, download and share also take a Context from the caller.
         */
        void requestDownload(String comicId,Context context);

        void requestShare(String comicId,Context context);

        void requestComicInfo(String comicId,String source,String token, String id, String uid);

        void requestLike(String type, String uid);
    }

    interface View2 extends MvpContract.View2 {
        void hideLoading();

        /**
         * The comic is passed as Object, so implementations must cast it to the type the presenter
         * sends.
         */
        void showComic(Object comic);

        void showChapters(List<ChapterListModel> chapterList);

        void showComments(List<PreloadComicComment> comments);

        void showBookList(BookListModel bookList);

        void showGuessLike(GuessLikeResponse response);

        void showUrgeResult(ResponseDateT response);

        /**
         * The error is also typed Object, so whatever the presenter passes must be handled by its
         * runtime type.
         */
        void showLoadError(Object errorMessage);
    }
}
