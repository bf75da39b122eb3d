/*
 * Binds HomeComicCategoryFragment's layout views into its fields by id through ButterKnife's
 * Utils, and routes clicks on the retry button to onViewClicked. Each lookup is required: a view
 * that is missing or of the wrong type throws, and the error names the quoted field. unbind clears
 * every field and removes the click listener. It may be called only once, because the target
 * reference is nulled.
 */
package com.solsabex.freemanga.mvp.home.channel;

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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeComicCategoryFragment_ViewBinding implements Unbinder {
    private HomeComicCategoryFragment target;

    /**
     * Kept only so that unbind can detach the click listener from the retry button.
     */
    private View clickTargetView;

    @UiThread
    public HomeComicCategoryFragment_ViewBinding(HomeComicCategoryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
        target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
        target.rlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'rlTopToast'", RelativeLayout.class);
        target.ivNetloading = Utils.findRequiredViewAsType(source, R.id.iv_netloading, "field 'ivNetloading'", ImageView.class);
        target.tvLoadnet = Utils.findRequiredViewAsType(source, R.id.tv_loadnet, "field 'tvLoadnet'", TextView.class);
        // Looked up as a plain View first, because the same view is both cast into the field and
        // given a click listener.
        View view = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onViewClicked'");
        target.ivNeterrorAg = Utils.castView(view, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);
        clickTargetView = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one has been
        // handled, so a quick double tap triggers a single retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.rlNetloading = Utils.findRequiredViewAsType(source, R.id.rl_netloading, "field 'rlNetloading'", RelativeLayout.class);
        target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeComicCategoryFragment target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.tvToast = null;
        target.rlTopToast = null;
        target.ivNetloading = null;
        target.tvLoadnet = null;
        target.ivNeterrorAg = null;
        target.rlNetloading = null;
        target.rlRootNonet = null;

        // Removing the listener drops the button's reference to this binding and, through it, to
        // the fragment.
        clickTargetView.setOnClickListener(null);
        clickTargetView = null;
    }
}
