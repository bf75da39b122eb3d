/*
 * Binds views from the preview fragment's layout to its fields and sends clicks on four of them to
 * the fragment's onClick, then undoes both in unbind. Every lookup is by id inside the source
 * view, so the layout must already be inflated. unbind is the only step that releases the
 * references, and it may run only once per binding.
 */
package com.solsabex.freemanga.mvp.preview;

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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComicPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings are already cleared.
   */
  private ComicPreviewFragment target;

  /**
   * This field and the three below keep the clickable views apart from the fragment's fields, so
   * unbind can still remove their listeners after nulling the fragment's references.
   */
  private View topBackView;

  private View topCatalogueView;

  private View nonetCloseView;

  private View neterrorAgView;

  @UiThread
  public ComicPreviewFragment_ViewBinding(final ComicPreviewFragment target, View source) {
    this.target = target;

    View view;
    target.preMyrecycleview = Utils.findRequiredViewAsType(source, R.id.pre_myrecycleview, "field 'preMyrecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'ivTopBack' and method 'onClick'");
    target.ivTopBack = Utils.castView(view, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    topBackView = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled. All
    // four clickable views share the fragment's one onClick, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_catalogue, "field 'tvTopCatalogue' and method 'onClick'");
    target.tvTopCatalogue = Utils.castView(view, R.id.tv_top_catalogue, "field 'tvTopCatalogue'", TextView.class);
    topCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nonet_close, "field 'ivNonetClose' and method 'onClick'");
    target.ivNonetClose = Utils.castView(view, R.id.iv_nonet_close, "field 'ivNonetClose'", ImageView.class);
    nonetCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onClick'");
    // Cast to Button, so the layout element with this id must be a Button or a subclass of it.
    target.ivNeterrorAg = Utils.castView(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
    neterrorAgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPreviewTop = Utils.findRequiredViewAsType(source, R.id.rl_preview_top, "field 'rlPreviewTop'", RelativeLayout.class);
    target.rlPreviewRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_preview_root_nonet, "field 'rlPreviewRootNonet'", RelativeLayout.class);
    target.ivNetloading = Utils.findRequiredViewAsType(source, R.id.iv_netloading, "field 'ivNetloading'", ImageView.class);
    target.tvLoadnet = Utils.findRequiredViewAsType(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
    target.rlNetloading = Utils.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicPreviewFragment target = this.target;
    // A second call fails here. Target is cleared before the fields are nulled, so the guard holds
    // even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preMyrecycleview = null;
    target.ivTopBack = null;
    target.tvTopTitle = null;
    target.tvTopCatalogue = null;
    target.ivNonetClose = null;
    target.ivNeterrorAg = null;
    target.rlPreviewTop = null;
    target.rlPreviewRootNonet = null;
    target.ivNetloading = null;
    target.tvLoadnet = null;
    target.rlNetloading = null;

    // The views may outlive the binding, so their listeners are removed to stop further calls into
    // the fragment.
    topBackView.setOnClickListener(null);
    topBackView = null;
    topCatalogueView.setOnClickListener(null);
    topCatalogueView = null;
    nonetCloseView.setOnClickListener(null);
    nonetCloseView = null;
    neterrorAgView.setOnClickListener(null);
    neterrorAgView = null;
  }
}
