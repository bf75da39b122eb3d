package com.solsabex.freemanga.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.GengXinChannelModel;

import java.util.List;

/**
 * One page per channel, titled by the channel. Pages are told when they become visible through
 * setUserVisibleHint, which their loading waits for.
 */
public class ChannelGengXinPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<GengXinChannelModel> channels;

    public ChannelGengXinPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<GengXinChannelModel> channels) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }
}
