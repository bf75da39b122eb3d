/*
 * Looks up the select-photo screen's views under a root view, stores them in the activity's
 * fields, and sends clicks on the back image, the right "more" image and the icon button to the
 * activity's one onViewClicked(View) handler. The constructor does every lookup and listener
 * hookup at once. Call unbind at most once afterwards: it clears the activity's view fields and
 * detaches the three listeners, using the views kept here.
 */
package com.solsabex.freemanga.mvp.selectPhoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.cirimage.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  /**
   * Keeps the view that got a listener, so unbind can detach it after the activity's own field has
   * been nulled.
   */
  private View ivBackTitleListener;

  private View ivRightMoreListener;

  private View btnIconListener;

  @UiThread
  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back_title, "field 'ivBackTitle' and method 'onViewClicked'");
    target.ivBackTitle = Utils.castView(view, R.id.iv_back_title, "field 'ivBackTitle'", ImageView.class);
    ivBackTitleListener = view;
    // The debouncing listener filters rapid repeated taps before doClick passes the tapped view
    // on, so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_more, "field 'ivRightMore' and method 'onViewClicked'");
    target.ivRightMore = Utils.castView(view, R.id.iv_right_more, "field 'ivRightMore'", ImageView.class);
    ivRightMoreListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvAppname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tvAppname'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    // This button has a click handler but no field, so only the listener's view is kept and
    // nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.btn_icon, "method 'onViewClicked'");
    btnIconListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivBackTitle = null;
    target.tvPhotoTitle = null;
    target.ivRightMore = null;
    target.ivPhoto = null;
    target.tvAppname = null;
    target.rvPhoto = null;
    // Detaching the listeners stops the views from holding callbacks that point back at the
    // activity.
    ivBackTitleListener.setOnClickListener(null);
    ivBackTitleListener = null;
    ivRightMoreListener.setOnClickListener(null);
    ivRightMoreListener = null;
    btnIconListener.setOnClickListener(null);
    btnIconListener = null;
  }
}
