package com.solsabex.freemanga.mvp.bookshelf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.zero.mediation.ad.view.TAdView;

/**
 * Binds the fragment's views and click handlers from the inflated layout. unbind undoes both and
 * may run only once per binding.
 */
public class BookShelfFragment_ViewBinding implements Unbinder {
    private BookShelfFragment target;

    private View viewBtnTologin;

    private View viewIvNeterrorAg;

    private View viewEditUser;

    private View viewBtnOther;

    @UiThread
    public BookShelfFragment_ViewBinding(final BookShelfFragment target, View source) {
        this.target = target;

        target.mRecyclerView = mediation.h.g.f(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvToast = mediation.h.g.f(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
        target.mRlTopToast = mediation.h.g.f(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
        target.mPtrFrameLayout = mediation.h.g.f(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
        View view;
        view = mediation.h.g.e(source, R.id.btn_tologin, "field 'btnTologin' and method 'onViewClicked'");
        target.btnTologin = mediation.h.g.c(view, R.id.btn_tologin, "field 'btnTologin'", Button.class);
        viewBtnTologin = view;
        view.setOnClickListener(new mediation.h.c() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLoading = mediation.h.g.f(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.tvLoading = mediation.h.g.f(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.rlLoading = mediation.h.g.f(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.rlRootNocontent = mediation.h.g.f(source, R.id.rl_root_nocontent, "field 'rlRootNocontent'", RelativeLayout.class);
        target.iv_netloading = mediation.h.g.f(source, R.id.iv_netloading, "field 'iv_netloading'", ImageView.class);
        target.tvLoadnet = mediation.h.g.f(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
        // iv_neterror_ag has two handlers. Both run on each click, the View overload first.
        view = mediation.h.g.e(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg', method 'onViewClicked', and method 'onViewClicked'");
        target.ivNeterrorAg = mediation.h.g.c(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
        viewIvNeterrorAg = view;
        view.setOnClickListener(new mediation.h.c() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        target.rlNetloading = mediation.h.g.f(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
        target.rlRootNonet = mediation.h.g.f(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
        target.rlEmptyView = mediation.h.g.f(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
        target.toolbar = mediation.h.g.f(source, R.id.toolbar_no_left_common, "field 'toolbar'", RelativeLayout.class);
        view = mediation.h.g.e(source, R.id.edit_user, "field 'mEdit' and method 'toEdit'");
        target.mEdit = mediation.h.g.c(view, R.id.edit_user, "field 'mEdit'", TextView.class);
        viewEditUser = view;
        view.setOnClickListener(new mediation.h.c() {
            @Override
            public void a(View p0) {
                target.toEdit();
            }
        });
        target.title = mediation.h.g.f(source, R.id.title, "field 'title'", TextView.class);
        target.bannerview = mediation.h.g.f(source, R.id.bannerview, "field 'bannerview'", TAdView.class);
        // btn_other has no field. Only its click is wired, and the view is kept so unbind can
        // clear the listener.
        view = mediation.h.g.e(source, R.id.btn_other, "method 'onViewClicked'");
        viewBtnOther = view;
        view.setOnClickListener(new mediation.h.c() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookShelfFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field on the fragment is null. That is why fragment code checks
        // mEdit, bannerview, mPtrFrameLayout and the state views before use.
        target.mRecyclerView = null;
        target.mTvToast = null;
        target.mRlTopToast = null;
        target.mPtrFrameLayout = null;
        target.btnTologin = null;
        target.ivLoading = null;
        target.tvLoading = null;
        target.rlLoading = null;
        target.rlRootNocontent = null;
        target.iv_netloading = null;
        target.tvLoadnet = null;
        target.ivNeterrorAg = null;
        target.rlNetloading = null;
        target.rlRootNonet = null;
        target.rlEmptyView = null;
        target.toolbar = null;
        target.mEdit = null;
        target.title = null;
        target.bannerview = null;

        // Clearing listeners stops the views from holding handlers that reference the fragment.
        viewBtnTologin.setOnClickListener(null);
        viewBtnTologin = null;
        viewIvNeterrorAg.setOnClickListener(null);
        viewIvNeterrorAg = null;
        viewEditUser.setOnClickListener(null);
        viewEditUser = null;
        viewBtnOther.setOnClickListener(null);
        viewBtnOther = null;
    }
}
