/*
 * Wires AddressActivity's layout views into its fields with ButterKnife helpers and sends clicks
 * on the back arrow and the submit button to onViewClicked. The constructor must run after the
 * layout is set, because it looks up every required view and fails on any that is missing. unbind
 * reverses the work: it clears the activity's view fields, detaches both click listeners and drops
 * the target. A second call to unbind throws.
 */
package com.solsabex.freemanga.mvp.myaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View backTitleView;

  private View submitView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Binds against the window's decor view, so setContentView must already have installed
    // activity_address.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    // The debouncing listener guards against rapid repeat taps, so a quick double tap does not
    // fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvAddName = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tvAddName'", EditText.class);
    target.tvAddPhone = Utils.findRequiredViewAsType(source, R.id.tv_add_phone_tips, "field 'tvAddPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tvAddress'", EditText.class);
    // The submit button has no field in the activity; its only binding is the click handler. It is
    // kept in submitView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A null target means unbind already ran; this check makes a second call fail loudly instead
    // of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.tvAddName = null;
    target.tvAddPhone = null;
    target.tvAddress = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous click handlers.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
