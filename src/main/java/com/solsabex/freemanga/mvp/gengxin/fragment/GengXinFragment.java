/*
 * Hosts the update screen: a tab strip over a ViewPager whose pages are one GengXinChannelFragment
 * per channel. initViewsAndListener builds seven local day channels ending today, and initData
 * uses them when all seven are there; otherwise it asks the presenter, which answers through
 * onChannelsLoaded. Both paths end in setupChannels, which builds the pages, wires the tabs and
 * pads the tab strip below the status bar. A no-network panel is shown when offline, when the
 * channel list is empty and on dismissDialog, and its retry button reruns initData.
 */
package com.solsabex.freemanga.mvp.gengxin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.ChannelGengXinPagerAdapter;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.GengXinChannelModel;
import com.solsabex.freemanga.mvp.gengxin.channel.GengXinChannelFragment;
import com.solsabex.freemanga.utils.PageTracker;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import mediation.contract.gengxin.GengXinView;
import mediation.presenter.GengXinPresenter;
import mediation.bus.CommentService;

/**
 * 更新页面
 */

public class GengXinFragment extends BaseFragment<GengXinPresenter> implements GengXinView {

    @Inject CommentService bus;

    @BindView(R.id.viewpager) ViewPager mViewpager;
    @BindView(R.id.tablayout) TabLayout tablayout;
    @BindView(R.id.rl_search) RelativeLayout rlSearch;
    @BindView(R.id.btn_tag) Button btn_tag;
    @BindView(R.id.ll_root) RelativeLayout llRoot;
    @BindView(R.id.rl_root_nonet) RelativeLayout rlRootNonet;
    @BindView(R.id.iv_neterror_ag) Button ivNeterrorAg;

    private ChannelGengXinPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    private boolean refreshing = false, userVisible, dataLoaded = false;
    private int statusHeight;
    private List<TextView> tabViews;
    private Integer tabBaseHeight;

    private final String logTag = GengXinFragment.class.getSimpleName();

    /**
     * Caches the layout height on the first call in tabBaseHeight so later calls add the top
     * offset to the original height instead of stacking it. With a base of 48px and a 72px status
     * bar the strip becomes 120px with 72px of top padding. A status height of 0 or less falls
     * back to 40dp. The cast requires the tab strip's parent to be a LinearLayout.
     */
    private void adjustTabLayoutPadding() {
        statusHeight = Tools.getStatusHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tablayout.getLayoutParams();
        if (tabBaseHeight == null) tabBaseHeight = layoutParams.height;
        if (statusHeight > 0) {
            tablayout.setPadding(0, statusHeight, 0, 0);
            layoutParams.height = tabBaseHeight + statusHeight;
            tablayout.setLayoutParams(layoutParams);
        } else {
            tablayout.setPadding(0, Tools.dip2px(getActivity(), 40), 0, 0);
            layoutParams.height = tabBaseHeight + Tools.dip2px(getActivity(), 40);
            tablayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Always sets an empty Bundle, which lets initData pass its getArguments() null check.
     */
    public static GengXinFragment newInstance() {
        Bundle args = new Bundle();

        GengXinFragment fragment = new GengXinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_gengxin_tab;
    }

    @Override public void initToolbar() {

    }

    @Override public void initDagger() {
        fragmentComponent.inject(this);
    }

    /**
     * Builds one child page per channel, keyed by the channel id as a string, in list order, so
     * tab order matches the list order.
     */
    void setupChannels(final List<GengXinChannelModel> channels) {
        fragments = new ArrayList<>();

        for (GengXinChannelModel model : channels) {
            GengXinChannelFragment fragment = GengXinChannelFragment.newInstance(model.getId() + "");
            fragments.add(fragment);
        }

        HashMap<String, String> hashMap = new HashMap<>();

        // Logs a tracking event with an empty parameter map.
        PageTracker.logEventWithParams(getContext(), Tools.getUidorNull(),hashMap);

        pagerAdapter = new ChannelGengXinPagerAdapter(getChildFragmentManager(), fragments, channels);

        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setOffscreenPageLimit(1);
        // Opens on the last page; with the locally built days that is today, the last entry.
        mViewpager.setCurrentItem(channels.size() - 1, false);

        // Called after setAdapter so the tabs are created from the adapter's pages.
        tablayout.setupWithViewPager(mViewpager, true);
        tablayout.setTabMode(TabLayout.MODE_FIXED);

        adjustTabLayoutPadding();
    }

    @Override public void dismissDialog() {
        super.dismissDialog();
        // The null check covers calls made after the views have been unbound.
        if (rlRootNonet != null) rlRootNonet.setVisibility(View.VISIBLE);
    }

    @Override public void onSupportVisible() {
        super.onSupportVisible();
        // Only refreshes when the fragment is also resumed.
        if (isResumed()) {
            setRefreshing(true, true);
        }
    }

    @Override public void onSupportInvisible() {
        super.onSupportInvisible();
        setRefreshing(false, true);
    }

    @Override public void onChannelsLoaded(List<GengXinChannelModel> channelModels) {
        // A null or empty list leaves the pager untouched and shows the no-network panel.
        if (channelModels != null && channelModels.size() > 0) {

            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.GONE);
            }
            setupChannels(channelModels);
        } else {
            if (rlRootNonet != null) {
                rlRootNonet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public void showMessage(String message) {

    }

    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message code 1 passes the inverse of the refreshing field to setRefreshing with
            // scrollTop true; other codes are ignored.
            switch (message.what) {
                case 1:
                    boolean refresh = !refreshing;
                    setRefreshing(refresh, true);
                    break;
            }
        }
    };

    @Override public void initData() {
        // Returns early when there are no arguments.
        if (getArguments() == null) return;
        if (!Tools.isConnected(getActivity())) {
            showToast(getResources().getString(R.string.warning_neterror));
            if (rlRootNonet != null) rlRootNonet.setVisibility(View.VISIBLE);
            return;
        } else {
            if (rlRootNonet != null) rlRootNonet.setVisibility(View.GONE);
        }

        // The local days are used only when recentDays holds exactly seven entries; any other
        // count goes to the presenter.
        if (recentDays != null && recentDays.size() == 7) {
            setupChannels(recentDays);

        } else {
            presenter.loadChannels();
        }

    }

    LinkedList<GengXinChannelModel> recentDays = new LinkedList<GengXinChannelModel>();

    /**
     * Each pass resets the calendar to the same instant before subtracting i days, so offsets
     * don't build up. addFirst reverses the order: on a Wednesday, i=0 gives Wednesday with id 0
     * and i=6 gives Thursday with id 6, so the list runs from Thursday (id 6) to Wednesday (id 0).
     * Entries are appended to the existing list without clearing it, so a second call leaves
     * fourteen entries and initData then goes to the presenter.
     */
    public LinkedList<GengXinChannelModel> buildLastSevenDays() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < 7; i++) {
            GengXinChannelModel channelBean = new GengXinChannelModel();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -i);

            String weekday = weekdayName(calendar.get(Calendar.DAY_OF_WEEK));
            channelBean.setId(i);
            channelBean.setTitle(weekday);

            recentDays.addFirst(channelBean);
        }
        return recentDays;
    }

    /**
     * Takes a Calendar DAY_OF_WEEK value; Saturday and any value outside Sunday through Friday
     * fall to the default branch.
     */
    public String weekdayName(int weekday) {
        String dayString;
        switch (weekday) {
            case Calendar.SUNDAY:
                dayString = getString(R.string.app_sunday);
                break;
            case Calendar.MONDAY:
                dayString = getString(R.string.app_monday);
                break;
            case Calendar.TUESDAY:
                dayString = getString(R.string.app_tuesday);
                break;
            case Calendar.WEDNESDAY:
                dayString = getString(R.string.app_wednesday);
                break;
            case Calendar.THURSDAY:
                dayString = getString(R.string.app_thursday);
                break;
            case Calendar.FRIDAY:
                dayString = getString(R.string.app_friday);
                break;
            default:
                dayString = getString(R.string.app_saturday);
                break;
        }

        return dayString;
    }

    public void setRefreshing(boolean refreshing, boolean scrollTop) {
        if (refreshing) {
            String tag = logTag;
        }
    }

    @Override public void initViewsAndListener() {
        rlSearch.setVisibility(View.GONE);
        // Fills recentDays, which initData then checks for seven entries.
        buildLastSevenDays();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_neterror_ag)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_neterror_ag:
                // The retry button reruns the full connectivity check and channel load.
                initData();
                break;
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }
}
