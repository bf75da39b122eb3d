/*
 * Fetches and redeems coupons for the coupon screen and reports each outcome to the attached view.
 * Each public method reads the view from getView(), builds a ComicApi request with the current uid
 * and token, applies the shared scheduler transformer and binds the request to the view's
 * lifecycle. The shared BaseObserver then routes the result to onSuccess or onFailure. Every
 * failure only dismisses the view's dialog. Coupon pages are tagged with an item type and then
 * either shown or appended, depending on the requested direction.
 */
package com.solsabex.freemanga.mvp.coupon;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.CouponListEntity;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.KLog;
import com.solritec.common.client.utils.Tools;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class CouponPresenter extends BasePresenter<CouponContract.View2> implements CouponContract.Presenter {

  /**
   * Re-read from getView() at the start of every request, and used later by the callbacks of
   * whichever request set it most recently.
   */
  private CouponContract.View2 view;

  @Inject
  public CouponPresenter() {
  }

  @Override
  public void exchangeCoupon(String couponCode) {
    view = getView();
    // bindLifecycle is applied after the scheduler transformer, so the subscription is tied to the
    // view that started the request.
    RetrofitClient.createService(ComicApi.class).getCoupon(Tools.getUidorNull(), Tools.getTokenorNull(), couponCode)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle())
            .subscribe(

        new BaseObserver<ResponseDateT>() {

          // No message reaches the view here; it only dismisses the loading dialog.
          @Override
          public void onFailure(Throwable e) {
            view.dismissDialog();
          }

          @Override
          public void onSuccess(ResponseDateT t) {
            // Hands over the whole response object, whereas loadUserInfo passes only its data, so
            // showResult receives different types.
            view.showResult(t);

          }

        });
  }

  @Override
  public void loadCoupons(final String page,final String direction) {
    view = getView();
    // The page number comes from the caller, while the other two arguments are fixed strings sent
    // with every request.
    RetrofitClient.createService(ComicApi.class).listCoupons(Tools.getUidorNull(),
            Tools.getTokenorNull(), page,"20","2.0")
            .compose(RxSchedulers.getSchedulerTransformer()).map(new Function<ResponseDateT<List<CouponListEntity>>, ResponseDateT<List<CouponListEntity>>>() {
      @Override
      public ResponseDateT<List<CouponListEntity>> apply(ResponseDateT<List<CouponListEntity>> listResponseDateT) throws Exception {
        // Sets the item type on every entity before the list reaches the view, so the adapter
        // receives items already typed.
        for(CouponListEntity entity:listResponseDateT.getData()){
          entity.mItemType = 13;
        }
        return listResponseDateT;
      }
    })
            .compose(view.bindLifecycle())
            .subscribe(

        new BaseObserver<ResponseDateT<List<CouponListEntity>>>() {

          @Override
          public void onFailure(Throwable e) {

            // The error message is logged before the dialog is dismissed.
            KLog.e("e==="+e.getMessage());

            view.dismissDialog();
          }

          @Override
          public void onSuccess(ResponseDateT<List<CouponListEntity>> t) {
            // direction must be non-null. "up" appends the page; any other value replaces the list.
            if(!direction.equals("up")) {
              view.showCoupons(t.getData() );
            }else{

              view.appendCoupons(t.getData());
            }
          }

        });
  }

  /**
   * This method is not part of the Presenter interface, so callers need the concrete class; its
   * result also goes through showResult.
   */
  public void loadUserInfo() {
    view = getView();
    RetrofitClient.createService(ComicApi.class).getUserInfo(Tools.getUidorNull(),
            Tools.getTokenorNull())
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle())
            .subscribe(

                    new BaseObserver<ResponseDateT<UserInfoEntity>>() {

                      @Override
                      public void onFailure(Throwable e) {
                        view.dismissDialog();
                      }

                      @Override
                      public void onSuccess(ResponseDateT<UserInfoEntity> t) {
                        view.showResult(t.getData());
                      }

                    });
  }

}
