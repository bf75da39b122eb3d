/*
 * Hosts the rank tabs. On data init it checks connectivity and asks the presenter for channels by
 * device id, then builds one RankChannelFragment per returned channel inside a ViewPager tied to a
 * TabLayout. No connection, an empty result or a failed load shows the no-network panel, and its
 * retry button reruns the same init path. The presenter reports errors through dismissDialog,
 * which is why that override reveals the panel. Screen views go to analytics when the fragment
 * becomes visible, named by the current pager index.
 */
package com.solsabex.freemanga.mvp.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.ChannelGengXinPagerAdapter;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.GengXinChannelModel;
import com.solsabex.freemanga.mvp.rank.channel.RankChannelFragment;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solsabex.freemanga.utils.PageTracker;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;

public class RankIndexFragment extends BaseFragment<RankPresenter> implements RankContract.View2 {
    private static final String TAG = "RankIndexFragment";
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.btn_tag)
    Button btn_tag;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.rl_root_nonet)
    RelativeLayout rlRootNonet;
    @BindView(R.id.iv_neterror_ag)
    Button ivNeterrorAg;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    private ChannelGengXinPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    private boolean loadedOnce = false;
    private boolean pendingLoad = false;
    private final String logTag = RankIndexFragment.class.getSimpleName();
    private int statusHeight;

    /**
     * The analytics screen name is just the pager position as text, e.g. "0" for the first tab.
     */
    private String getCurrentItemText() {
        return "" + mViewpager.getCurrentItem();
    }

    @Inject
    CommentService mBus;

    /**
     * The Bundle is empty but non-null, which matters because initData returns early when
     * getArguments() is null.
     */
    public static RankIndexFragment newInstance() {
        Bundle args = new Bundle();
        RankIndexFragment fragment = new RankIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** 为顶部栏加上状态栏高度的内边距，使其下移避让系统状态栏（沉浸式适配） */
    private void applyStatusBarPadding() {
        statusHeight = Tools.getStatusHeight(getActivity());
        // Padding is applied only for a positive status height. The top padding is that height
        // plus 40 dp in pixels, e.g. a 60 px status bar on a screen where 40 dp is 120 px gives
        // 180 px, and the other three sides are reset to 0.
        if (statusHeight > 0) {
            llRoot.setPadding(0, statusHeight + Tools.dip2px(getActivity(), 40.0F), 0, 0);
        }
    }

    /**
     * RankPresenter calls this from its error callback, so a failed channel request leaves the
     * no-network panel showing for a retry.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (rlRootNonet != null)
            rlRootNonet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A screen view is logged only when the fragment is also resumed, so a visibility change
        // while paused sends nothing.
        if (isResumed()) {
            reportPageView(true, true);
        }
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        reportPageView(false, true);
    }

    /**
     * Logs a screen view only when isVisible is true; hidden calls return without logging.
     */
    public void reportPageView(boolean isVisible, boolean force) {
        if (!isVisible || logTag == null) {
            return;
        }
        AnalyticsLogger.logScreenView(
                getActivity(),
                getCurrentItemText(),
                "RankIndexFragment");
    }

    @Override
    public void showMessage(String message) {
    }


    @Override
    public void initToolbar() {


    }

    @Override
    public void showChannels(List<GengXinChannelModel> channelModels) {
        // A null or empty list is treated like a failed load and shows the no-network panel
        // instead of building tabs.
        if (channelModels != null && channelModels.size() > 0) {
            if (rlRootNonet != null)
                rlRootNonet.setVisibility(View.GONE);
            setupChannelTabs(channelModels);
        } else {
            if (rlRootNonet != null)
                rlRootNonet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public void initDagger() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        // Instances from newInstance always carry a Bundle, so this early return only affects
        // fragments created without arguments.
        if (getArguments() == null) {
            return;
        } else {
            // Without a connection no request is made; the toast and the panel let the user retry
            // through the button.
            if (Tools.isConnected(getActivity())) {
                if (rlRootNonet != null)
                    rlRootNonet.setVisibility(View.GONE);
                // The result comes back through showChannels or, on error, through dismissDialog.
                presenter.loadChannels(AppUtil2.getDeviceId(getActivity()));
            } else {

                showToast(getResources().getString(R.string.warning_neterror));
                if (rlRootNonet != null)
                    rlRootNonet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViewsAndListener() {
        final List<String> strings = new ArrayList<>();
        statusHeight = Tools.getStatusHeight(getActivity());
        applyStatusBarPadding();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_neterror_ag})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            // Retry logs an event with an empty parameter map, then reruns initData, which
            // rechecks connectivity before loading again.
            case R.id.iv_neterror_ag:

                HashMap<String, String> map3 = new HashMap<>();
                PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(), map3);
                initData();

                break;

        }
    }

    void setupChannelTabs(List<GengXinChannelModel> channelModels) {

        // Each call rebuilds the fragment list and the adapter from scratch, so a repeated load
        // replaces all tabs rather than adding to them.
        fragments = new ArrayList<>();
        for (int ii = 0; ii < channelModels.size(); ii++) {
            GengXinChannelModel model = channelModels.get(ii);
            // Each child gets the channel id as a string, which RankChannelFragment stores as its
            // newsid argument.
            fragments.add(RankChannelFragment.newInstance("" + model.getId()));
        }
        pagerAdapter = new ChannelGengXinPagerAdapter(getChildFragmentManager(), fragments, channelModels);
        mViewpager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so a neighbouring channel list is
        // not recreated when swiping one step.
        mViewpager.setOffscreenPageLimit(1);
        // Passing true makes the tabs follow later changes to the adapter's data; tab titles come
        // from the adapter.
        tablayout.setupWithViewPager(mViewpager, true);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
