/*
 * Binds this fragment's views: the constructor looks up each view by ID in the given root and
 * stores it in the matching field, and attaches a debounced click handler to the retry button.
 * unbind nulls those fields and detaches the handler. A missing view or one of the wrong type
 * fails the lookup with an exception, so the layout must contain every ID listed here.
 */
package com.solsabex.freemanga.mvp.gengxin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GengXinFragment_ViewBinding implements Unbinder {
  private GengXinFragment target;

  /**
   * Kept so unbind can remove the listener after the target's field is cleared.
   */
  private View ivNeterrorAgView;

  @UiThread
  public GengXinFragment_ViewBinding(final GengXinFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the ID is absent from the layout or the view is of another class.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.btn_tag = Utils.findRequiredViewAsType(source, R.id.btn_tag, "field 'btn_tag'", Button.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    // Found once and used both for the ivNeterrorAg field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onViewClicked'");
    target.ivNeterrorAg = Utils.castView(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
    ivNeterrorAgView = view;
    // Clicks reach onViewClicked through DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of running twice.
    GengXinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.tablayout = null;
    target.rlSearch = null;
    target.btn_tag = null;
    target.llRoot = null;
    target.rlRootNonet = null;
    target.ivNeterrorAg = null;

    // Removing the listener keeps clicks from reaching a fragment whose views are gone.
    ivNeterrorAgView.setOnClickListener(null);
    ivNeterrorAgView = null;
  }
}
