/*
 * Drives the chapter reading screen. Most request methods build a ComicApi service through
 * RetrofitClient, apply the shared scheduler transformer and the view's lifecycle binding, then
 * subscribe with a BaseObserver whose callbacks pass results or failures to the view. initArgs
 * must run before requests that read the stored chapter id or context, because those fields start
 * at zero and null. Chapter detail and the two unlock paths share one branching: a chapter with
 * vip 1 and if_buy 0 opens the buy dialog. Otherwise its name and title are shown, and the
 * movement type picks the current, previous or next slot.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import android.app.Activity;
import android.content.Context;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterAdEntity;
import com.solsabex.freemanga.bean.comic.ChapterInfoCommentListEntity;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.comic.CommentHotListEntity;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.bean.comic.DbCommentHotEntity;
import com.solsabex.freemanga.bean.db.DBChapters;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class ComicChapterPresenter extends BasePresenter<ComicChapterContract.View2> implements ComicChapterContract.Presenter {
  private static final String TAG = "ComicChapterPresenter";
  /**
   * Shared by all requests: set from getView when a request starts and read by that request's
   * callbacks when the response arrives.
   */
  private ComicChapterContract.View2 view;
  /**
   * Sent as a decimal string by the detail and unlock requests, so 42 goes out as "42"; it is zero
   * until initArgs or setChapterId sets it.
   */
  private long chapterId;
  /**
   * The activity passed to initArgs; loadBookList reads the device id from it, so it is null until
   * initArgs runs.
   */
  private Context context;
  /**
   * Created empty by initArgs and handed out by getComments; null before initArgs.
   */
  private LinkedList<ChapterInfoCommentListEntity> comments;//评论列表
  DBChapters chapter;
  private int chapterIndex;
  boolean guideShown = false;

  /**
   * Takes no arguments; view, context and chapter id stay unset until a view attaches and initArgs
   * runs.
   */
  @Inject
  public ComicChapterPresenter() {
    super();
  }

  /**
   * 检测阅读指引
   */
  public void checkGuide(float positionY, float totalLength) {
    // Returns early without a view, since showing the guide needs one.
    if (!isViewAttached()) {
      return;
    }
    view = getView();
    // Only the band from 0.336 up to but not including 0.666 triggers the guide: 0.5 does, while
    // 0.2 and 0.7 do not.
    if (positionY >= 0.336 && positionY < 0.666 && !guideShown) {
      view.showReadGuide();
    }
  }

  private void loadCommentHot(DBChapters mEntity, String mType) {
    view = getView();
    RetrofitClient.createService(ComicApi.class).
            listHotCommentsAd("" + mEntity.getId(), "" + mEntity.getComicid(), Tools.getPhoneTag(context), Tools.getUidorNull(), "1", "3", "2.0")
            .compose(RxSchedulers.getSchedulerTransformer())
            .map(new Function<ResponseDateT<CommentHotListEntity>, ResponseDateT<DbCommentHotEntity>>() {
      @Override
      public ResponseDateT<DbCommentHotEntity> apply(ResponseDateT<CommentHotListEntity> t) throws Exception {
        DbCommentHotEntity entity = buildCommentHotEntity(mEntity, t);
        ResponseDateT<DbCommentHotEntity> ret = new ResponseDateT<>();
        ret.setData(entity);
        return ret;
      }
    }).compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<DbCommentHotEntity>>() {
      @Override
      public void onFailure(Throwable e) {
        if (mEntity != null) {
          buildCommentHotEntity(mEntity, null);
        }
        view.dismissDialog();
      }

      @Override
      public void onSuccess(ResponseDateT<DbCommentHotEntity> result) {
      }
    });
  }

  /**
   * 构建热评列表
   */
  private DbCommentHotEntity buildCommentHotEntity(DBChapters mEntity, ResponseDateT<CommentHotListEntity> t) {
    DbCommentHotEntity entity = new DbCommentHotEntity();
    // A null response, null data or null list leaves the entity empty, with no hot comment list
    // and no chapter attached.
    if (t != null && t.getData() != null && t.getData().getList() != null) {
      Iterator<CommentListEntity> iterator = t.getData().getList().iterator();
      while (iterator.hasNext()) {
        CommentListEntity itemnext;
        try {
          itemnext = iterator.next();
          // Each comment is tagged with mItemType 6 before the list is stored in the entity.
          itemnext.mItemType = 6;
        } catch (Exception e) {
          iterator.remove();
          e.printStackTrace();
        }
      }
      entity.setCommentHotListEntity(t.getData());
      entity.setDbChapters(mEntity);
    }
    return entity;
  }

  @Override
  public void unlockChapterWithCoupon(String type, String imei, String version) {
    // No request is made without an attached view, because every callback here reports to the
    // view.
    if(!isViewAttached()) {
      return;
    }
    view = getView();
    // Spends a coupon on the stored chapterId, not on an argument.
    RetrofitClient.createService(ComicApi.class).
            exchangeCouponForChapter(chapterId + "", Tools.getUidorNull(), imei, version)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<DBChapters>>() {
      @Override
      public void onSuccess(ResponseDateT<DBChapters> result) {
        // A missing response or missing data is reported as a chapter error for this type and also
        // closes the dialog.
        if (result != null && result.getData() != null) {
          DBChapters data = result.getData();
          // The pair vip 1 and if_buy 0 opens the buy dialog instead of the content; any other
          // pair, such as vip 0 or if_buy 1, shows the chapter.
          if (data.getVip() == 1 && data.getIf_buy() == 0) {
            view.showBuyDialog(type, data);
          } else {
            view.showChapterName(data.getName());
            view.showTitle(data.getName());
            // type must not be null; "down" fills the previous slot and "up" the next, and any
            // other value sets name and title but fills no slot.
            if (type.equals("default")) {
              view.showCurrentChapter(data);
            } else if (type.equals("down")) {
              view.showPrevChapter(data);
            } else if (type.equals("up")) {
              view.showNextChapter(data);
            }
          }
        } else {
          view.showChapterError(type);
          view.dismissDialog();
        }
      }

      @Override
      public void onFailure(Throwable e) {
        // A network or server failure only closes the dialog; no error message is shown.
        view.dismissDialog();
      }
    });
  }

  @Override
  public void cancelRequest(String comicId, String chapterId) {
  }

  @Override
  public void loadChapterAd(String adValue) {
    // Requires an attached view, because the lifecycle binding and both callbacks go through it.
    view = getView();
    RetrofitClient.createService(ComicApi.class).
            getContentAd(adValue)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<ChapterAdEntity>>() {
      @Override
      public void onSuccess(ResponseDateT<ChapterAdEntity> result) {
        // The data is forwarded as it arrives; failures go to showAdError rather than to
        // dismissDialog.
        view.showChapterAd(result.getData());
      }

      @Override
      public void onFailure(Throwable e) {
        view.showAdError();
      }
    });
  }

  @Override
  public void markComicRead(String comicId, String uid, String imei) {
    view = getView();
    RetrofitClient.createService(ComicApi.class).
            markComicRead(comicId, uid, imei)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT>() {
      @Override
      public void onSuccess(ResponseDateT result) {
        // Only the data part of the response reaches showResult.
        view.showResult(result.getData());
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  @Override
  public void loadBookList(String comicId, String direction) {
    view = getView();
    // Reads the device id from the stored context, so initArgs must have run first.
    RetrofitClient.createService(ComicApi.class).
            getBookDetail(comicId, Tools.getUidorNull(), Tools.getDeviceId(context))
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<BookListModel>>() {
      @Override
      public void onSuccess(ResponseDateT<BookListModel> result) {
        // direction comes back unchanged from the call, so the view can tell which request this
        // table of contents answers.
        view.showBookList(result.getData(), direction);
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  /**
   * unused is not sent; pageSize is passed as given.
   */
  @Override
  public void loadChapterList(String imei, String comicId, String page, String pageSize, String unused) {
    view = getView();
    RetrofitClient.createService(ComicApi.class).
            listChapters(Tools.getUidorNull(), imei, comicId, page, pageSize)
            .compose(RxSchedulers.getSchedulerTransformer())
            .map(new Function<ResponseDateT<List<ChapterListModel>>, ResponseDateT<List<ChapterListModel>>>() {
      @Override
      public ResponseDateT<List<ChapterListModel>> apply(ResponseDateT<List<ChapterListModel>> t) throws Exception {
        // Each chapter model gets itemType 12 before it reaches the view; a null data list makes
        // this step throw, which ends the stream with an error instead of a result.
        Iterator<ChapterListModel> iterator = t.getData().iterator();
        while (iterator.hasNext()) {
          iterator.next().itemType = 12;
        }
        return t;
      }
    }).compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<List<ChapterListModel>>>() {
      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }

      @Override
      public void onSuccess(ResponseDateT<List<ChapterListModel>> result) {
        view.showChapterList(result.getData());
      }
    });
  }

  /**
   * Same branching as unlockChapterWithCoupon, but without spending a coupon.
   */
  public void loadChapterDetail(String imei, String type) {
    if(!isViewAttached()) {
      return;
    }
    view = getView();
    // Sends no version argument, unlike the two unlock requests.
    RetrofitClient.createService(ComicApi.class).
            getChapterDetail(chapterId + "", Tools.getUidorNull(), imei)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<DBChapters>>() {
      @Override
      public void onSuccess(ResponseDateT<DBChapters> result) {
        if (result != null && result.getData() != null) {
          DBChapters data = result.getData();
          if (data.getVip() == 1 && data.getIf_buy() == 0) {
            view.showBuyDialog(type, data);
          } else {
            view.showChapterName(data.getName());
            view.showTitle(data.getName());
            if (type.equals("default")) {
              view.showCurrentChapter(data);
            } else if (type.equals("down")) {
              view.showPrevChapter(data);
            } else if (type.equals("up")) {
              view.showNextChapter(data);
            }
          }
        } else {
          view.showChapterError(type);
          view.dismissDialog();
        }
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  public void unlockChapterByVideo(String type, String imei, String version) {
    if(!isViewAttached()) {
      return;
    }
    view = getView();
    // Unlocks the stored chapterId by video; beyond the shared branching, it may report a coupon
    // first.
    RetrofitClient.createService(ComicApi.class).
            unlockChapterByVideo(chapterId + "", Tools.getUidorNull(), imei, version)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<DBChapters>>() {
      @Override
      public void onSuccess(ResponseDateT<DBChapters> result) {
        if (result != null && result.getData() != null) {
          DBChapters data = result.getData();
          // Checked for null first because the boxed coupon value is unboxed when it is compared
          // with 1 below.
          if (data.getCoupon() != null) {
            //显示优惠券
            if (data.getCoupon() == 1 && data.getCoupon_putnum() != null) {
              // With coupon 1, coupon_putnum 5 and coupon_num 2, the view gets showCoupon(5, 2),
              // and the chapter is still shown or offered for purchase below.
              view.showCoupon(data.getCoupon_putnum(), data.getCoupon_num());
            }
          }
          if (data.getVip() == 1 && data.getIf_buy() == 0) {
            view.showBuyDialog(type, data);
          } else {
            view.showChapterName(data.getName());
            view.showTitle(data.getName());
            if (type.equals("default")) {
              view.showCurrentChapter(data);
            } else if (type.equals("down")) {
              view.showPrevChapter(data);
            } else if (type.equals("up")) {
              view.showNextChapter(data);
            }
          }
        } else {
          view.showChapterError(type);
          view.dismissDialog();
        }
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  @Override
  public void likeComment(String uid, String token, String commentId) {
    view = getView();
    RetrofitClient.createService(ComicApi.class).
            likeComment(uid, token, commentId)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT>() {
      @Override
      public void onSuccess(ResponseDateT result) {
      }

      @Override
      public void onFailure(Throwable e) {
      }
    });
  }

  @Override
  public void unloveChapter(String uid, String token, String chapterId) {
    view = getView();
    // The chapterId parameter hides the field, so the caller's value is sent, not the one stored
    // by initArgs.
    RetrofitClient.createService(ComicApi.class).
            unloveChapter(uid, token, chapterId)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT>() {
      @Override
      public void onSuccess(ResponseDateT result) {
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  /**
   * Uses the context argument, not the one from initArgs; chapterId is sent as the last request field.
   */
  @Override
  public void markLastRead(String chapterId, Context context) {
    if(!isViewAttached()) {
      return;
    }
    view = getView();
    RetrofitClient.createService(ComicApi.class).
            markLastRead(Tools.getUidorNull(), Tools.getTokenorNull(), Tools.getPhoneTag(context), chapterId)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT>() {
      @Override
      public void onSuccess(ResponseDateT result) {
        Object data = result.getData();
      }

      @Override
      public void onFailure(Throwable e) {
      }
    });
  }

  @Override
  public void reportShare(String type, String id, String uid) {
    if(!isViewAttached()) {
      return;
    }
    view = getView();
    RetrofitClient.createService(ComicApi.class).
            reportShare(type, id, uid)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT>() {
      @Override
      public void onSuccess(ResponseDateT result) {
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  @Override
  public void likeChapter(String imei, String uid, String token, String chapterId) {
    view = getView();
    // The API takes uid first, then imei, token and chapterId, which differs from this method's
    // parameter order.
    RetrofitClient.createService(ComicApi.class).
            loveChapter(uid, imei, token, chapterId)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
      @Override
      public void onSuccess(ResponseDateT<CouponRewardEntity> result) {
        view.showResult(result.getData());
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  @Override
  public void removeFromBookcase(String imei, String comicId) {
    view = getView();
    // User id and token come from Tools; only imei and comicId come from the caller.
    RetrofitClient.createService(ComicApi.class).
            removeBookcaseItem(Tools.getUidorNull(), imei, Tools.getTokenorNull(), comicId)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT>() {
      @Override
      public void onSuccess(ResponseDateT result) {
        // The response message, not its data, is what showResult gets here.
        view.showResult(result.getMsg());
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  @Override
  public void urgeUpdate(String imei, String comicId, String version) {
    view = getView();
    RetrofitClient.createService(ComicApi.class).
            urgeUpdate(Tools.getUidorNull(), imei, comicId, version)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT>() {
      @Override
      public void onSuccess(ResponseDateT result) {
        // The whole response goes to showCommentResult, and a failure calls showLoadError instead
        // of dismissDialog.
        view.showCommentResult(result);
      }

      @Override
      public void onFailure(Throwable e) {
        view.showLoadError();
      }
    });
  }

  /**
   * Like removeFromBookcase, passes the response message to showResult.
   */
  @Override
  public void addToBookcase(String imei, String comicId) {
    view = getView();
    // Sends the same four fields in the same order as removeFromBookcase.
    RetrofitClient.createService(ComicApi.class).
            addToBookcase(Tools.getUidorNull(), imei, Tools.getTokenorNull(), comicId)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT>() {
      @Override
      public void onSuccess(ResponseDateT result) {
        view.showResult(result.getMsg());
      }

      @Override
      public void onFailure(Throwable e) {
        view.dismissDialog();
      }
    });
  }

  /**
   * Returns the stored list itself, not a copy; null before initArgs.
   */
  public LinkedList<ChapterInfoCommentListEntity> getComments() {
    return comments;
  }

  public long getChapterId() {
    return chapterId;
  }

  /**
   * The int id widens into the long field; calling this again replaces the context and starts a
   * new empty comments list.
   */
  public void initArgs(Activity activity, int chapterId) {
    this.chapterId = chapterId;
    context = activity;
    comments = new LinkedList<>();
  }

  /**
   * Changes the chapter for later requests without touching context or comments; the detail and
   * unlock calls read the field when they start.
   */
  public void setChapterId(long chapterId) {
    this.chapterId = chapterId;
  }

}
