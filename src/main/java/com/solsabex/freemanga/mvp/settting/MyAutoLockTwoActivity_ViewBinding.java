/*
 * Looks up the eleven views of MyAutoLockTwoActivity under a root view and stores each in its
 * matching field. It also connects the back image to the activity's no-argument onClick through a
 * debouncing listener. Every lookup is required, so a layout missing any of these ids fails while
 * binding. unbind must be called at most once: it nulls all eleven fields, then detaches the
 * back-image listener through the view kept here.
 */
package com.solsabex.freemanga.mvp.settting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAutoLockTwoActivity_ViewBinding implements Unbinder {
  private MyAutoLockTwoActivity target;

  /**
   * Keeps the back image so its listener can be removed in unbind after the activity's field is
   * cleared.
   */
  private View backTitleListener;

  @UiThread
  public MyAutoLockTwoActivity_ViewBinding(MyAutoLockTwoActivity target) {
    // Searches from the decor view, which only holds the layout once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAutoLockTwoActivity_ViewBinding(final MyAutoLockTwoActivity target, View source) {
    this.target = target;

    View view;
    // The pager and tab layout are bound first, but each lookup is independent, so the order does
    // not change the result.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onClick'");
    target.backTitle = Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, so the tapped view is ignored and the same action runs every
        // time.
        target.onClick();
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAutoLockTwoActivity target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewpager = null;
    target.tablayout = null;
    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;
    target.toolbarCommon = null;
    target.ivSearch = null;

    // Removing the listener stops the back image from calling into an activity whose bindings are
    // gone.
    backTitleListener.setOnClickListener(null);
    backTitleListener = null;
  }
}
