/*
 * Wires ExchangeCouponActivity's fields to views in its layout. Clicks on the back arrow and on
 * the exchange button both go to the single onViewClicked(View) method, which receives the clicked
 * view so the activity can switch on its id. Both listeners are ButterKnife
 * DebouncingOnClickListener instances, which drop a repeat click that arrives right after the
 * first one. unbind nulls every bound field, detaches both listeners and marks the binding as
 * cleared, so it may run only once.
 */
package com.solsabex.freemanga.mvp.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExchangeCouponActivity_ViewBinding implements Unbinder {

  private ExchangeCouponActivity target;

  /**
   * backTitleView and exchangeView keep the two clickable views so that unbind can remove their
   * listeners later.
   */
  private View backTitleView;

  private View exchangeView;

  @UiThread
  public ExchangeCouponActivity_ViewBinding(ExchangeCouponActivity target) {
    // Binds against the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCouponActivity_ViewBinding(final ExchangeCouponActivity target, View source) {
    this.target = target;

    View view;
    // Views that need a listener are found first with findRequiredView, and castView then checks
    // their type; the other fields combine both steps in findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the back arrow, which onViewClicked matches against
        // R.id.back_title.
        target.onViewClicked(p0);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.edtExchangecoupon = Utils.findRequiredViewAsType(source, R.id.edt_exchangecoupon, "field 'edtExchangecoupon'", EditText.class);
    target.tvExchangeerror = Utils.findRequiredViewAsType(source, R.id.tv_exchangeerror, "field 'tvExchangeerror'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toexchange, "field 'btnToexchange' and method 'onViewClicked'");
    target.btnToexchange = Utils.castView(view, R.id.btn_toexchange, "field 'btnToexchange'", Button.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives the exchange button, which it tells apart from the back arrow
        // only by its id.
        target.onViewClicked(p0);
      }
    });
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCouponActivity target = this.target;
    // Stops a second unbind from nulling fields on a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.tvExchange = null;
    target.edtExchangecoupon = null;
    target.tvExchangeerror = null;
    target.llLogin = null;
    target.btnToexchange = null;
    target.activityMain = null;

    // The saved views are used here because target's matching fields were nulled just above.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
