/*
 * Connects the coupon activity's fields to views from its layout and wires three clickable views
 * to the activity's onViewClicked. The constructor must run after the activity's content view is
 * set, because it looks up each id under the given root. unbind reverses all of this: it nulls the
 * fields and detaches the three click listeners. It may be called only once, because a second call
 * throws.
 */
package com.solsabex.freemanga.mvp.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.widget.FloatEditLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and this doubles as the already-unbound flag.
   */
  private MyCouponActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewBackTitle;

  private View viewRightTitleImage;

  private View viewGoChangeCoupon;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // A missing id stops binding with an error naming the field and method from this description
    // string, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    viewBackTitle = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looks up the view and casts it to the requested class in one step; a wrong widget type fails
    // here, not later in the activity.
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title_image, "field 'rightTitleImage' and method 'onViewClicked'");
    target.rightTitleImage = Utils.castView(view, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    viewRightTitleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this one handler, so the activity must tell them apart
        // by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The field name differs from the layout id, so the activity's list is found under
    // swipe_target.
    target.rvDetailinfo = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvDetailinfo'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.rlEditBottom = Utils.findRequiredViewAsType(source, R.id.rl_edit_bottom, "field 'rlEditBottom'", FloatEditLayout.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    target.rlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'rlTopToast'", RelativeLayout.class);
    // This third clickable view goes through the same shared handler as the back and title-image
    // buttons.
    view = Utils.findRequiredView(source, R.id.cl_gochangecoupon, "field 'cl_gochangecoupon' and method 'onViewClicked'");
    target.cl_gochangecoupon = Utils.castView(view, R.id.cl_gochangecoupon, "field 'cl_gochangecoupon'", ConstraintLayout.class);
    viewGoChangeCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // Guards against a second unbind, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are touched, so a failure below still leaves this
    // binding marked as unbound.
    this.target = null;

    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.rvDetailinfo = null;
    target.mPtrFrameLayout = null;
    target.ivSelect = null;
    target.tvSelectAll = null;
    target.rlSelect = null;
    target.ivDelete = null;
    target.tvDelete = null;
    target.rlDelete = null;
    target.rlEditBottom = null;
    target.rlEdit = null;
    target.tvToast = null;
    target.rlTopToast = null;
    target.cl_gochangecoupon = null;

    // Listeners are removed from the kept views so that the detached views no longer hold
    // callbacks into the activity.
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
    viewRightTitleImage.setOnClickListener(null);
    viewRightTitleImage = null;
    viewGoChangeCoupon.setOnClickListener(null);
    viewGoChangeCoupon = null;
  }
}
