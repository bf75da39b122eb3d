/*
 * Binds SearchActivity1's view fields to the views with matching ids under a source view. Clicks
 * on tv_back and tv_search are routed to onViewClicked, which tells them apart by view id. unbind
 * clears the fields and listeners, and it may run only once per binding.
 */
package com.solsabex.freemanga.mvp.search.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity1_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SearchActivity1 target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tvBackView;

  private View tvSearchView;

  @UiThread
  public SearchActivity1_ViewBinding(SearchActivity1 target) {
    // The one-argument form uses the activity's decor view as the root, so the whole window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity1_ViewBinding(final SearchActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // The debouncing listener suppresses a click that arrives too soon after another before
    // forwarding it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType also fails if the view found is not of the given class.
    target.fragmentPartitionTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_partition_tablayout, "field 'fragmentPartitionTablayout'", TabLayout.class);
    target.fragmentPoViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_po_viewpager, "field 'fragmentPoViewpager'", ViewPager.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity1 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.fragmentPartitionTablayout = null;
    target.fragmentPoViewpager = null;
    target.activityMain = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.edtSearch = null;

    // Removing the listener drops the view's reference back to the activity through the click
    // callback.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
