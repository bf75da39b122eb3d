/*
 * Defines what the chapter reading screen and its presenter exchange. Presenter methods start
 * requests about chapters, the comic's table of contents, the bookcase, likes and sharing. The
 * view's show methods receive the outcomes, including which way the reader moved and when a
 * chapter must be bought first.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import android.content.Context;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterAdEntity;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.db.DBChapters;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

public interface ComicChapterContract {
  interface View2 extends MvpContract.View2 {

    /**
     * 显示优惠券
     */
    void showCoupon(Long initCoupon, Long discount);

    /**
     * Called instead of showChapterAd when the ad request fails.
     */
    void showAdError();

    void showChapterName(String chapterName);

    void showChapterAd(ChapterAdEntity chapterAdEntity);

    void showTitle(String title);

    void showReadGuide();

    /**
     * 当前的
     */
    void showCurrentChapter(DBChapters chapter);

    /**
     * 上一章节
     */
    void showPrevChapter(DBChapters prevChapter);

    /**
     * 下一章节
     */
    void showNextChapter(DBChapters nextChapter);

    /**
     * 查看目录
     */
    void showBookList(BookListModel bookListModel, String direction);

    /**
     * 显示章节列表
     */
    void showChapterList(List<ChapterListModel> mReportChapterModels);

    /**
     * 显示解锁
     */
    void showBuyDialog(String type, DBChapters dbChapters);

    /**
     * Used by urgeUpdate on failure, where most requests only dismiss the dialog.
     */
    void showLoadError();

    /**
     * 显示章节错误
     */
    void showChapterError(String type);


    void showUnSignResult(Object data);

    /**
     * Receives differently typed values from ComicChapterPresenter: the data from markComicRead, a
     * CouponRewardEntity from likeChapter, and the response message from the bookcase calls.
     */
    void showResult(Object data);

    /**
     * Gets the whole response from urgeUpdate, not just its data.
     */
    void showCommentResult(ResponseDateT data);

  }
  interface Presenter extends MvpContract.Presenter<ComicChapterContract.View2> {

    /**
     * 查看目录
     */
    void loadBookList(String comicId, String direction);

    /**
     * 加载目录列表
     */
    void loadChapterList(String imei, String comicId, String page, String pageSize, String unused);

    /**
     * type must be "default", "down" or "up" for a chapter slot to be filled; the chapter id comes
     * from the presenter's state, not from these arguments.
     */
    void unlockChapterWithCoupon(String type, String imei, String version);

    void loadChapterAd(String adValue);

    void markComicRead(String comicId, String uid, String imei);

    void likeComment(String uid, String token, String commentId);

    void unloveChapter(String uid, String token, String chapterId);

    void markLastRead(String chapterId, Context context);

    void reportShare(String type, String id, String uid);

    void likeChapter(String imei, String uid, String token, String chapterId);

    /**
     * 取消
     */
    void cancelRequest(String comicId, String chapterId);

    void removeFromBookcase(String imei, String comicId);

    void addToBookcase(String imei, String comicId);

    void urgeUpdate(String imei, String comicId, String version);
  }
}
