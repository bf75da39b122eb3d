/*
 * Connects a SearchComicFragment to its inflated layout with ButterKnife. The constructor looks up
 * every view by resource id, stores it in the fragment's fields, and wires the history-delete and
 * ad-search images to the fragment's onClick. unbind reverses this: it nulls each field and
 * detaches both click listeners, so the fragment no longer holds the views once they are
 * destroyed. The binding holds the fragment in target until unbind, and unbind may run only once
 * per binding.
 */
package com.solsabex.freemanga.mvp.search.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solsabex.freemanga.R;
import com.solritec.common.client.widget.MyRecycleview;
import com.solritec.common.client.widget.XCFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchComicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SearchComicFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on the history-delete view.
   */
  private View historyDeleteView;

  /**
   * Same role as historyDeleteView, for the ad-search view.
   */
  private View adSearchView;

  /**
   * Must run on the main thread, and source must be the root whose descendants hold every id
   * below. Each findRequiredViewAsType call throws if an id is absent or the view is not of the
   * stated class, and names the field in the message. A layout change that drops or retypes one of
   * these views therefore fails here, at bind time.
   */
  @UiThread
  public SearchComicFragment_ViewBinding(final SearchComicFragment target, View source) {
    this.target = target;

    View view;
    // The view with id swipe_target, not one named after the field, is bound as mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mRlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRootNocontent = Utils.findRequiredViewAsType(source, R.id.rl_root_nocontent, "field 'rlRootNocontent'", RelativeLayout.class);
    target.btnTologin = Utils.findRequiredViewAsType(source, R.id.btn_tologin, "field 'btnTologin'", Button.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
    target.ivNetloading = Utils.findRequiredViewAsType(source, R.id.iv_netloading, "field 'ivNetloading'", ImageView.class);
    target.tvLoadnet = Utils.findRequiredViewAsType(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
    // Despite its prefix, iv_neterror_ag must be a Button; the type check fails if the layout
    // declares it as an ImageView.
    target.ivNeterrorAg = Utils.findRequiredViewAsType(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
    target.rlNetloading = Utils.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
    target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    target.tvSearchhot = Utils.findRequiredViewAsType(source, R.id.tv_searchhot, "field 'tvSearchhot'", TextView.class);
    target.xcflayoutHot = Utils.findRequiredViewAsType(source, R.id.xcflayout_hot, "field 'xcflayoutHot'", XCFlowLayout.class);
    target.tvSearchhistory = Utils.findRequiredViewAsType(source, R.id.tv_searchhistory, "field 'tvSearchhistory'", TextView.class);
    target.rlSearchhistory = Utils.findRequiredViewAsType(source, R.id.rl_searchhistory, "field 'rlSearchhistory'", RelativeLayout.class);
    // The my_recycle id is bound to historymyRecycle as the library's MyRecycleview type.
    target.historymyRecycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'historymyRecycle'", MyRecycleview.class);
    target.rlComicHistory = Utils.findRequiredViewAsType(source, R.id.rl_comic_history, "field 'rlComicHistory'", RelativeLayout.class);
    target.nestScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestScrollview'", NestedScrollView.class);
    // Clickable views are fetched untyped first, so the same reference can be cast into the field
    // and also given a listener. The message names the method as well, so a missing view also
    // points at the click handler.
    view = Utils.findRequiredView(source, R.id.iv_history_delete, "field 'ivHistoryDelete' and method 'onClick'");
    target.ivHistoryDelete = Utils.castView(view, R.id.iv_history_delete, "field 'ivHistoryDelete'", ImageView.class);
    historyDeleteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both listeners call the same
    // target.onClick, so the fragment must tell the two views apart from the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_search, "field 'ivAdSearch' and method 'onClick'");
    target.ivAdSearch = Utils.castView(view, R.id.iv_ad_search, "field 'ivAdSearch'", ImageView.class);
    adSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    target.rvNocontent = Utils.findRequiredViewAsType(source, R.id.rv_nocontent, "field 'rvNocontent'", RecyclerView.class);
    target.xcflayoutNoHot = Utils.findRequiredViewAsType(source, R.id.xcflayout_no_hot, "field 'xcflayoutNoHot'", XCFlowLayout.class);
    target.rlDefaultNocontent = Utils.findRequiredViewAsType(source, R.id.rl_default_nocontent, "field 'rlDefaultNocontent'", RelativeLayout.class);
    target.rlSearchRight = Utils.findRequiredViewAsType(source, R.id.rl_search_right, "field 'rlSearchRight'", RelativeLayout.class);
    target.tvSearchNocontent = Utils.findRequiredViewAsType(source, R.id.tv_search_nocontent, "field 'tvSearchNocontent'", TextView.class);
    // viewLineHot needs only a plain View, so no type check is done.
    target.viewLineHot = Utils.findRequiredView(source, R.id.view_line_hot, "field 'viewLineHot'");
    target.tvSearchNocontentRelate = Utils.findRequiredViewAsType(source, R.id.tv_search_nocontent_relate, "field 'tvSearchNocontentRelate'", TextView.class);
    target.tvSearchNoHot = Utils.findRequiredViewAsType(source, R.id.tv_search_no_hot, "field 'tvSearchNoHot'", TextView.class);
    target.rlSearchNocontent = Utils.findRequiredViewAsType(source, R.id.rl_search_nocontent, "field 'rlSearchNocontent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling this.target first makes a second unbind throw instead
    // of touching the fragment again.
    SearchComicFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every bound field is cleared so the fragment keeps no references to the destroyed view tree.
    target.mRecyclerView = null;
    target.mTvToast = null;
    target.mRlTopToast = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.ivError = null;
    target.rlLoading = null;
    target.rlRootNocontent = null;
    target.btnTologin = null;
    target.rlEmptyView = null;
    target.ivNetloading = null;
    target.tvLoadnet = null;
    target.ivNeterrorAg = null;
    target.rlNetloading = null;
    target.rlRootNonet = null;
    target.tvSearchhot = null;
    target.xcflayoutHot = null;
    target.tvSearchhistory = null;
    target.rlSearchhistory = null;
    target.historymyRecycle = null;
    target.rlComicHistory = null;
    target.nestScrollview = null;
    target.ivHistoryDelete = null;
    target.ivAdSearch = null;
    target.tvRelated = null;
    target.rvNocontent = null;
    target.xcflayoutNoHot = null;
    target.rlDefaultNocontent = null;
    target.rlSearchRight = null;
    target.tvSearchNocontent = null;
    target.viewLineHot = null;
    target.tvSearchNocontentRelate = null;
    target.tvSearchNoHot = null;
    target.rlSearchNocontent = null;

    // Each listener captures the fragment, so leaving them in place would keep the fragment
    // reachable from the views.
    historyDeleteView.setOnClickListener(null);
    historyDeleteView = null;
    adSearchView.setOnClickListener(null);
    adSearchView = null;
  }
}
