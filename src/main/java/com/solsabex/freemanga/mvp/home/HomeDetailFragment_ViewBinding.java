/*
 * Binds HomeDetailFragment's view fields to views found in the inflated layout, and wires two
 * clickable views to the fragment's onViewClicked. The constructor does every lookup and installs
 * both listeners. unbind undoes this exactly once: it nulls every bound field and detaches both
 * listeners. The two clickable views are kept in their own fields so their listeners can still be
 * removed after the target reference has been dropped.
 */
package com.solsabex.freemanga.mvp.home;

import android.view.View;
import android.widget.Button;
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

public class HomeDetailFragment_ViewBinding implements Unbinder {
  private HomeDetailFragment target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View neterrorAgView;

  private View getCouponWayView;

  @UiThread
  public HomeDetailFragment_ViewBinding(final HomeDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain every id bound here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mRlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
    target.ivNetloading = Utils.findRequiredViewAsType(source, R.id.iv_netloading, "field 'ivNetloading'", ImageView.class);
    target.tvLoadnet = Utils.findRequiredViewAsType(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
    // The view is fetched as a plain View first, so one reference can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onViewClicked'");
    target.ivNeterrorAg = Utils.castView(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
    neterrorAgView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNetloading = Utils.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
    target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    // Follows the same pattern as the retry view, and both clicks reach the same onViewClicked,
    // which tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_getcouponway, "field 'ivGetcouponway' and method 'onViewClicked'");
    target.ivGetcouponway = Utils.castView(view, R.id.iv_getcouponway, "field 'ivGetcouponway'", ImageView.class);
    getCouponWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvToast = null;
    target.mRlTopToast = null;
    target.mPtrFrameLayout = null;
    target.ivNetloading = null;
    target.tvLoadnet = null;
    target.ivNeterrorAg = null;
    target.rlNetloading = null;
    target.rlRootNonet = null;
    target.ivGetcouponway = null;
    target.ivLoading = null;
    target.rlLoading = null;

    // The listeners are removed through the saved views because the fragment's fields have just
    // been set to null.
    neterrorAgView.setOnClickListener(null);
    neterrorAgView = null;
    getCouponWayView.setOnClickListener(null);
    getCouponWayView = null;
  }
}
