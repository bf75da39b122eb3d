/*
 * Binds the views of a HomeChannelActivity by id, wires its back button, and clears all of this
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one can search any root view. Each lookup uses a findRequired helper, which throws when an id is
 * missing or has the wrong view type. unbind may run only once: it nulls the fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.solsabex.freemanga.mvp.home.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeChannelActivity_ViewBinding implements Unbinder {
  private HomeChannelActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back button.
   */
  private View backView;

  @UiThread
  public HomeChannelActivity_ViewBinding(HomeChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeChannelActivity_ViewBinding(final HomeChannelActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mRlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
    View view;
    // The description names both the field and the click method, so a lookup error mentions both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backView = view;
    // Clicks go through DebouncingOnClickListener before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields are, so the null check rejects every later unbind.
    HomeChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvToast = null;
    target.mRlTopToast = null;
    target.mPtrFrameLayout = null;
    target.backTitle = null;
    target.title = null;

    // Removes the listener so the view no longer calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
