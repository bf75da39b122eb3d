package com.solsabex.freemanga.mvp.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;

/**
 * ButterKnife binding for CategoryActivity. It looks up views by id and wires the back button, and
 * unbind reverses both.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  private View backTitleView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Binds against the decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = mediation.h.g.f(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToast = mediation.h.g.f(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mRlTopToast = mediation.h.g.f(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
    target.mPtrFrameLayout = mediation.h.g.f(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
    // back_title is looked up once and used for both the field and the click listener. The view is
    // kept so unbind can remove that listener.
    view = mediation.h.g.e(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = mediation.h.g.c(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    view.setOnClickListener(new mediation.h.c() {
      @Override
      public void a(View v) {
        target.onViewClicked();
      }
    });
    target.rightTitle = mediation.h.g.f(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = mediation.h.g.f(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = mediation.h.g.f(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = mediation.h.g.f(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = mediation.h.g.f(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = mediation.h.g.f(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvToast = null;
    target.mRlTopToast = null;
    target.mPtrFrameLayout = null;
    target.backTitle = null;
    target.rightTitle = null;
    target.title = null;
    target.editUser = null;
    target.deletePhoto = null;
    target.rightTitleImage = null;
    target.rlTitle = null;

    // Removing the listener drops the view's reference back to the activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
