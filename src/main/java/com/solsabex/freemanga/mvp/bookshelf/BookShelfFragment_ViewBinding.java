/*
 * Links the fragment's view fields to views found by id in the inflated layout and attaches click
 * listeners that call the fragment's handlers. The constructor must run before any handler can
 * fire. unbind nulls every field and detaches every listener, which is why fragment code checks
 * fields such as mEdit, bannerview and rlRootNonet for null. The target reference doubles as a
 * once-only guard for unbind.
 */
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;
import com.zero.mediation.ad.view.TAdView;

public class BookShelfFragment_ViewBinding implements Unbinder {
    private BookShelfFragment target;

    /**
     * Clickable views are kept so unbind can detach their listeners after the fragment's fields
     * are cleared.
     */
    private View viewBtnTologin;

    private View viewIvNeterrorAg;

    private View viewEditUser;

    private View viewBtnOther;

    @UiThread
    public BookShelfFragment_ViewBinding(final BookShelfFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvToast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
        target.mRlTopToast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
        target.mPtrFrameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
        View view;
        // The view is looked up once, then cast for the field and also used as the click target.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_tologin, "field 'btnTologin' and method 'onViewClicked'");
        target.btnTologin = butterknife.internal.Utils.castView(view, R.id.btn_tologin, "field 'btnTologin'", Button.class);
        viewBtnTologin = view;
        // The debouncing listener drops a quick repeat click, so one tap runs the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.tvLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.rlLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.rlRootNocontent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_root_nocontent, "field 'rlRootNocontent'", RelativeLayout.class);
        target.iv_netloading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_netloading, "field 'iv_netloading'", ImageView.class);
        target.tvLoadnet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
        // The retry view has two click handlers, and both overloads run in order for one tap: the
        // one-argument version refreshes and the no-argument one does nothing.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg', method 'onViewClicked', and method 'onViewClicked'");
        target.ivNeterrorAg = butterknife.internal.Utils.castView(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
        viewIvNeterrorAg = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        target.rlNetloading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
        target.rlRootNonet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
        target.rlEmptyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_no_left_common, "field 'toolbar'", RelativeLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.edit_user, "field 'mEdit' and method 'toEdit'");
        target.mEdit = butterknife.internal.Utils.castView(view, R.id.edit_user, "field 'mEdit'", TextView.class);
        viewEditUser = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toEdit();
            }
        });
        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.bannerview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerview'", TAdView.class);
        // btn_other has a click handler but no field, so only its view reference is kept for
        // unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_other, "method 'onViewClicked'");
        viewBtnOther = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookShelfFragment target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so a failure partway still counts as
        // unbound.
        this.target = null;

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

        // Detaching the listeners stops a later click from reaching a fragment whose fields are
        // already null.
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
