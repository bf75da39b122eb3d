/*
 * Feeds the search screen's ViewPager: page i is fragments[i] and its tab title is the title of
 * channels[i], so both lists must keep the same order.
 */
package com.solsabex.freemanga.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solsabex.freemanga.base.BaseFragment;
import com.solsabex.freemanga.bean.comic.channelModel;

import java.util.List;

/**
 * The search screen's result pages, one per channel, titled by the channel.
 */
public class SearchChannelPagerAdapter extends FragmentPagerAdapter {
    private List<channelModel> channels;
    private List<BaseFragment> fragments;

    public SearchChannelPagerAdapter(FragmentManager fm, List<channelModel> channels, List<BaseFragment> fragments) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, the pager calls setUserVisibleHint on pages as they
        // come into view, instead of limiting non-current pages' lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.channels = channels;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments, so a channels list shorter than fragments makes
        // getPageTitle throw for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }
}
