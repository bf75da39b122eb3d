/*
 * Binds the four views AutoUnlockChannelFragment needs by id and clears them on unbind. Each
 * lookup fails with an error naming the field if the view is missing or of another type. No
 * listeners are attached, so unbind only has to null the fields.
 */
package com.solsabex.freemanga.mvp.settting.channel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solsabex.freemanga.R;

import butterknife.internal.Utils;

public class AutoUnlockChannelFragment_ViewBinding implements Unbinder  {
    private AutoUnlockChannelFragment target;

    /**
     * This is the only constructor, so the caller must supply the fragment's root view as the
     * search source.
     */
    @UiThread
    public AutoUnlockChannelFragment_ViewBinding(AutoUnlockChannelFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
        target.mRlTopToast = Utils.findRequiredViewAsType(source, R.id.rl_top_toast, "field 'mRlTopToast'", RelativeLayout.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoUnlockChannelFragment target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvToast = null;
        target.mRlTopToast = null;
        target.mPtrFrameLayout = null;
    }
}
