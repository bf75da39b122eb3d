/*
 * Connects BindPhoneActivity's fields to views in its layout and sends clicks on iv_back,
 * tv_getphonecode, btn_getcode and tv_jump to onViewClicked. The constructor looks each view up
 * under the given root and keeps the four clickable views. unbind later nulls every activity
 * field, strips those four listeners and drops its own references. unbind may be called once; a
 * second call throws.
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

public class BindPhoneActivity_ViewBinding implements Unbinder
{
    /**
     * The first unbind sets this to null, which is how a repeated unbind is detected.
     */
    private BindPhoneActivity target;
    private View              ivBackView;
    private View              tvGetphonecodeView;
    private View              btnGetcodeView;
    private View              tvJumpView;
    
    /**
     * Takes the window's decor view as the root, so it must run after the content view is set;
     * otherwise the required lookups throw.
     */
    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity bindPhoneActivity) {
        this(bindPhoneActivity,bindPhoneActivity.getWindow().getDecorView());
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final BindPhoneActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.tvPhonecodehassend = null;
            target.edtPhone = null;
            target.tvGetphonecode = null;
            target.edtCode = null;
            target.llLogin = null;
            target.btnGetcode = null;
            target.activityBindphone = null;
            target.tvJump = null;
            // Each anonymous listener holds the activity as target, so removing the listeners
            // stops these views from keeping the activity reachable.
            this.ivBackView.setOnClickListener((View.OnClickListener)null);
            this.ivBackView = null;
            this.tvGetphonecodeView.setOnClickListener((View.OnClickListener)null);
            this.tvGetphonecodeView = null;
            this.btnGetcodeView.setOnClickListener((View.OnClickListener)null);
            this.btnGetcodeView = null;
            this.tvJumpView.setOnClickListener((View.OnClickListener)null);
            this.tvJumpView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
    
    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, final View view) {
        this.target = target;
        // findRequiredView throws if the id is missing, and the quoted text, naming both the field
        // and the method, appears in that error; castView then checks the view's type.
        final View ivBackView = Utils.findRequiredView(view,R.id.iv_back,"field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(ivBackView,R.id.iv_back,"field 'ivBack'", ImageView.class);
        this.ivBackView = ivBackView;
        // Every click listener here is a DebouncingOnClickListener, which drops rapid repeat taps,
        // and it forwards the clicked view so onViewClicked can switch on its id.
        ivBackView.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        }));
        // Views without a click handler are looked up and type-checked in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(view,R.id.tv_title,"field 'tvTitle'", TextView.class);
        target.tvPhonecodehassend = Utils.findRequiredViewAsType(view,R.id.tv_phonecodehassend,"field 'tvPhonecodehassend'", TextView.class);
        target.edtPhone = Utils.findRequiredViewAsType(view,R.id.edt_phone,"field 'edtPhone'", EditText.class);
        final View tvGetphonecodeView = Utils.findRequiredView(view,R.id.tv_getphonecode,"field 'tvGetphonecode' and method 'onViewClicked'");
        target.tvGetphonecode = Utils.castView(tvGetphonecodeView,R.id.tv_getphonecode,"field 'tvGetphonecode'", TextView.class);
        this.tvGetphonecodeView = tvGetphonecodeView;
        tvGetphonecodeView.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        }));
        target.edtCode = Utils.findRequiredViewAsType(view,R.id.edt_code,"field 'edtCode'", EditText.class);
        target.llLogin = Utils.findRequiredViewAsType(view,R.id.ll_login,"field 'llLogin'", LinearLayout.class);
        final View btnGetcodeView = Utils.findRequiredView(view,R.id.btn_getcode,"field 'btnGetcode' and method 'onViewClicked'");
        target.btnGetcode = Utils.castView(btnGetcodeView,R.id.btn_getcode,"field 'btnGetcode'", Button.class);
        this.btnGetcodeView = btnGetcodeView;
        btnGetcodeView.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        }));
        target.activityBindphone = Utils.findRequiredViewAsType(view,R.id.activity_bindphone,"field 'activityBindphone'", RelativeLayout.class);
        final View tvJumpView = Utils.findRequiredView(view,R.id.tv_jump,"field 'tvJump' and method 'onViewClicked'");
        target.tvJump = Utils.castView(tvJumpView,R.id.tv_jump,"field 'tvJump'", TextView.class);
        this.tvJumpView = tvJumpView;
        // The binding only forwards the click; tv_jump and iv_back both lead to finish in the
        // activity.
        tvJumpView.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        }));
    }
}
