/*
 * Binds the forget-password layout into a ForgetPasswordActivity. Each field is resolved by
 * resource id and cast to its widget type. The back view, the get-code text and the submit button
 * get debounced click listeners that all forward to the activity's onViewClicked. Those three
 * views are kept so unbind can detach their listeners after nulling every bound field, and a
 * cleared target makes a second unbind throw.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View ivBackView;

  private View tvGetphonecodeView;

  private View btnGetcodeView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before binding.
   */
  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description, and castView throws in the same way if the view
    // is not the declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhonecodehassend = Utils.findRequiredViewAsType(source, R.id.tv_phonecodehassend, "field 'tvPhonecodehassend'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // The activity's countdown turns this view's clickability off and back on. This listener
    // respects that because a View only dispatches clicks while it is clickable.
    view = Utils.findRequiredView(source, R.id.tv_getphonecode, "field 'tvGetphonecode' and method 'onViewClicked'");
    target.tvGetphonecode = Utils.castView(view, R.id.tv_getphonecode, "field 'tvGetphonecode'", TextView.class);
    tvGetphonecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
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
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  /**
   * Clearing target first means a repeat call throws instead of touching views that are already
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvPhonecodehassend = null;
    target.edtPhone = null;
    // After this, the activity's countdown callbacks see tvGetphonecode as null and skip their
    // updates.
    target.tvGetphonecode = null;
    target.edtCode = null;
    target.llLogin = null;
    target.btnGetcode = null;
    target.activityMain = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetphonecodeView.setOnClickListener(null);
    tvGetphonecodeView = null;
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
  }
}
