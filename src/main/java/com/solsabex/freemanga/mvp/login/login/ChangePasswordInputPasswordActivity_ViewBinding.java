/*
 * Wires the views of the change-password screen into a ChangePasswordInputPasswordActivity. Each
 * bound field is looked up by resource id and cast to its widget type. The back, get-code and
 * receive-again views get debounced click listeners that all forward to the activity's single
 * onViewClicked. The binding keeps the target and those three views so unbind can null every field
 * and detach every listener; after unbind the object cannot be reused.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordInputPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks the binding as
   * already released.
   */
  private ChangePasswordInputPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the two
   * fields below.
   */
  private View ivBackView;

  private View btnGetcodeView;

  private View receiveagainView;

  /**
   * Uses the activity's decor view as the search root, so the activity's layout must already be
   * set when this runs.
   */
  @UiThread
  public ChangePasswordInputPasswordActivity_ViewBinding(ChangePasswordInputPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordInputPasswordActivity_ViewBinding(final ChangePasswordInputPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the error names the
    // field and method given in this string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhonecodehassend = Utils.findRequiredViewAsType(source, R.id.tv_phonecodehassend, "field 'tvPhonecodehassend'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    btnGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.notreceive = Utils.findRequiredViewAsType(source, R.id.notreceive, "field 'notreceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receiveagain, "field 'receiveagain' and method 'onViewClicked'");
    target.receiveagain = Utils.castView(view, R.id.receiveagain, "field 'receiveagain'", TextView.class);
    receiveagainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  /**
   * Clearing target before anything else makes a second call on the same binding throw instead of
   * touching views that are already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordInputPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvPhonecodehassend = null;
    target.edtPhone = null;
    target.llLogin = null;
    target.btnGetcode = null;
    target.notreceive = null;
    target.receiveagain = null;
    target.activityMain = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, which they
    // captured in the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    receiveagainView.setOnClickListener(null);
    receiveagainView = null;
  }
}
