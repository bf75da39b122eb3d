/*
 * Connects UnlockChapterFragment's fields to views in a given layout and routes clicks on four of
 * those views to the fragment's onViewClicked. The constructor looks up each required view by id
 * and assigns it, cast, to the fragment. It also keeps its own reference to each clickable view so
 * unbind can later detach the listeners. unbind clears the fragment fields and the listeners, and
 * calling it a second time throws IllegalStateException.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import static butterknife.internal.Utils.castView;
import static butterknife.internal.Utils.findRequiredView;
import static butterknife.internal.Utils.findRequiredViewAsType;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

import com.solsabex.freemanga.R;

public class UnlockChapterFragment_ViewBinding implements Unbinder {
  private UnlockChapterFragment target;

  /**
   * Kept so unbind can remove the click listener after the matching fragment field has been
   * cleared.
   */
  private View chapterUnlockBottomView;

  private View selectCouponView;

  private View unSignView;

  private View gotRechargeView;

  @UiThread
  public UnlockChapterFragment_ViewBinding(final UnlockChapterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvNumhua = findRequiredViewAsType(source, R.id.tv_numhua, "field 'tvNumhua'", TextView.class);
    target.rlUnlocklayout = findRequiredViewAsType(source, R.id.rl_unlocklayout, "field 'rlUnlocklayout'", RelativeLayout.class);
    view = findRequiredView(source, R.id.rl_chapter_unlockbottom, "field 'rlChapterUnlockbottom' and method 'onViewClicked'");
    target.rlChapterUnlockbottom = castView(view, R.id.rl_chapter_unlockbottom, "field 'rlChapterUnlockbottom'", RelativeLayout.class);
    chapterUnlockBottomView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has passed on, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onViewClicked, which has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = findRequiredView(source, R.id.rl_selectcoupon, "field 'rlSelectcoupon' and method 'onViewClicked'");
    target.rlSelectcoupon = castView(view, R.id.rl_selectcoupon, "field 'rlSelectcoupon'", RelativeLayout.class);
    selectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlCoupon = findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvCoupon = findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.rlUnlockSign = findRequiredViewAsType(source, R.id.rl_unlock_sign, "field 'rlUnlockSign'", RelativeLayout.class);
    view = findRequiredView(source, R.id.tv_un_sign, "field 'tvUnSign' and method 'onViewClicked'");
    target.tvUnSign = castView(view, R.id.tv_un_sign, "field 'tvUnSign'", TextView.class);
    unSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up only to attach a listener; no fragment field receives this button, so
    // gotRechargeView is the only reference kept to it.
    view = findRequiredView(source, R.id.btn_gotrecharge, "method 'onViewClicked'");
    gotRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockChapterFragment target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer holds views from this layout.
    target.tvNumhua = null;
    target.rlUnlocklayout = null;
    target.rlChapterUnlockbottom = null;
    target.rlSelectcoupon = null;
    target.rlCoupon = null;
    target.tvCoupon = null;
    target.rlUnlockSign = null;
    target.tvUnSign = null;

    // Listeners are removed through the views kept here, since the fragment fields are already
    // null at this point.
    chapterUnlockBottomView.setOnClickListener(null);
    chapterUnlockBottomView = null;
    selectCouponView.setOnClickListener(null);
    selectCouponView = null;
    unSignView.setOnClickListener(null);
    unSignView = null;
    gotRechargeView.setOnClickListener(null);
    gotRechargeView = null;
  }
}
