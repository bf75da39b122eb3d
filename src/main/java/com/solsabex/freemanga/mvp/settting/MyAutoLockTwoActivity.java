/*
 * Shows a one-tab pager screen under the cancel-automatic title. It uses the rank layout, builds
 * one channel entry, pairs it with one AutoUnlockChannelFragment created with an empty id, and
 * links the pager to the tab layout. initViewsAndListener reads bound views, so it needs the
 * layout from initComponent to be set and bound first. Tapping the back image closes the screen.
 */
package com.solsabex.freemanga.mvp.settting;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.ChannelGengXinPagerAdapter;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.GengXinChannelModel;
import com.solsabex.freemanga.mvp.settting.channel.AutoUnlockChannelFragment;
import com.solritec.common.client.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;

public class MyAutoLockTwoActivity extends BaseActivity {



    @Inject
    CommentService mBus;


    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_user)
    TextView editUser;
    @BindView(R.id.delete_photo)
    TextView deletePhoto;
    @BindView(R.id.right_title_image)
    ImageView rightTitleImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar_common)
    RelativeLayout toolbarCommon;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private ChannelGengXinPagerAdapter pagerAdapter;
    private final String TAG = MyAutoLockTwoActivity.class.getSimpleName();
    private List<BaseFragment> fragments;



    @Override
    public void initComponent() {
        // Every id bound in this class must exist in activity_rank, because the binding uses
        // required lookups that throw on a missing view.
        setContentView(R.layout.activity_rank);
    }


    @Override
    public void initDagger() {
    }

    @Override
    public void initViewsAndListener() {
        title.setText(getString(R.string.app_cancel_automatic));
        // Only one channel, with id 1 and the cartoon title, so the tab strip shows a single tab.
        List<GengXinChannelModel> channels = new ArrayList<>();
                channels.add(new GengXinChannelModel(1,getString(R.string.app_cartoon)));


        setupViewPager(channels);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {

    }

    /**
     * Builds the fragment list beside the channel list, with one entry each, and gives both to the
     * adapter.
     */
    void setupViewPager(List<GengXinChannelModel> channels) {
        fragments = new ArrayList<>();
        // The empty string is passed as the id, so the fragment is not given any specific news id.
        fragments.add(AutoUnlockChannelFragment.newInstanceWithNewsId(""));
        pagerAdapter = new ChannelGengXinPagerAdapter(getSupportFragmentManager(), fragments, channels);
        mViewpager.setAdapter(pagerAdapter);
        // ViewPager treats 1 as its minimum anyway, and with a single page no other page is
        // preloaded.
        mViewpager.setOffscreenPageLimit(1);
        // With autoRefresh set to true, the tabs are rebuilt from the adapter's page titles
        // whenever the adapter reports a data change.
        tablayout.setupWithViewPager(mViewpager,true);
        // Fixed mode spreads the tabs across the full width instead of letting them scroll.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        Tools.changeStatusBarTextColor(this, true);


    }




    @Override
    public void showMessage(String message) {

    }

    /**
     * Bound to the back image; finishing returns to the previous screen.
     */
    @OnClick(R.id.back_title)
    public void onClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();

    }

}
