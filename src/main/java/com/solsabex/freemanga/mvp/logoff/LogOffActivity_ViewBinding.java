/*
 * Wires LogOffActivity's layout to its fields and click handler in ButterKnife's binding pattern.
 * The constructor looks up each view under the source root, casts it to the field's type and
 * attaches debounced click listeners to the back and log-off buttons. unbind reverses all of it.
 * The two clickable views are kept in fields so that unbind can detach their listeners.
 */
package com.solsabex.freemanga.mvp.logoff;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.cirimage.CircleImageView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogOffActivity_ViewBinding implements Unbinder {
  private LogOffActivity activity;

  private View backTitleView;

  private View logoffButtonView;

  @UiThread
  public LogOffActivity_ViewBinding(LogOffActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.activity_logoff = Utils.findRequiredViewAsType(source, R.id.activity_logoff, "field 'activity_logoff'", RelativeLayout.class);
    target.ivLogoggIcon = Utils.findRequiredViewAsType(source, R.id.iv_logogg_icon, "field 'ivLogoggIcon'", CircleImageView.class);
    target.tvLogoffName = Utils.findRequiredViewAsType(source, R.id.tv_logoff_name, "field 'tvLogoffName'", TextView.class);
    // The log-off button has no field, only the handler, so it is looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.btn_logoff, "method 'onViewClicked'");
    logoffButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOffActivity target = this.activity;
    // Setting activity to null just below makes a second unbind call fail here with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.activity_logoff = null;
    target.ivLogoggIcon = null;
    target.tvLogoffName = null;

    // Detaching the listeners drops their hold on the activity through the captured target.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    logoffButtonView.setOnClickListener(null);
    logoffButtonView = null;
  }
}
