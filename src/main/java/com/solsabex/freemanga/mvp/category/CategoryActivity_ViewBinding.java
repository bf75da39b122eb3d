/*
 * Binds CategoryActivity's annotated view fields by looking up each id in the activity's decor
 * view. It wires the back button to onViewClicked, and unbind clears all of this again. Every
 * field uses the required-view helpers, so an id that is missing or has the wrong view type makes
 * construction throw instead of leaving a null field.
 */
package com.solsabex.freemanga.mvp.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View backTitleView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mRlTopToast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
    target.mPtrFrameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
    // Fetched as a plain View first, so the same instance can both be cast into backTitle and
    // receive the click listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back_title, "field 'backTitle' and method 'onViewClicked'");
    target.backTitle = butterknife.internal.Utils.castView(view, R.id.back_title, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rightTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editUser = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", TextView.class);
    target.deletePhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.delete_photo, "field 'deletePhoto'", TextView.class);
    target.rightTitleImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_title_image, "field 'rightTitleImage'", ImageView.class);
    target.rlTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind throws rather than nulling fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above fail on any later unbind.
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

    // Removing the listener drops the anonymous listener's reference to the activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
