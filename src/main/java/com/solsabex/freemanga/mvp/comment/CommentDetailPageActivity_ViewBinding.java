/*
 * Connects CommentDetailPageActivity's view fields to views found by id under a root view and
 * wires the back and comment-bar clicks to its onViewClicked methods; unbind reverses this. Every
 * lookup is required, so a missing id or wrong view type fails during construction instead of
 * leaving a null field. The header fields that initHeaderView fills are not set here. Calling
 * unbind a second time throws IllegalStateException because the target is cleared on the first
 * call.
 */
package com.solsabex.freemanga.mvp.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;

public class CommentDetailPageActivity_ViewBinding implements Unbinder {
  private CommentDetailPageActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backTitleView;

  private View showCommentView;

  @UiThread
  public CommentDetailPageActivity_ViewBinding(CommentDetailPageActivity target) {
    // With no root given, views are searched in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailPageActivity_ViewBinding(final CommentDetailPageActivity target,
      View source) {
    this.target = target;

    View view;
    // back_title feeds a field and both onViewClicked overloads, so the error text names all
    // three.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle', method 'onViewClicked', and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    // DebouncingOnClickListener drops rapid repeat taps; a tap that passes calls the no-argument
    // handler and then the View overload, both of which finish the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
        target.onViewClicked(clickedView);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", RelativeLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
    target.ivPubTop = Utils.findRequiredViewAsType(source, R.id.iv_pub_top, "field 'ivPubTop'", ImageView.class);
    // edt_showcomment goes only to the View overload, whose switch opens the input dialog.
    view = Utils.findRequiredView(source, R.id.edt_showcomment, "field 'edtShowcomment' and method 'onViewClicked'");
    target.edtShowcomment = Utils.castView(view, R.id.edt_showcomment, "field 'edtShowcomment'", TextView.class);
    showCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRootNocontent = Utils.findRequiredViewAsType(source, R.id.rl_root_nocontent, "field 'rlRootNocontent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailPageActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.toolbarCommon = null;
    target.swipeTarget = null;
    target.mPtrFrameLayout = null;
    target.ivPubTop = null;
    target.edtShowcomment = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.ivError = null;
    target.rlLoading = null;
    target.rlRootNocontent = null;

    // Listeners are removed so these views no longer reference the activity after unbind.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    showCommentView.setOnClickListener(null);
    showCommentView = null;
  }
}
