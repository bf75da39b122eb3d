/*
 * Connects ArgeSercetActivity's annotated fields to views in its layout, routes the back image's
 * click to onViewClicked, and undoes both in unbind.
 */
package com.solsabex.freemanga.mvp.agreement;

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

public class ArgeSercetActivity_ViewBinding implements Unbinder {
  private ArgeSercetActivity target;

  private View clickView;

  /**
   * Searches the activity's window decor view, so the layout must already be set when this runs.
   */
  @UiThread
  public ArgeSercetActivity_ViewBinding(ArgeSercetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArgeSercetActivity_ViewBinding(final ArgeSercetActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException quoting the field text when the id is
    // absent or the view has the wrong type, so a layout that drops one of these ids fails at bind
    // time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    // The clicked view is kept so unbind can detach its listener; DebouncingOnClickListener drops
    // repeat clicks that arrive before it re-enables itself.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    ArgeSercetActivity target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.activityMain = null;

    // Removing the listener lets go of the anonymous class, which refers to target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
