package com.solsabex.freemanga.mvp.gengxin.channel;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;

import mediation.click.c;
import mediation.click.g;

/**
 * Copies the layout views into the fragment's fields and wires the retry button. a() undoes this.
 */
public class GengXinChannelFragment_ViewBinding implements Unbinder {
    private GengXinChannelFragment target;
    private View view2131362316;

    @UiThread
    public GengXinChannelFragment_ViewBinding(final GengXinChannelFragment target, View source) {
        this.target = target;
        target.mRecyclerView = g.f(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvToast = g.f(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
        target.mRlTopToast = g.f(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
        target.mPtrFrameLayout = g.f(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
        target.tvLoading = g.f(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.rlLoading = g.f(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        target.rlRootNocontent = g.f(source, R.id.rl_root_nocontent, "field 'rlRootNocontent'", RelativeLayout.class);
        target.tvLoadnet = g.f(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
        View view;
        // The retry view is looked up once, then stored both as the field and as the holder of the
        // click listener.
        view = g.e(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onViewClicked'");
        target.ivNeterrorAg = g.c(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
        // Kept so the listener can be removed on unbind.
        view2131362316 = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View p0) {
                target.onViewClicked();
            }
        });
        target.rlRootNonet = g.f(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void a() {
        GengXinChannelFragment target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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
        // Removing the listener stops the button from keeping a reference to the fragment.
        view2131362316.setOnClickListener(null);
        view2131362316 = null;
    }
}
