/*
 * Connects RegisterActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required id under the source view, checks its type, and stores it in
 * the matching field. The one-argument form searches the window's decor view. Six views also get a
 * debouncing listener that forwards to onViewClicked, and each is kept in a private field. unbind
 * clears every field, detaches those listeners and can run only once.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.AnimCheckBox;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null after unbind, which marks the binding as cleared.
     */
    private RegisterActivity target;

    /**
     * These six references exist only so unbind can remove the click listeners it attached.
     */
    private View viewBackTitle;
    private View viewGetPhoneCode;
    private View viewLogin;
    private View viewProtocol;
    private View viewCheckBox;
    private View viewLookPassword;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The whole window is searched, so every bound id must exist in the layout set by
        // initComponent before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout this throws, and the description string names the
        // field and method in the message.
        view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
        // castView fails here if the view found under this id is not an ImageView.
        target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
        viewBackTitle = view;
        // The debouncing listener drops rapid repeated clicks before passing the click on to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click binding are found and cast in one step and are not kept here,
        // because they have no listener to remove later.
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
        target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
        target.rightTitleImage = Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtphonecode = Utils.findRequiredViewAsType(source, R.id.edt_phonecode, "field 'edtphonecode'", EditText.class);
        // The send-code label is both a field and a click source. The activity later disables its
        // clicks during the countdown.
        view = Utils.findRequiredView(source, R.id.tv_getphonecode, "field 'tvGetphonecode' and method 'onViewClicked'");
        target.tvGetphonecode = Utils.castView(view, R.id.tv_getphonecode, "field 'tvGetphonecode'", TextView.class);
        viewGetPhoneCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", RelativeLayout.class);
        // The register button sends its clicks through the same shared onViewClicked switch.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This listener forwards to onViewClicked, where tv_protocol reaches default and nothing
        // happens. The link spans respond through the movement method instead.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvprotocol' and method 'onViewClicked'");
        target.tvprotocol = Utils.castView(view, R.id.tv_protocol, "field 'tvprotocol'", TextView.class);
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The checkbox click also reaches onViewClicked and lands in default.
        view = Utils.findRequiredView(source, R.id.cb_mycheckbox, "field 'cbmycheckbox' and method 'onViewClicked'");
        target.cbmycheckbox = Utils.castView(view, R.id.cb_mycheckbox, "field 'cbmycheckbox'", AnimCheckBox.class);
        viewCheckBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view's selected state is toggled in onViewClicked to show or hide the password.
        view = Utils.findRequiredView(source, R.id.iv_lookpassword, "field 'iv_lookpassword' and method 'onViewClicked'");
        target.iv_lookpassword = Utils.castView(view, R.id.iv_lookpassword, "field 'iv_lookpassword'", ImageView.class);
        viewLookPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last lookup. If any earlier required view is missing, construction stops
        // before this field is set.
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local first so the field can be nulled before the views are
        // released.
        RegisterActivity target = this.target;
        if (target == null) {
            // A second unbind call reaches this check and throws, because the first call already
            // cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast, before it tries to touch views
        // that are already gone.
        this.target = null;

        // After these assignments the activity's own view fields are null. The countdown observer
        // checks tvGetphonecode for exactly this reason.
        target.backTitle = null;
        target.rightTitle = null;
        target.title = null;
        target.editUser = null;
        target.deletePhoto = null;
        target.rightTitleImage = null;
        target.rlTitle = null;
        target.tvTitle = null;
        target.edtPhone = null;
        target.edtphonecode = null;
        target.tvGetphonecode = null;
        target.edtPassword = null;
        target.llLogin = null;
        target.btnLogin = null;
        target.tvprotocol = null;
        target.cbmycheckbox = null;
        target.iv_lookpassword = null;
        target.activityMain = null;

        // Each stored view has its listener removed before its reference is dropped, so no
        // listener still points at the activity.
        viewBackTitle.setOnClickListener(null);
        viewBackTitle = null;
        viewGetPhoneCode.setOnClickListener(null);
        viewGetPhoneCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
        viewCheckBox.setOnClickListener(null);
        viewCheckBox = null;
        viewLookPassword.setOnClickListener(null);
        viewLookPassword = null;
    }
}
