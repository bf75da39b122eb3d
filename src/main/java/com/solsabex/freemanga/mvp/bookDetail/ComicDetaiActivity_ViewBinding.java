/*
 * Fills ComicDetaiActivity's view fields from its layout and sends clicks on seven views to the
 * activity's onViewClicked(View). The constructor binds each field by id and keeps every clickable
 * view in its own field. unbind clears the activity reference, nulls every bound field, then
 * removes the seven listeners. Binding must happen after the layout is set, and unbind may run
 * only once.
 */
package com.solsabex.freemanga.mvp.bookDetail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.MyRecycleview;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComicDetaiActivity_ViewBinding implements Unbinder {
  private ComicDetaiActivity target;

  /**
   * One field per clickable view: collect area, read button, bottom loading bar, back image, urge
   * button, network retry button and catalogue area; unbind clears the listener on each.
   */
  private View rlCollectView;

  private View btnReadView;

  private View rlBottomLoadingView;

  private View ivBackView;

  private View btDetailUrgeView;

  private View ivNeterrorAgView;

  private View rlDeCatalogueView;

  /**
   * Uses the window's decor view as the root searched for every id below.
   */
  @UiThread
  public ComicDetaiActivity_ViewBinding(ComicDetaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicDetaiActivity_ViewBinding(final ComicDetaiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text, when an id is
    // missing from the layout or its view is not of the given class, so every id below must exist
    // in the activity's layout.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvCollects = Utils.findRequiredViewAsType(source, R.id.tv_collects, "field 'tvCollects'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View, cast to
    // the field's type, then given a listener; the description names both the field and the
    // method, so a failure says which one.
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    // Every listener passes the tapped view to the single onViewClicked(View), so that handler
    // must tell the seven sources apart from the view it receives; DebouncingOnClickListener drops
    // repeat clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id here is rl_b_loading while the field is rlBottomLoading; the id, not the field name,
    // is what must match the layout.
    view = Utils.findRequiredView(source, R.id.rl_b_loading, "field 'rlBottomLoading' and method 'onViewClicked'");
    target.rlBottomLoading = Utils.castView(view, R.id.rl_b_loading, "field 'rlBottomLoading'", RelativeLayout.class);
    rlBottomLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    target.tvUsernameOntop = Utils.findRequiredViewAsType(source, R.id.tv_username_ontop, "field 'tvUsernameOntop'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctToolbar = Utils.findRequiredViewAsType(source, R.id.ct_toolbar, "field 'ctToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // vNight is kept as a plain View, so it is looked up without any type check.
    target.vNight = Utils.findRequiredView(source, R.id.v_night, "field 'vNight'");
    view = Utils.findRequiredView(source, R.id.bt_detail_urge, "field 'btDetailUrge' and method 'onViewClicked'");
    target.btDetailUrge = Utils.castView(view, R.id.bt_detail_urge, "field 'btDetailUrge'", Button.class);
    btDetailUrgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDetailUrgeNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_urge_num, "field 'tvDetailUrgeNum'", TextView.class);
    target.ivDetaidUrge = Utils.findRequiredViewAsType(source, R.id.iv_detaid_urge, "field 'ivDetaidUrge'", ImageView.class);
    // The comment list is bound from the id rc_de_commnet and the ad container from mid_ad_view;
    // renaming either id in the layout needs a matching change here.
    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rc_de_commnet, "field 'rcComment'", MyRecycleview.class);
    target.rcCatalogue = Utils.findRequiredViewAsType(source, R.id.rc_de_catalogue, "field 'rcCatalogue'", MyRecycleview.class);
    target.recycleviewLike = Utils.findRequiredViewAsType(source, R.id.recycleview_like, "field 'recycleviewLike'", MyRecycleview.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    target.tvDetailAuth = Utils.findRequiredViewAsType(source, R.id.tv_detail_auth, "field 'tvDetailAuth'", TextView.class);
    target.ad_view = Utils.findRequiredViewAsType(source, R.id.mid_ad_view, "field 'ad_view'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onViewClicked'");
    // ivNeterrorAg is cast to Button, so the layout view with this id must be a Button or a
    // subclass of it.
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
    // rl_de_catalogue has no field and is bound only for its click, so its description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_de_catalogue, "method 'onViewClicked'");
    rlDeCatalogueView = view;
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
    ComicDetaiActivity target = this.target;
    // A second call throws here; this.target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines any code in the activity that reads a bound field sees null, so such code
    // must not run after unbind.
    target.ivImage = null;
    target.tvTag = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.tvCollects = null;
    target.rlCollect = null;
    target.btnRead = null;
    target.rlBottomLoading = null;
    target.rlNormal = null;
    target.tvUsernameOntop = null;
    target.toolbar = null;
    target.ctToolbar = null;
    target.appbar = null;
    target.clRoot = null;
    target.ivBack = null;
    target.tv_like = null;
    target.tvDetailTitle = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.ivError = null;
    target.rlLoading = null;
    target.vNight = null;
    target.btDetailUrge = null;
    target.tvDetailUrgeNum = null;
    target.ivDetaidUrge = null;
    target.rcComment = null;
    target.rcCatalogue = null;
    target.recycleviewLike = null;
    target.tvDescribe = null;
    target.tvPopularity = null;
    target.tvFav = null;
    target.tvLikes = null;
    target.tvDetailAuth = null;
    target.ad_view = null;
    target.ivNeterrorAg = null;
    target.rlNetloading = null;
    target.rlRootNonet = null;

    // Each listener is removed before its holder is nulled; the anonymous listeners refer to
    // target, so leaving them in place would keep the activity reachable from its views.
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    rlBottomLoadingView.setOnClickListener(null);
    rlBottomLoadingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btDetailUrgeView.setOnClickListener(null);
    btDetailUrgeView = null;
    ivNeterrorAgView.setOnClickListener(null);
    ivNeterrorAgView = null;
    rlDeCatalogueView.setOnClickListener(null);
    rlDeCatalogueView = null;
  }
}
