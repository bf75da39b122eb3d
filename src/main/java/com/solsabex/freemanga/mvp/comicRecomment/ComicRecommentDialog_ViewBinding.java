/*
 * Connects the dialog's annotated fields to the views in its layout and routes clicks on the close
 * button to the dialog's onClick. The constructor finds and assigns every view. unbind can be
 * called once only: it clears those fields and detaches the click listener.
 */
package com.solsabex.freemanga.mvp.comicRecomment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.MyRecycleview;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComicRecommentDialog_ViewBinding implements Unbinder {
  private ComicRecommentDialog target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View closeButton;

  @UiThread
  public ComicRecommentDialog_ViewBinding(final ComicRecommentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so any layout without one of
    // these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onClick'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    closeButton = view;
    // DebouncingOnClickListener ignores further clicks that come right after one is handled, so a
    // quick double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTopDialog = Utils.findRequiredViewAsType(source, R.id.rl_top_dialog, "field 'rlTopDialog'", RelativeLayout.class);
    target.rcMyrecycleview = Utils.findRequiredViewAsType(source, R.id.rc_myrecycleview, "field 'rcMyrecycleview'", MyRecycleview.class);
    target.ivDialogEnd = Utils.findRequiredViewAsType(source, R.id.iv_dialog_end, "field 'ivDialogEnd'", ImageView.class);
    target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicRecommentDialog target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDialogClose = null;
    target.rlTopDialog = null;
    target.rcMyrecycleview = null;
    target.ivDialogEnd = null;
    target.tvAboutTitle = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // dialog.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
