/*
 * Fetches the recommendations for one comic and hands them to the attached view. The request runs
 * on the schedulers given by RxSchedulers and is cut off when the fragment is destroyed. Before
 * delivery, every book in the list is given item type 23.
 */
package com.solsabex.freemanga.mvp.comicRecomment;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.RecommendComicEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

import javax.inject.Inject;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.functions.Function;

public class ComicRecommentPresenter extends BasePresenter<ComicRecommentContract.View2> implements
    ComicRecommentContract.Presenter {
  /**
   * Saved when a request starts so that the success callback can call the same view.
   */
  private ComicRecommentContract.View2 view;

  @Inject public ComicRecommentPresenter() {
  }

  @Override public void loadRecommendations(String comicId) {
    // If no view is attached, no request is made.
    if (!isViewAttached()) {
      return;
    }
    view = getView();
    RetrofitClient.getService().getRecommend2(comicId).compose(RxSchedulers.getSchedulerTransformer())
        .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
        .map(new Function<ResponseDateT<RecommendComicEntity>, ResponseDateT<RecommendComicEntity>>() {
          @Override
          public ResponseDateT<RecommendComicEntity> apply(
              ResponseDateT<RecommendComicEntity> data) throws Exception {
            // A null data or list throws here, and RxJava passes that error downstream instead of
            // the result, so showComic is not called.
            List<BookListModel> list = data.getData().getList();
            for (BookListModel bookListModel : list) {
              bookListModel.itemType = 23;
            }
            return data;
          }
        })
        .subscribe(new BaseObserver<ResponseDateT<RecommendComicEntity>>() {
          @Override public void onSuccess(ResponseDateT<RecommendComicEntity> data) {
            view.showComic(data.getData());
          }

          @Override public void onFailure(Throwable e) {

          }
        });
  }
}
