/*
 * Each lookup requires the id to exist and the view to have the field's type, otherwise it throws
 * an exception naming the field, so the layout and the field types must match. The retry button's
 * view is kept so unbind can detach its listener. unbind clears every field that the constructor
 * set and may run only once.
 */
package com.solsabex.freemanga.mvp.gengxin.channel;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Copies the layout views into the fragment's fields and wires the retry button. unbind() undoes this.
 */
public class GengXinChannelFragment_ViewBinding implements Unbinder {
    private GengXinChannelFragment target;
    private View viewIvNeterrorAg;

    @UiThread
    public GengXinChannelFragment_ViewBinding(final GengXinChannelFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws instead of returning null, so every bound field is
        // non-null once the constructor returns.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
        target.mRlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.rlRootNocontent = Utils.findRequiredViewAsType(source, R.id.rl_root_nocontent, "field 'rlRootNocontent'", RelativeLayout.class);
        target.tvLoadnet = Utils.findRequiredViewAsType(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
        View view;
        // The retry button is looked up once and that view serves as the field, the saved
        // reference and the click target.
        view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onViewClicked'");
        target.ivNeterrorAg = Utils.castView(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
        viewIvNeterrorAg = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until the main
        // thread has handled the current one, then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GengXinChannelFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Once these fields are null, the fragment's null checks on mPtrFrameLayout skip their
        // work.
        target.mRecyclerView = null;
        target.mTvToast = null;
        target.mRlTopToast = null;
        target.mPtrFrameLayout = null;
        target.tvLoading = null;
        target.rlLoading = null;
        target.rlRootNocontent = null;
        target.tvLoadnet = null;
        target.ivNeterrorAg = null;
        target.rlRootNonet = null;
        // Removing the listener drops the fragment reference it captured.
        viewIvNeterrorAg.setOnClickListener(null);
        viewIvNeterrorAg = null;
    }
}
