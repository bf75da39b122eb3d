/*
 * Binds AdWebViewActivity's five view fields to views in the inflated layout and clears them again
 * in unbind. Each field is looked up under the root view and checked against its declared type. No
 * click listeners are attached here, so unbind only has to clear the target and null the fields.
 */
package com.solsabex.freemanga.mvp.webdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.MyWebView;
import butterknife.internal.Utils;

public class AdWebViewActivity_ViewBinding implements Unbinder {
  private AdWebViewActivity target;

  @UiThread
  public AdWebViewActivity_ViewBinding(AdWebViewActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdWebViewActivity_ViewBinding(AdWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, when the id is missing or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imgbtn_toolbar_back, "field 'imageBack'", ImageButton.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_toolbar_more, "field 'imageRight'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.ad_webview, "field 'mWebView'", MyWebView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdWebViewActivity target = this.target;
    // A second unbind call throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageBack = null;
    target.imageRight = null;
    target.mWebView = null;
    target.tbTitle = null;
  }
}
