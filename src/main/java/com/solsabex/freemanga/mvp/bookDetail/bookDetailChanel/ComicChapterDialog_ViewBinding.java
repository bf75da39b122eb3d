/*
 * Binds views from the dialog's root view to ComicChapterDialog fields and wires three click
 * listeners, then undoes all of it in unbind. The constructor uses Butter Knife's required
 * lookups, which throw if an id is missing or the view has the wrong type. The three clickable
 * views are also kept in this class's own fields so unbind can detach their listeners. unbind may
 * run only once, because a second call throws.
 */
package com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.DetailFloatLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComicChapterDialog_ViewBinding implements Unbinder {
  private ComicChapterDialog target;

  /**
   * Held separately from the target's field so its listener can still be cleared after the
   * target's fields are nulled.
   */
  private View rlChapterorderView;

  private View ivNeterrorAgView;

  /**
   * The close button has no field on the target and only a click handler, so this is the binding's
   * sole reference to it.
   */
  private View dialogCloseView;

  @UiThread
  public ComicChapterDialog_ViewBinding(final ComicChapterDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.tv_chapterorder = Utils.findRequiredViewAsType(source, R.id.tv_chapterorder, "field 'tv_chapterorder'", TextView.class);
    target.mRlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
    target.vIndex = Utils.findRequiredView(source, R.id.v_index, "field 'vIndex'");
    target.ivOreder2 = Utils.findRequiredViewAsType(source, R.id.iv_oreder2, "field 'ivOreder2'", ImageView.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    // The description string names both the field and the method and appears in the error message
    // if the lookup fails.
    view = Utils.findRequiredView(source, R.id.rl_chapterorder, "field 'rl_chapterorder' and method 'onClick'");
    target.rl_chapterorder = Utils.castView(view, R.id.rl_chapterorder, "field 'rl_chapterorder'", RelativeLayout.class);
    rlChapterorderView = view;
    // Butter Knife's debouncing listener ignores repeated clicks that arrive before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llFloatbottom = Utils.findRequiredViewAsType(source, R.id.ll_floatbottom, "field 'llFloatbottom'", DetailFloatLinearLayout.class);
    // Cast to Button, so the layout must declare this id as a Button or a subclass of it.
    view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onViewClicked'");
    target.ivNeterrorAg = Utils.castView(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
    ivNeterrorAgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNetloading = Utils.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
    target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    // Shares onClick with the chapter-order row, so the dialog must tell the two apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the field before nulling anything else, so a repeated unbind hits the exception
    // instead of touching views again.
    ComicChapterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvToast = null;
    target.tv_chapterorder = null;
    target.mRlTopToast = null;
    target.vIndex = null;
    target.ivOreder2 = null;
    target.rlChapter = null;
    target.rl_chapterorder = null;
    target.llFloatbottom = null;
    target.ivNeterrorAg = null;
    target.rlNetloading = null;
    target.rlRootNonet = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from keeping it
    // reachable.
    rlChapterorderView.setOnClickListener(null);
    rlChapterorderView = null;
    ivNeterrorAgView.setOnClickListener(null);
    ivNeterrorAgView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
