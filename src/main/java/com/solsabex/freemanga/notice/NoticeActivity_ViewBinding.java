/*
 * Connects NoticeActivity's view fields to views in its layout by id, and clears them again. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType looks up each
 * id as the given type, and the quoted field name describes the field in its errors. unbind nulls
 * the fields and the stored target, so a second call throws IllegalStateException.
 */
package com.solsabex.freemanga.notice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;

import butterknife.internal.Utils;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    // The target is kept only so unbind can reach the same fields.
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.book_iv, "field 'mIv'", ShadowImageView.class);
    target.mReadTv = Utils.findRequiredViewAsType(source, R.id.read_tv, "field 'mReadTv'", AppCompatTextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.book_title_tv, "field 'mTitleTv'", AppCompatTextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.book_des_tv, "field 'mDesTv'", AppCompatTextView.class);
    target.mContentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentRl'", RelativeLayout.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mParent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mReadTv = null;
    target.mTitleTv = null;
    target.mDesTv = null;
    target.mContentRl = null;
    target.mParent = null;
  }
}
