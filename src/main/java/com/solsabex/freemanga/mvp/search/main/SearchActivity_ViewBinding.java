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

import mediation.click.DebouncedClickListener;
import mediation.click.ViewBinder2;

/**
 * Binds SearchActivity's views. Clicks on tv_back, tv_search, iv_history_delete and iv_ad_search
 * all go to target.onClick, which must tell them apart by view ID.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvBackView;

  private View tvSearchView;

  private View ivHistoryDeleteView;

  private View ivAdSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Views are looked up under the decor view, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBinder2.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = ViewBinder2.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    // Each clickable view is also stored in a field of this class. That way unbind can remove its
    // listener after the target's fields have been nulled.
    tvBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder2.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = ViewBinder2.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.rlSearch = ViewBinder2.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.edtSearch = ViewBinder2.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The ID and the field name differ here. The layout must hold a RecyclerView under
    // swipe_target.
    target.mRecyclerView = ViewBinder2.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToast = ViewBinder2.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
    target.mRlTopToast = ViewBinder2.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
    target.ivLoading = ViewBinder2.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = ViewBinder2.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivError = ViewBinder2.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.rlLoading = ViewBinder2.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRootNocontent = ViewBinder2.findRequiredViewAsType(source, R.id.rl_root_nocontent, "field 'rlRootNocontent'", RelativeLayout.class);
    target.btnTologin = ViewBinder2.findRequiredViewAsType(source, R.id.btn_tologin, "field 'btnTologin'", Button.class);
    target.rlEmptyView = ViewBinder2.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
    target.ivNetloading = ViewBinder2.findRequiredViewAsType(source, R.id.iv_netloading, "field 'ivNetloading'", ImageView.class);
    target.tvLoadnet = ViewBinder2.findRequiredViewAsType(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
    // The view is cast to Button, so the view with iv_neterror_ag must be a Button or a subclass
    // of it.
    target.ivNeterrorAg = ViewBinder2.findRequiredViewAsType(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
    target.rlNetloading = ViewBinder2.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
    target.rlRootNonet = ViewBinder2.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    target.tvSearchhot = ViewBinder2.findRequiredViewAsType(source, R.id.tv_searchhot, "field 'tvSearchhot'", TextView.class);
    target.xcflayoutHot = ViewBinder2.findRequiredViewAsType(source, R.id.xcflayout_hot, "field 'xcflayoutHot'", XCFlowLayout.class);
    target.tvSearchhistory = ViewBinder2.findRequiredViewAsType(source, R.id.tv_searchhistory, "field 'tvSearchhistory'", TextView.class);
    target.rlSearchhistory = ViewBinder2.findRequiredViewAsType(source, R.id.rl_searchhistory, "field 'rlSearchhistory'", RelativeLayout.class);
    // The view under my_recycle must be a MyRecycleview for this cast.
    target.historymyRecycle = ViewBinder2.findRequiredViewAsType(source, R.id.my_recycle, "field 'historymyRecycle'", MyRecycleview.class);
    target.rlComicHistory = ViewBinder2.findRequiredViewAsType(source, R.id.rl_comic_history, "field 'rlComicHistory'", RelativeLayout.class);
    target.nestScrollview = ViewBinder2.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestScrollview'", NestedScrollView.class);
    view = ViewBinder2.findRequiredView(source, R.id.iv_history_delete, "field 'ivHistoryDelete' and method 'onClick'");
    target.ivHistoryDelete = ViewBinder2.castView(view, R.id.iv_history_delete, "field 'ivHistoryDelete'", ImageView.class);
    ivHistoryDeleteView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder2.findRequiredView(source, R.id.iv_ad_search, "field 'ivAdSearch' and method 'onClick'");
    target.ivAdSearch = ViewBinder2.castView(view, R.id.iv_ad_search, "field 'ivAdSearch'", ImageView.class);
    ivAdSearchView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRelated = ViewBinder2.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    target.rvNocontent = ViewBinder2.findRequiredViewAsType(source, R.id.rv_nocontent, "field 'rvNocontent'", RecyclerView.class);
    target.xcflayoutNoHot = ViewBinder2.findRequiredViewAsType(source, R.id.xcflayout_no_hot, "field 'xcflayoutNoHot'", XCFlowLayout.class);
    target.rlDefaultNocontent = ViewBinder2.findRequiredViewAsType(source, R.id.rl_default_nocontent, "field 'rlDefaultNocontent'", RelativeLayout.class);
    target.rlSearchRight = ViewBinder2.findRequiredViewAsType(source, R.id.rl_search_right, "field 'rlSearchRight'", RelativeLayout.class);
    target.tvSearchNocontent = ViewBinder2.findRequiredViewAsType(source, R.id.tv_search_nocontent, "field 'tvSearchNocontent'", TextView.class);
    // This view is bound with no cast, so any view type works for view_line_hot.
    target.viewLineHot = ViewBinder2.findRequiredView(source, R.id.view_line_hot, "field 'viewLineHot'");
    target.tvSearchNocontentRelate = ViewBinder2.findRequiredViewAsType(source, R.id.tv_search_nocontent_relate, "field 'tvSearchNocontentRelate'", TextView.class);
    target.tvSearchNoHot = ViewBinder2.findRequiredViewAsType(source, R.id.tv_search_no_hot, "field 'tvSearchNoHot'", TextView.class);
    target.rlSearchNocontent = ViewBinder2.findRequiredViewAsType(source, R.id.rl_search_nocontent, "field 'rlSearchNocontent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws. target is cleared first, so repeated calls fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A new binding has to be added in both
    // places.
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

    // Listeners are cleared through the stored views because the target fields are already null at
    // this point.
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
