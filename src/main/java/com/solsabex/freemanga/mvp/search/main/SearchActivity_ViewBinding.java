/*
 * Binds SearchActivity's view fields to views with matching ids under a source view. The layout
 * covers a result list, loading, empty and no-network states, hot keyword and history areas, and
 * related or no-content sections. Exactly four views get click listeners: tv_back, tv_search,
 * iv_history_delete and iv_ad_search. All four forward to onClick, which must distinguish them by
 * view id. unbind nulls every bound field, removes those four listeners and can run only once.
 */
package com.solsabex.freemanga.mvp.search.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that to reject a second call.
   */
  private SearchActivity target;

  /**
   * Each clickable view is stored here only so that unbind can clear its listener.
   */
  private View tvBackView;

  private View tvSearchView;

  private View ivHistoryDeleteView;

  private View ivAdSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form searches from the activity's decor view, so the whole window is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails when tv_back is missing, and the description names both the field and the onClick
    // method in the error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // The debouncing listener suppresses a click that comes too close after another; accepted
    // clicks go to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The field name and the id differ here: mRecyclerView is bound to swipe_target, so renaming
    // either side needs this line changed.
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
    // ivNeterrorAg is cast to Button, so the layout view with this id must be a Button or binding
    // fails.
    target.ivNeterrorAg = Utils.findRequiredViewAsType(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
    target.rlNetloading = Utils.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
    target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    target.tvSearchhot = Utils.findRequiredViewAsType(source, R.id.tv_searchhot, "field 'tvSearchhot'", TextView.class);
    target.xcflayoutHot = Utils.findRequiredViewAsType(source, R.id.xcflayout_hot, "field 'xcflayoutHot'", XCFlowLayout.class);
    target.tvSearchhistory = Utils.findRequiredViewAsType(source, R.id.tv_searchhistory, "field 'tvSearchhistory'", TextView.class);
    target.rlSearchhistory = Utils.findRequiredViewAsType(source, R.id.rl_searchhistory, "field 'rlSearchhistory'", RelativeLayout.class);
    // historymyRecycle is bound to the my_recycle id and must be a MyRecycleview.
    target.historymyRecycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'historymyRecycle'", MyRecycleview.class);
    target.rlComicHistory = Utils.findRequiredViewAsType(source, R.id.rl_comic_history, "field 'rlComicHistory'", RelativeLayout.class);
    target.nestScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestScrollview'", NestedScrollView.class);
    // Like tv_back and tv_search, this view is both assigned to a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_history_delete, "field 'ivHistoryDelete' and method 'onClick'");
    target.ivHistoryDelete = Utils.castView(view, R.id.iv_history_delete, "field 'ivHistoryDelete'", ImageView.class);
    ivHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fourth and last clickable view, also forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.iv_ad_search, "field 'ivAdSearch' and method 'onClick'");
    target.ivAdSearch = Utils.castView(view, R.id.iv_ad_search, "field 'ivAdSearch'", ImageView.class);
    ivAdSearchView = view;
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
    // No type check is made here, so viewLineHot stays a plain View and any view class in the
    // layout is accepted.
    target.viewLineHot = Utils.findRequiredView(source, R.id.view_line_hot, "field 'viewLineHot'");
    target.tvSearchNocontentRelate = Utils.findRequiredViewAsType(source, R.id.tv_search_nocontent_relate, "field 'tvSearchNocontentRelate'", TextView.class);
    target.tvSearchNoHot = Utils.findRequiredViewAsType(source, R.id.tv_search_no_hot, "field 'tvSearchNoHot'", TextView.class);
    target.rlSearchNocontent = Utils.findRequiredViewAsType(source, R.id.rl_search_nocontent, "field 'rlSearchNocontent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds references to the views after unbinding.
    target.tvBack = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.edtSearch = null;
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

    // Listeners are removed so the views no longer reference the activity through the click
    // callbacks.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivHistoryDeleteView.setOnClickListener(null);
    ivHistoryDeleteView = null;
    ivAdSearchView.setOnClickListener(null);
    ivAdSearchView = null;
  }
}
