/*
 * Hosts the home screen's top bar and a three-page ViewPager linked to a TabLayout. The pages are
 * a HomeDetailFragment, a RankIndexFragment and a HomeComicCategoryFragment. initViewsAndListener
 * pads the bar for the status bar and then calls setupViewPager, which builds the pages, collects
 * each tab's TextView and installs the page and tab listeners. The bar's look depends on
 * currentAlpha, set through setScrollAlpha, and on currentPage, set on page selection. An alpha of
 * exactly 255 gives the dark style; anything else gives the light style. A screen view is logged
 * under the current tab's title when the fragment becomes visible.
 */
package com.solsabex.freemanga.mvp.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.solsabex.freemanga.mvp.home.channel.HomeComicCategoryFragment;
import com.solsabex.freemanga.mvp.rank.RankIndexFragment;
import com.solsabex.freemanga.mvp.search.main.SearchActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;

public class HomeIndexFragment extends BaseFragment {
    private static final String TAG = "MyWatchFmFragment";
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_Search)
    ImageView ivSearch;
    /**
     * Filled in setupViewPager and null before that, so applyDarkStyle and applyLightStyle must
     * not run before setup.
     */
    List<TextView>  tabTextViews;
    /**
     * Indexed by the pager's current item in getCurrentTabName, so its order and length must match
     * the pages built in setupViewPager.
     */
    private static final String[] TAB_TITLES = new String[]{"Popular","Rank","Genres"};
    @BindView(R.id.rl_tablayout)
    RelativeLayout rlTablayout;
    /**
     * Status bar height in pixels. A value of 0 or less makes initViewsAndListener fall back to
     * 40dp.
     */
    int statusHeight=0;
    private ChannelGengXinPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    private boolean flagL=false;
    private boolean flagM=false;

    /**
     * Dark look for the first tab's custom text: the accent-coloured indicator and the normal text
     * colour.
     */
    private void setTabSelected(TextView txtTab){

        if (tablayout != null) {

            tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_FC7067));
            tablayout.setSelectedTabIndicator(R.drawable.bg_tabindicatorcolor);
        }
        txtTab.setTextColor(getResources().getColor(R.color.colorTextColor));
        txtTab.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
    }

    /**
     * Light look for the first tab's custom text: a white indicator and white text, used while the
     * bar is see-through.
     */
    private void setTabUnselected(TextView txtTab){


        if (tablayout != null) {
            tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            tablayout.setSelectedTabIndicator(R.drawable.bg_tabindicatorcolor);
        }
        txtTab.setTextColor(Color.WHITE);
        txtTab.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if the pager ever holds more pages than TAB_TITLES has
     * entries.
     */
    private String getCurrentTabName() {
        int index = mViewpager.getCurrentItem();
        return TAB_TITLES[index];
    }

    public static HomeIndexFragment newInstance() {
        Bundle args = new Bundle();
        HomeIndexFragment fragment = new HomeIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Inject
    CommentService mBus;
    /**
     * Alpha of the top bar background, from 0 to 255, as last accepted by setScrollAlpha.
     */
    private double currentAlpha = 0;
    private int currentPage = 0;


    /**
     * Gives a tab a 24sp custom TextView that carries its title. The first tab gets white text and
     * a white indicator while the bar is not fully opaque. Every other case gets dark text and the
     * accent indicator. For example, position 0 at alpha 120 is white, and position 0 at alpha 255
     * is dark.
     */
    private void styleTab(TabLayout.Tab tab) {
        RelativeLayout tabCustom = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.textview_tab, null);
        TextView tvTab=tabCustom.findViewById(R.id.tv_tab);
        tvTab.setTextSize(24);
        tvTab.setText(tab.getText());
        tvTab.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);

            if (tab.getPosition()==0&&currentAlpha!=255){
                tvTab.setTextColor(Color.WHITE);
                if (tablayout != null) {
                    tablayout.setSelectedTabIndicator(R.drawable.bg_tabindicatorcolor);
                    tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
                }
            }else{

                if (tablayout != null) {
                    tablayout.setSelectedTabIndicator(R.drawable.bg_tabindicatorcolor);
                    tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_FC7067));
                }
                tvTab.setTextColor(getResources().getColor(R.color.colorTextColor));
            }
        tab.setCustomView(tvTab);
    }

    private void applyTopBarAlpha(double alpha) {
        // This is an exact comparison, so 254.9 still gives the light style.
        if (alpha == 255) {
            applyDarkStyle();
        } else {
            applyLightStyle();
        }
        // White with the given alpha. The cast drops any fraction, so 127.9 becomes 127, which is
        // roughly half-transparent white.
        rlTablayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
    }

    private void applyDarkStyle() {
        for (TextView txtTab : tabTextViews) {
            txtTab.setTextColor(getResources().getColor(R.color.colorTextColor));
            txtTab.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle_normal);
        }

        if (ivSearch != null) {
            ivSearch.setImageResource(R.mipmap.nav_top_search_b);
        }

        // A tab's custom view exists only while that tab is selected, because onTabUnselected
        // clears it. The check therefore skips this step when another tab is selected.
        if (tablayout.getTabAt(0).getCustomView() != null) {
            TextView textViewprevious=(TextView) tablayout.getTabAt(0).getCustomView();
            setTabSelected(textViewprevious);
        }



    }

    private void applyLightStyle() {
        for (TextView txtTab : tabTextViews) {
            txtTab.setTextColor(Color.WHITE);
            txtTab.setTextAppearance(getActivity(), R.style.TabLayoutTextSize);

        }
        if (tablayout.getTabAt(0).getCustomView() != null) {

            TextView textViewprevious=(TextView) tablayout.getTabAt(0).getCustomView();
            setTabUnselected(textViewprevious);
        }
        if (ivSearch != null) {
            ivSearch.setImageResource(R.mipmap.nav_top_search_w);
        }
    }

    private final String simpleName = HomeIndexFragment.class.getSimpleName();

    /**
     * Logs only when visible, using the current page's title and "MainActivity" as the screen
     * class. forceTrack does not change the result.
     */
    public void trackPageVisit(boolean isVisibleToUser, boolean forceTrack) {
        if (!isVisibleToUser) return;
        if (simpleName == null) return;
        AnalyticsLogger.logScreenView(getActivity(), getCurrentTabName(),"MainActivity");
    }

    /**
     * Records and applies the alpha only while the current page is a HomeDetailFragment; on any
     * other page the call changes nothing. If the check itself throws, the alpha is applied
     * anyway. Before setupViewPager has run, pagerAdapter is null and nothing happens.
     */
    public void setScrollAlpha(double a) {
        try {
            if (pagerAdapter != null && pagerAdapter.getItem(currentPage) != null && pagerAdapter.getItem(currentPage) instanceof HomeDetailFragment) {
                currentAlpha = a;
                applyTopBarAlpha(a);
            }
        }catch (Exception e){
            currentAlpha = a;
            applyTopBarAlpha(a);
        }

    }
    void setupViewPager(List<GengXinChannelModel> channelModels) {
        fragments =  new ArrayList<>();
        fragments.add(HomeDetailFragment.newInstance("1"));
        fragments.add(RankIndexFragment.newInstance());
        fragments.add(HomeComicCategoryFragment.newInstance());
        pagerAdapter = new ChannelGengXinPagerAdapter(getChildFragmentManager(), fragments, channelModels);
        mViewpager.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every page alive whichever one is shown, so
        // switching tabs does not rebuild them.
        mViewpager.setOffscreenPageLimit(2);
        tablayout.setupWithViewPager(mViewpager, true);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tabTextViews = new ArrayList<>();
      // Relies on TabLayout's internal layout: the first child is the strip LinearLayout, each tab
      // is a LinearLayout, and its TextView sits at index 1. A different internal structure would
      // break these casts.
      LinearLayout firstLevelParent = (LinearLayout) tablayout.getChildAt(0);
        //遍历一级子布局
        for(int i=0;i<firstLevelParent.getChildCount();i++){
            LinearLayout secondLevelParent=(LinearLayout)firstLevelParent.getChildAt(i);

            TextView itemTextView = (TextView)secondLevelParent.getChildAt(1);
            tabTextViews.add(itemTextView);
        }

        // Starts in the light style because page 0 first shows with a transparent bar.
        applyLightStyle();

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Returning to page 0 restores the look set by scrolling, and every other page
                // always shows the dark style.
                if (position == 0) {
                    applyTopBarAlpha(currentAlpha);
                } else {
                    applyDarkStyle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view means only the selected tab carries the enlarged text,
                // and it also makes getTabAt(0).getCustomView() null while another tab is
                // selected.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // setupWithViewPager has already selected tab 0 before this listener existed, so the first
        // tab is styled by hand.
        styleTab(tablayout.getTabAt(0));



    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Skips logging when the fragment is reported visible before it has resumed.
        if (isResumed()) {
            trackPageVisit(true, true);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // trackPageVisit returns at once when it is told the fragment is not visible, so this call
        // logs nothing.
        trackPageVisit(false, true);
    }


    @Override
    public void initToolbar() {

    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initViewsAndListener() {
        List<GengXinChannelModel> channels = new ArrayList<>();
        channels.add(new GengXinChannelModel(1, getString(R.string.app_recommend)));
        channels.add(new GengXinChannelModel(2, getString(R.string.app_list)));
        channels.add(new GengXinChannelModel(3, getString(R.string.app_classification)));

     statusHeight = Tools.getStatusHeight(getActivity());
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlTablayout.getLayoutParams();
        if (statusHeight > 0) {
            rlTablayout.setPadding(0, statusHeight, 0, 0);
            // The bar grows by the same amount it is padded. For example, a 48px bar with a 24px
            // status bar becomes 72px with 24px of top padding, which leaves 48px for its content.
            layoutParams.height = layoutParams.height + statusHeight;
            rlTablayout.setLayoutParams(layoutParams);
        }else {
                // With no usable status bar height, 40dp of padding and extra height is used
                // instead.
                rlTablayout.setPadding(0, Tools.dip2px(getActivity(),40), 0, 0);
                layoutParams.height = layoutParams.height +Tools.dip2px(getActivity(),40);
                rlTablayout.setLayoutParams(layoutParams);

        }
        setScrollAlpha(0);
        setupViewPager(channels);

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_homeindex;
    }

    @Override
    public void initData() {
        // newInstance always sets a Bundle, so for fragments made there the connectivity warning
        // is checked.
        if (getArguments() == null) {
            return;
        }

        if (!Tools.isConnected(getActivity())) {
            showToast(getResources().getString(R.string.warning_neterror));
        }
    }
    @OnClick({R.id.iv_Search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Search:
                SearchActivity.start(getActivity());
                break;
            default:
                break;

        }
    }
}
