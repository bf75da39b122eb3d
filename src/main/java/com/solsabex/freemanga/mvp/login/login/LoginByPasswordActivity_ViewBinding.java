/*
 * Binds LoginByPasswordActivity's views by hand. The constructor finds each id under a root view,
 * checks its type and assigns it to the matching field on the target. The eight clickable views
 * are kept in fields and each gets a debouncing listener that forwards to target.onViewClicked.
 * unbind undoes this: it clears the target fields, removes those listeners and drops every
 * reference. A second unbind throws.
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

/**
 * Besides the target, it keeps the eight clickable views so unbind can detach their listeners
 * later.
 */
public class LoginByPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private LoginByPasswordActivity target;

  private View viewBackTitle;

  private View viewBtnLogin;

  private View viewTvPasswordlogin;

  private View viewBtnRegister;

  private View viewLlGoogle;

  private View viewIvLookpassword;

  private View viewLlFacebook;

  private View viewLlWeibo;

  @UiThread
  public LoginByPasswordActivity_ViewBinding(LoginByPasswordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, which
    // initComponent does with setContentView; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPasswordActivity_ViewBinding(final LoginByPasswordActivity target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when the id is absent from the layout, and
    // castView fails when the view is not the declared type.
    View view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    this.viewBackTitle = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no view reference.
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rl_thridlogin = Utils.findRequiredViewAsType(source, R.id.rl_thridlogin, "field 'rl_thridlogin'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", RelativeLayout.class);
    // The local view variable is reused for each clickable view. Its value is stored in that
    // view's own field before the listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    this.viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passwordlogin, "field 'tvPasswordlogin' and method 'onViewClicked'");
    target.tvPasswordlogin = Utils.castView(view, R.id.tv_passwordlogin, "field 'tvPasswordlogin'", TextView.class);
    this.viewTvPasswordlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    this.viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTl = Utils.findRequiredViewAsType(source, R.id.tv_tl, "field 'tvTl'", TextView.class);
    target.ivGoogle = Utils.findRequiredViewAsType(source, R.id.iv_google, "field 'ivGoogle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_google, "field 'llGoogle' and method 'onViewClicked'");
    target.llGoogle = Utils.castView(view, R.id.ll_google, "field 'llGoogle'", LinearLayout.class);
    this.viewLlGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    // The password-visibility icon is bound like the other clickable views; onViewClicked toggles
    // its selected state.
    view = Utils.findRequiredView(source, R.id.iv_lookpassword, "field 'iv_lookpassword' and method 'onViewClicked'");
    target.iv_lookpassword = Utils.castView(view, R.id.iv_lookpassword, "field 'iv_lookpassword'", ImageView.class);
    this.viewIvLookpassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
    target.llFacebook = Utils.castView(view, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    this.viewLlFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    // The Weibo row gets a listener as well, although onViewClicked does nothing for its id.
    view = Utils.findRequiredView(source, R.id.ll_weibo, "field 'llWeibo' and method 'onViewClicked'");
    target.llWeibo = Utils.castView(view, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
    this.viewLlWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llThirdlogin = Utils.findRequiredViewAsType(source, R.id.ll_thirdlogin, "field 'llThirdlogin'", LinearLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call to unbind
    // fails the check below.
    LoginByPasswordActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    // Nulling the fields makes the activity's null checks, such as the one on tvLoginTip, skip
    // updates after unbind.
    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.rl_thridlogin = null;
    target.tvTitle = null;
    target.tvLoginTip = null;
    target.edtPhone = null;
    target.edtPassword = null;
    target.llLogin = null;
    target.btnLogin = null;
    target.tvPasswordlogin = null;
    target.btnRegister = null;
    target.tvTl = null;
    target.ivGoogle = null;
    target.llGoogle = null;
    target.ivFacebook = null;
    target.iv_lookpassword = null;
    target.llFacebook = null;
    target.ivWeibo = null;
    target.llWeibo = null;
    target.llThirdlogin = null;
    target.activityMain = null;
    // Listeners are removed before the references are dropped, so a detached view can no longer
    // call into the activity.
    this.viewBackTitle.setOnClickListener(null);
    this.viewBackTitle = null;
    this.viewBtnLogin.setOnClickListener(null);
    this.viewBtnLogin = null;
    this.viewTvPasswordlogin.setOnClickListener(null);
    this.viewTvPasswordlogin = null;
    this.viewBtnRegister.setOnClickListener(null);
    this.viewBtnRegister = null;
    this.viewLlGoogle.setOnClickListener(null);
    this.viewLlGoogle = null;
    this.viewIvLookpassword.setOnClickListener(null);
    this.viewIvLookpassword = null;
    this.viewLlFacebook.setOnClickListener(null);
    this.viewLlFacebook = null;
    this.viewLlWeibo.setOnClickListener(null);
    this.viewLlWeibo = null;
  }
}
