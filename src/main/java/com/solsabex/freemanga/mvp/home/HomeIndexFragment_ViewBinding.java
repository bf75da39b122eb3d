/*
 * Binds HomeIndexFragment's pager, tab layout, search icon and top-bar container from the inflated
 * layout. Clicks on the search icon reach onViewClicked through a debouncing listener. unbind
 * nulls the four fields and removes that listener, and a second call throws IllegalStateException.
 */
package com.solsabex.freemanga.mvp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeIndexFragment_ViewBinding implements Unbinder {
  private HomeIndexFragment target;

  /**
   * Kept so unbind can detach the search listener after the target reference is cleared.
   */
  private View searchIconView;

  @UiThread
  public HomeIndexFragment_ViewBinding(final HomeIndexFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or its view has the wrong
    // type.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_Search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_Search, "field 'ivSearch'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTablayout = Utils.findRequiredViewAsType(source, R.id.rl_tablayout, "field 'rlTablayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.tablayout = null;
    target.ivSearch = null;
    target.rlTablayout = null;

    // The listener is removed through the saved view because the ivSearch field has just been set
    // to null.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
