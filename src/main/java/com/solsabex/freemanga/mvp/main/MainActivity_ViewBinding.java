/*
 * Binds MainActivity's view fields to the views of its layout and routes clicks on four coupon
 * views to onViewClicked; unbind undoes both. Each lookup is required, so a missing id or a view
 * of the wrong type throws during construction. The four clickable views are also kept in fields
 * of their own so unbind can remove their listeners after the activity's fields are nulled.
 */
package com.solsabex.freemanga.mvp.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.widget.FloatEditLayout;
import com.solritec.common.client.widget.BottomBar;
import com.solritec.common.client.widget.SwitchNightRelativeLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared so a second unbind throws.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View getCouponView;

  private View closeCouponView;

  private View closeCouponWayView;

  private View couponWayView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the field when the
    // id is absent or the view has another type.
    target.mContentContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'mContentContainer'", FrameLayout.class);
    target.mBottomBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.mSwitchNight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_switch_night, "field 'mSwitchNight'", SwitchNightRelativeLayout.class);
    target.mEditBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_edit_bottom, "field 'mEditBottom'", FloatEditLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_getcoupon, "field 'ivGetcoupon' and method 'onViewClicked'");
    target.ivGetcoupon = butterknife.internal.Utils.castView(view, R.id.iv_getcoupon, "field 'ivGetcoupon'", ImageView.class);
    getCouponView = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the main
    // thread has handled the current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_getcoupon_close, "field 'ivGetcouponClose' and method 'onViewClicked'");
    target.ivGetcouponClose = butterknife.internal.Utils.castView(view, R.id.iv_getcoupon_close, "field 'ivGetcouponClose'", ImageView.class);
    closeCouponView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rl_newhand_couponget = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_newhand_couponget, "field 'rl_newhand_couponget'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_getcouponway_close, "field 'ivGetcouponwayClose' and method 'onViewClicked'");
    target.ivGetcouponwayClose = butterknife.internal.Utils.castView(view, R.id.iv_getcouponway_close, "field 'ivGetcouponwayClose'", ImageView.class);
    closeCouponWayView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_way_couponget, "field 'rlWayCouponget' and method 'onViewClicked'");
    target.rlWayCouponget = butterknife.internal.Utils.castView(view, R.id.rl_way_couponget, "field 'rlWayCouponget'", RelativeLayout.class);
    couponWayView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llRegistercoupon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_registercoupon, "field 'llRegistercoupon'", LinearLayout.class);
    target.llCommentCoupon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_comment_coupon, "field 'llCommentCoupon'", LinearLayout.class);
    target.llShareCoupon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_share_coupon, "field 'llShareCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentContainer = null;
    target.mBottomBar = null;
    target.mSwitchNight = null;
    target.mEditBottom = null;
    target.ivGetcoupon = null;
    target.ivGetcouponClose = null;
    target.rl_newhand_couponget = null;
    target.ivGetcouponwayClose = null;
    target.rlWayCouponget = null;
    target.rlRoot = null;
    target.llRegistercoupon = null;
    target.llCommentCoupon = null;
    target.llShareCoupon = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    getCouponView.setOnClickListener(null);
    getCouponView = null;
    closeCouponView.setOnClickListener(null);
    closeCouponView = null;
    closeCouponWayView.setOnClickListener(null);
    closeCouponWayView = null;
    couponWayView.setOnClickListener(null);
    couponWayView = null;
  }
}
