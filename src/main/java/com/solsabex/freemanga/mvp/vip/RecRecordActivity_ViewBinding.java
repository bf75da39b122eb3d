/*
 * Connects RecRecordActivity's annotated view fields and its onClick handler to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each required view under
 * the given root and assigns it to the activity's field. For the back and right title views it
 * also installs ButterKnife's debouncing click listener, which forwards to target.onClick. Those
 * two views are kept here so unbind can detach their listeners after clearing the target and every
 * bound field.
 */
package com.solsabex.freemanga.mvp.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RecRecordActivity_ViewBinding implements Unbinder {
  private RecRecordActivity target;

  private View backTitleView;

  private View rightTitleView;

  @UiThread
  public RecRecordActivity_ViewBinding(RecRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecRecordActivity_ViewBinding(final RecRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is not present under the
    // root.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onClick'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    // Kept so unbind can remove the listener from this view.
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecRecordActivity target = this.target;
    // A second unbind call throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.swipeTarget = null;
    target.mPtrFrameLayout = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
