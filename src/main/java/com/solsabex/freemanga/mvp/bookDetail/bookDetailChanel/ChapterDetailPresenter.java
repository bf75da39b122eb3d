/*
 * Sends four chapter and book requests through the Retrofit ComicApi service and relays their
 * results to the view. Each public method first stores getView() in the shared view field. It then
 * builds the request, applies the scheduler transformer and the view's lifecycle binding, and
 * subscribes a BaseObserver. That observer's onFailure calls showError and its onSuccess hands the
 * response data to one view method. Because every call overwrites the view field, callbacks from
 * earlier requests read whichever view the latest call fetched. Only loadChapters changes the data
 * before delivery.
 */
package com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel;

import android.content.Context;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

/**
 * 漫画详情的Presenter实现类
 */

public class ChapterDetailPresenter extends BasePresenter<BookDetailContract.View2> implements BookDetailContract.Presenter {

  private static final String TAG = "ChapterDetailPresenter";

  /**
   * Assigned at the start of every public method; the anonymous observers read this field when a
   * response arrives instead of capturing their own copy.
   */
  private BookDetailContract.View2 view;

  @Inject
  public ChapterDetailPresenter() {
  }

  @Override
  public void loadChapters(String imei, String comicId, String page, String
      pageSize, String direction) {
    // Must be assigned before the chain is built, because view.bindLifecycle() is called while the
    // chain is being assembled.
    view = getView();
    // The uid, imei, comic id, page and page size are passed to the request unchanged.
    RetrofitClient.createService(ComicApi.class)
        .listChapters(Tools.getUidorNull(), imei, comicId, page, pageSize)
        .compose(RxSchedulers.getSchedulerTransformer())
        .map(new Function<ResponseDateT<List<ChapterListModel>>, ResponseDateT<List<ChapterListModel>>>() {
          @Override
          public ResponseDateT<List<ChapterListModel>> apply(ResponseDateT<List<ChapterListModel>> it) throws Exception {
            // Sets itemType to 4 on each chapter in place and returns the same response object, so
            // the view only ever receives tagged chapters; an empty list passes through unchanged.
            for (ChapterListModel bean : it.getData()) {
              bean.itemType = 4;
            }
            return it;
          }
        }).compose(view.bindLifecycle())
        .subscribe(new BaseObserver<ResponseDateT<List<ChapterListModel>>>(){

          @Override
          public void onFailure(Throwable e) {
            view.showError();
          }

          @Override
          public void onSuccess(ResponseDateT<List<ChapterListModel>> objectResponseDateT) {
            // "up" appends the page, anything else replaces the list
            if (!direction.equals("up")) {
              // Example: a direction of "down" or "" reaches this branch and replaces the shown
              // list; only the exact, case-sensitive string "up" appends.
              view.showChapters(objectResponseDateT.getData());
            } else {
              view.appendChapters(objectResponseDateT.getData());
            }
          }
        });
  }


  @Override
  public void unlikeChapter(String uid, String token, String chapterId) {
    view = getView();
    // unloveChapter takes uid, token and chapterId in the same order as this method's parameters.
    RetrofitClient.createService(ComicApi.class)
        .unloveChapter(uid, token, chapterId)
        .compose(RxSchedulers.getSchedulerTransformer())
        .compose(view.bindLifecycle())
        .subscribe(new BaseObserver<ResponseDateT>() {
  
          @Override
          public void onFailure(Throwable e) {
            view.showError();
          }
  
          @Override
          public void onSuccess(ResponseDateT responseObjectResponseDateT) {
            // The data is passed on even when null, unlike likeChapter.
            view.showResult(responseObjectResponseDateT.getData());
          }
        });
  }

  @Override
  public void likeChapter(String imei, String uid, String token, String chapterId) {
    view = getView();
    // loveChapter is given uid before imei, which is the reverse of this method's parameter order.
    RetrofitClient.createService(ComicApi.class)
        .loveChapter(uid, imei, token, chapterId)
        .compose(RxSchedulers.getSchedulerTransformer())
        .compose(view.bindLifecycle())
        .subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
  
          @Override
          public void onFailure(Throwable e) {
            view.showError();
          }
  
          @Override
          public void onSuccess(ResponseDateT<CouponRewardEntity> couponRewardEntityResponseDateT) {
            // A successful response with null data produces no view callback at all, neither
            // showResult nor showError.
            if (couponRewardEntityResponseDateT.getData() != null) {
              view.showResult(couponRewardEntityResponseDateT.getData());
            }
          }
        });
  }

  @Override
  public void loadBookDetail(String bookId, Context context) {
    view = getView();
    // The request carries the book id, the current uid or null, and the device id read from the
    // given context.
    RetrofitClient.createService(ComicApi.class)
        .getBookDetail(bookId, Tools.getUidorNull(), Tools.getDeviceId(context))
        .compose(RxSchedulers.getSchedulerTransformer())
        .compose(view.bindLifecycle())
        .subscribe(new BaseObserver<ResponseDateT<BookListModel>>() {
  
          @Override
          public void onFailure(Throwable e) {
            view.showError();
          }
  
          @Override
          public void onSuccess(ResponseDateT<BookListModel> bookListModelResponseDateT) {
            // The data is passed on without a null check.
            view.showBookDetail(bookListModelResponseDateT.getData());
          }
        });
  }
}
