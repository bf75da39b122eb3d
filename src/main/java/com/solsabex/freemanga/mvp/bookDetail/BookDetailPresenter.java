/*
 * Sends one ComicApi request per public method for the comic detail screen and hands each result
 * to the attached view. Every method follows the same chain: it stores getView() in the shared
 * view field, builds the service with RetrofitClient, and applies the scheduler transformer. It
 * then ties the stream to the view's lifecycle and subscribes a BaseObserver whose success
 * callback calls a show method and whose failure callback mostly dismisses the view's dialog. Some
 * chains first map the payload: guess-like books are tagged 16, chapters 33, and comment lists are
 * wrapped into placeholder-headed PreloadComicComment rows.
 */
package com.solsabex.freemanga.mvp.bookDetail;

import android.content.Context;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterListModel;
import com.solsabex.freemanga.bean.comic.CommentInfoEntity;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.bean.comic.GuessLikeResponse;
import com.solsabex.freemanga.bean.comic.PreloadComicComment;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class BookDetailPresenter extends BasePresenter<BookDetailContract.View2> implements BookDetailContract.Presenter {
    private static final String TAG = "ComicDetailPresenter";

    /**
     * Overwritten by every request method. The observers read this field when their callback
     * fires, not when the request was made, so they act on whatever view the latest call fetched.
     */
    private BookDetailContract.View2 view;

    /**
     * Has no dependencies of its own. Dagger builds it through this annotated constructor, and
     * BookDetailPresenterFactory calls it directly, so each presenter starts with no cached view.
     */
    @Inject
    public BookDetailPresenter() {
    }

    /*
     * 获取猜你喜欢数据
     * */
    @Override
    public void requestGuessLike(String comicId, String uid, String token) {
        // view.bindLifecycle() is called right away, so a view must be attached when this runs.
        view = getView();
        // A new ComicApi service is created per call. Tagging is mapped in before the lifecycle
        // binding, so rows are already typed when they reach the view.
        RetrofitClient.createService(ComicApi.class).getGuessLike("2.0", comicId, uid, token)
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<GuessLikeResponse>, ResponseDateT<GuessLikeResponse>>() {
                    @Override
                    public ResponseDateT<GuessLikeResponse> apply(ResponseDateT<GuessLikeResponse> listResponseDateT) throws Exception {
                        //类型区分  猜你喜欢=16
                        for (BookListModel bookListModel : listResponseDateT.getData().getList()) {
                            // Every book is tagged 16 so it renders as a guess-like row. If the
                            // data or its list is null, this loop throws and the stream fails
                            // instead of reaching onSuccess.
                            bookListModel.itemType = 16;
                        }
                        return listResponseDateT;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<GuessLikeResponse>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only closes the dialog; no guess-like section is shown or
                        // cleared.
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<GuessLikeResponse> listResponseDateT) {
                        // The whole GuessLikeResponse goes to the view, not just its tagged list.
                        view.showGuessLike(listResponseDateT.getData());
                    }
                });
    }

    @Override
    public void submitComment(String did2, String did, String content, String uid, String token, String version) {
        view = getView();
        // All six arguments are forwarded to createComment in the order given, with no checks on
        // content or token here.
        RetrofitClient.createService(ComicApi.class)
                .createComment(did2, did, content, uid, token, version)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
                    // Only a non-null payload reaches the view. A null data is dropped silently, and
                    // an error dismisses the dialog.
                    @Override
                    public void onSuccess(ResponseDateT<CouponRewardEntity> comicModelResponseDateT) {
                        if (comicModelResponseDateT.getData() != null)
                            view.showComic(comicModelResponseDateT);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }
                });
    }

    @Override
    public void requestComicInfo(String imei, String comicId, String page, String pageSize, String deviceId) {
        view = getView();
        // The user id is taken from Tools.getUidorNull() rather than from a parameter. imei,
        // comicId, page and pageSize pass through unchanged.
        RetrofitClient.createService(ComicApi.class)
                .listChapters(Tools.getUidorNull(), imei, comicId, page, pageSize)
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<ChapterListModel>>, ResponseDateT<List<ChapterListModel>>>() {
                    // Unlike requestBookDetail, there is no null check, so a null data list throws
                    // and fails the stream. The same itemType 33 is set there, so both paths give
                    // rows the adapter treats alike.
                    @Override
                    public ResponseDateT<List<ChapterListModel>> apply(ResponseDateT<List<ChapterListModel>> listResponseDateT) throws Exception {
                        for (ChapterListModel chapterListModel : listResponseDateT.getData()) {
                            chapterListModel.itemType = 33;
                        }
                        return listResponseDateT;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<ChapterListModel>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<ChapterListModel>> listResponseDateT) {
                        // Only the tagged chapter list reaches showChapters. The response code and
                        // message are dropped.
                        view.showChapters(listResponseDateT.getData());
                    }
                });
    }

    @Override
    public void likeComment(String uid, String token, String commentId) {
        view = getView();
        // Both callbacks are empty, so neither a successful nor a failed like changes the view,
        // and no dialog is dismissed.
        RetrofitClient.createService(ComicApi.class)
                .likeComment(uid, token, commentId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT responseDateT) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    @Override
    public void markComicRead(String comicId, Context context) {
        view = getView();
        // The context is used only to look up the device id. The user id comes from Tools, so a
        // logged-out user sends whatever getUidorNull() returns.
        RetrofitClient.createService(ComicApi.class)
                .markComicRead(comicId, Tools.getUidorNull(), Tools.getDeviceId(context))
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT jsonObjectResponseDateT) {
                        // Here showComic receives the response's data, whereas submitComment hands
                        // it the whole response object.
                        view.showComic(jsonObjectResponseDateT.getData());
                    }
                });
    }

    @Override
    public void unlikeComment(String uid, String token, String commentId) {
        view = getView();
        // Like likeComment, both callbacks are empty, so a failed unlike is silent to the view.
        RetrofitClient.createService(ComicApi.class)
                .unlikeComment(uid, token, commentId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT responseDateT) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    @Override
    public void reportShare(String type, String id, String uid) {
        // This is the one method that checks attachment first. With no view it returns before any
        // request is built.
        if (!isViewAttached()) return;
        view = getView();
        RetrofitClient.createService(ComicApi.class)
                .reportShare(type, id, uid)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    // A successful share report has no visible effect; only failure touches the
                    // view.
                    @Override
                    public void onSuccess(ResponseDateT jsonObjectResponseDateT) {
                    }
                });
    }

    @Override
    public void requestRemoveFromBookcase(String imei, String comicId) {
        view = getView();
        // comicId is passed through unchanged. On success the server's message is shown as a toast.
        RetrofitClient.createService(ComicApi.class)
                .removeBookcaseItem(Tools.getUidorNull(), imei, Tools.getTokenorNull(), comicId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT jsonObjectResponseDateT) {
                        view.showToast(jsonObjectResponseDateT.getMsg());
                    }
                });
    }

    /**
     * Produces the same row shape as requestBookDetailFull, but from the hot-comments endpoint and
     * with a fully empty placeholder.
     */
    @Override
    public void requestComments(String comicId, String imei, String uid) {
        view = getView();
        // The lifecycle binding is composed before the map here, so the wrapping step runs after
        // the binding rather than before it.
        RetrofitClient.createService(ComicApi.class)
                .listHotComments(comicId, imei, uid)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .map(new Function<ResponseDateT<List<CommentListEntity>>, ResponseDateT<List<PreloadComicComment>>>() {
                    @Override
                    public ResponseDateT<List<PreloadComicComment>> apply(ResponseDateT<List<CommentListEntity>> listResponseDateT) throws Exception {
                        List<PreloadComicComment> trueData = new ArrayList<>();
                        List<CommentListEntity> comments = listResponseDateT.getData();

                        //占位项
                        PreloadComicComment topComment = new PreloadComicComment(true, new CommentInfoEntity("", ""), 6);
                        // The placeholder is always row 0, so the view never receives an empty
                        // list. With 3 comments the result has 4 rows, and with 0 comments only
                        // the placeholder.
                        trueData.add(topComment);

                        // A null comment list throws at size(), which fails the stream instead of
                        // reaching onSuccess.
                        if (comments.size() >= 1) {
                            for (int i = 0; i < comments.size(); i++) {
                                // Each comment is wrapped one-to-one in server order with the same
                                // type value, 6, as the placeholder.
                                PreloadComicComment preloadComicComment = new PreloadComicComment(comments.get(i), 6);
                                trueData.add(preloadComicComment);
                            }
                        }

                        // A new response object is needed because the element type changes. Code
                        // and message are copied so the view still sees the server's status
                        // alongside the rows.
                        ResponseDateT<List<PreloadComicComment>> responseDateT = new ResponseDateT<>();
                        responseDateT.setCode(listResponseDateT.getCode());
                        responseDateT.setMsg(listResponseDateT.getMsg());
                        responseDateT.setData(trueData);

                        return responseDateT;
                    }
                })
                .subscribe(new BaseObserver<ResponseDateT<List<PreloadComicComment>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<PreloadComicComment>> listResponseDateT) {
                        // The wrapped rows, placeholder included, go to showComments.
                        view.showComments(listResponseDateT.getData());
                    }
                });
    }

    @Override
    public void requestUrgeUpdate(String imei, String comicId, String version) {
        view = getView();
        // The user id comes from Tools; imei, comicId and version are forwarded as given.
        RetrofitClient.createService(ComicApi.class)
                .urgeUpdate(Tools.getUidorNull(), imei, comicId, version)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Unlike the other handlers, failure calls hideLoading instead of
                        // dismissDialog.
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseDateT jsonObjectResponseDateT) {
                        // The whole response, not just its data, goes to showUrgeResult.
                        view.showUrgeResult(jsonObjectResponseDateT);
                    }
                });
    }

    @Override
    public void requestAddToBookcase(String imei, String comicId) {
        view = getView();
        // It takes the same arguments as requestRemoveFromBookcase and handles the response the
        // same way: uid and token come from Tools, and success shows the server's message as a
        // toast.
        RetrofitClient.createService(ComicApi.class)
                .addToBookcase(Tools.getUidorNull(), imei, Tools.getTokenorNull(), comicId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT jsonObjectResponseDateT) {
                        view.showToast(jsonObjectResponseDateT.getMsg());
                    }
                });
    }

    @Override
    public void requestCommentCount(String comicId) {
        view = getView();
        // Only the comic id is sent; no user or device id is attached.
        RetrofitClient.createService(ComicApi.class)
                .getCommentCount(comicId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<BookListModel>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<BookListModel> comicModelResponseDateT) {
                        // The count response is typed as BookListModel and handed to showComic,
                        // the same view method markComicRead uses with its own data.
                        view.showComic(comicModelResponseDateT.getData());
                    }
                });
    }

    @Override
    public void requestBookDetailFull(String did2, String did, String imei, String uid, String page, String pageSize, String direction) {
        view = getView();
        // page and pageSize go to listComments. direction is never sent to the server; it only
        // decides in onSuccess whether the page is shown.
        RetrofitClient.createService(ComicApi.class)
                .listComments(did2, did, imei, uid, page, pageSize)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .map(new Function<ResponseDateT<List<CommentListEntity>>, ResponseDateT<List<PreloadComicComment>>>() {
                    @Override
                    public ResponseDateT<List<PreloadComicComment>> apply(ResponseDateT<List<CommentListEntity>> listResponseDateT) throws Exception {
                        // It mirrors the mapping in requestComments, so N comments give N+1 rows.
                        // The only difference is the placeholder's CommentInfoEntity, which gets
                        // "3" as its second argument rather than an empty string.
                        List<PreloadComicComment> trueData = new ArrayList<>();
                        List<CommentListEntity> comments = listResponseDateT.getData();

                        //占位项
                        PreloadComicComment topComment = new PreloadComicComment(true, new CommentInfoEntity("", "3"), 6);
                        trueData.add(topComment);

                        // As in requestComments, a null comment list throws here and fails the
                        // stream.
                        if (comments.size() >= 1) {
                            for (int i = 0; i < comments.size(); i++) {
                                PreloadComicComment preloadComicComment = new PreloadComicComment(comments.get(i), 6);
                                trueData.add(preloadComicComment);
                            }
                        }

                        ResponseDateT<List<PreloadComicComment>> responseDateT = new ResponseDateT<>();
                        responseDateT.setCode(listResponseDateT.getCode());
                        responseDateT.setMsg(listResponseDateT.getMsg());
                        responseDateT.setData(trueData);

                        return responseDateT;
                    }
                })
                .subscribe(new BaseObserver<ResponseDateT<List<PreloadComicComment>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<PreloadComicComment>> listResponseDateT) {
                        // When direction is "up", the mapped page is discarded and the view is not
                        // updated. direction must be non-null, or this throws.
                        if (!direction.equals("up")) {
                            view.showComments(listResponseDateT.getData());
                        }
                    }
                });
    }

    @Override
    public void requestBookDetail(String comicId, Context context) {
        view = getView();
        RetrofitClient.createService(ComicApi.class)
                .getBookDetail(comicId, Tools.getUidorNull(), Tools.getDeviceId(context))
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<BookListModel>, ResponseDateT<BookListModel>>() {
                    @Override
                    public ResponseDateT<BookListModel> apply(ResponseDateT<BookListModel> listResponseDateT) throws Exception {
                        // Each chapter list is tagged only when the response, its data and that
                        // list are all non-null, so a partial response passes through untagged
                        // instead of failing.
                        if (listResponseDateT != null && listResponseDateT.getData() != null && listResponseDateT.getData().getChapterlist1() != null) {
                            for (ChapterListModel chapterListModel : listResponseDateT.getData().getChapterlist1()) {
                                chapterListModel.itemType = 33;
                            }
                        }
                        // The second list is checked independently, so one list being null still
                        // lets the other be tagged 33.
                        if (listResponseDateT != null && listResponseDateT.getData() != null && listResponseDateT.getData().getChapterlist2() != null) {
                            for (ChapterListModel chapterListModel : listResponseDateT.getData().getChapterlist2()) {
                                chapterListModel.itemType = 33;
                            }
                        }
                        // A response with null data passes through unchanged, and showBookList
                        // then receives null.
                        return listResponseDateT;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<BookListModel>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<BookListModel> bookListModelResponseDateT) {
                        // Only the BookListModel payload reaches the view; the code and message
                        // are dropped.
                        view.showBookList(bookListModelResponseDateT.getData());
                    }
                });
    }
}
