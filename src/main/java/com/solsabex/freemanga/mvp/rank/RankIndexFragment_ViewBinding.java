/*
 * Binds RankIndexFragment's view fields from its inflated layout and sends the retry button's
 * clicks to onViewClicked; unbind undoes each assignment. The constructor needs a layout
 * containing every listed id, since each lookup is a required one, and unbind may run only once
 * per binding.
 */
package com.solsabex.freemanga.mvp.rank;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankIndexFragment_ViewBinding implements Unbinder {
    private RankIndexFragment target;

    private View clickedView;

    @UiThread
    public RankIndexFragment_ViewBinding(RankIndexFragment target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the id is missing or the
        // view has another type, instead of leaving the field null.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.btn_tag = Utils.findRequiredViewAsType(source, R.id.btn_tag, "field 'btn_tag'", Button.class);
        target.rlRootNonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rlRootNonet'", RelativeLayout.class);

        // The retry button is looked up once as a plain View and kept, so it serves both the typed
        // field and the listener that unbind later detaches.
        clickedView = Utils.findRequiredView(source, R.id.iv_neterror_ag, "field 'ivNeterrorAg' and method 'onViewClicked'");
        target.ivNeterrorAg = Utils.castView(clickedView, R.id.iv_neterror_ag, "field 'ivNeterrorAg'", Button.class);

        // The click goes through DebouncingOnClickListener, and the clicked view is passed on so
        // onViewClicked can switch on its id.
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankIndexFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.tablayout = null;
        target.rlSearch = null;
        target.btn_tag = null;
        target.rlRootNonet = null;
        target.ivNeterrorAg = null;
        target.llRoot = null;

        // Detaching the listener drops the anonymous listener's reference to the fragment, so a
        // view that outlives the binding no longer sends clicks to it.
        clickedView.setOnClickListener(null);
        clickedView = null;

    }
}
