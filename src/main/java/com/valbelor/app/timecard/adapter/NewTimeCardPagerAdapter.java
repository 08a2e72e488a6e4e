/*
 * Supplies a ViewPager's fragments and tab titles from two parallel lists filled by addFragment,
 * and remembers the page most recently made primary. addFragment does not call
 * notifyDataSetChanged, so pages should be added before the adapter is attached.
 * getCurrentFragment returns null until the pager first calls setPrimaryItem.
 */
package com.valbelor.app.timecard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.valbelor.app.timecard.fragment.TimeCardPageFragment;
import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * fragmentpager adapter
 */
public class NewTimeCardPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private TimeCardPageFragment currentFragment;

    public NewTimeCardPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, so the fragment and title at the same index always belong to one
     * page.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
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
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Swallows a NullPointerException thrown by the base implementation.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Only NullPointerException is caught; any other exception from the base class still
            // propagates.
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Logger2.log("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object obj) {
        // The cast assumes every page is a TimeCardPageFragment. addFragment accepts any Fragment,
        // but a different type throws ClassCastException here once it becomes primary.
        currentFragment = ((TimeCardPageFragment) obj);
        super.setPrimaryItem(container, position, obj);
    }

    public TimeCardPageFragment getCurrentFragment() {
        return currentFragment;
    }
}
