/*
 * Supplies the pages of a ViewPager from a list of fragments given at construction, with page i
 * showing fragments.get(i). The list is held by reference. FragmentPagerAdapter calls getItem only
 * for pages its FragmentManager does not already hold.
 */
package com.valbelor.app.konami.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valbelor.framework.base.BaseFragment;

import java.util.List;

public class LifePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public LifePagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.fragments = list;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size() > 0 ? fragments.size() : 0;
    }
}
