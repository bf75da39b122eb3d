/*
 * Connects SignedActivity's fields and click handler to its layout. The constructor looks up
 * fifteen views by id and assigns each to the matching field. It gives the back button and the
 * retry button debouncing listeners that forward to onClick. unbind reverses this by nulling every
 * field and removing both listeners, and it may run only once.
 */
package com.solsabex.freemanga.mvp.signed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.MyRecycleview;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignedActivity_ViewBinding implements Unbinder {
  private SignedActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View backTitleView;

  private View ivNeterrorAgView;

  @UiThread
  public SignedActivity_ViewBinding(SignedActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignedActivity_ViewBinding(final SignedActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    // A missing view or one of the wrong type raises an exception whose message names the field,
    // so a layout change that drops or retypes one of these ids fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onClick'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    // The anonymous listener holds the target, which is why unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", RelativeLayout.class);
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    target.tvSignTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'tvSignTip'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", MyRecycleview.class);
    target.tvSignRuleTips = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule_tips, "field 'tvSignRuleTips'", TextView.class);
    target.tvSignRules = Utils.findRequiredViewAsType(source, R.id.tv_sign_rules, "field 'tvSignRules'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mLoadingText'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onClick'");
    target.ivNeterrorAg = Utils.castView(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
    ivNeterrorAgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    target.rlSignLoading = Utils.findRequiredViewAsType(source, R.id.rl_sign_loading, "field 'rlSignLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignedActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.backTitle = null;
    target.rightTitle = null;
    target.rlTitle = null;
    target.toolbarCommon = null;
    target.tvSignTitle = null;
    target.tvSignTip = null;
    target.rvSign = null;
    target.tvSignRuleTips = null;
    target.tvSignRules = null;
    target.rlLoading = null;
    target.mLoadingText = null;
    target.mLoading = null;
    target.ivNeterrorAg = null;
    target.rlRootNonet = null;
    target.rlSignLoading = null;

    // Removing the listeners drops the views' references back to the activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    ivNeterrorAgView.setOnClickListener(null);
    ivNeterrorAgView = null;
  }
}
