/*
 * Connects CouponRuleActivity's annotated fields to views in its window and sends the back arrow's
 * clicks to onViewClicked; unbind reverses both. The one-argument constructor binds against the
 * activity's decor view, so the content view must already be set. Each lookup throws if its id is
 * absent or the view has the wrong type, and the exception message names the field. After unbind
 * the object refuses a second call.
 */
package com.solsabex.freemanga.mvp.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponRuleActivity_ViewBinding implements Unbinder {

  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private CouponRuleActivity target;

  /**
   * Saved so that unbind can detach the listener from the same view after target's field has been
   * nulled.
   */
  private View backTitleView;

  @UiThread
  public CouponRuleActivity_ViewBinding(CouponRuleActivity target) {
    // The decor view holds the whole window, so every id in the inflated layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponRuleActivity_ViewBinding(final CouponRuleActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    // Clicks arrive through doClick rather than onClick. The listener captures target
    // until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRuleActivity target = this.target;
    // A second unbind fails here, before it can run against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so using a view after unbind ends in a
    // NullPointerException rather than touching a stale view.
    target.tvTitle = null;
    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.activityMain = null;

    // The saved reference is used here because target.backTitle was nulled a few lines above.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
