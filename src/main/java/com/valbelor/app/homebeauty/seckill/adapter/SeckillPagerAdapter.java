/*
 * Gives a ViewPager a fixed list of fragments, returning the fragment at each position and the
 * list size as the page count.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valbelor.framework.base.BaseFragment;

import java.util.List;

public class SeckillPagerAdapter extends FragmentPagerAdapter{
    private List<BaseFragment> fragments;
    public SeckillPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is stored by reference, so later changes to it affect what the pager returns.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Both branches give the list size, because size is never negative. A null list throws
        // here.
        return fragments.size() > 0 ?fragments.size() :0;
    }
}
