/*
 * Supplies ViewPager pages from a list of fragments and a parallel list of titles, where page i
 * uses fragments.get(i) and titles.get(i). Both lists are the caller's own and held by reference,
 * so they must stay the same length for getPageTitle to match getItem.
 */
package com.valbelor.app.timecard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TimeViewPagerCardAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TimeViewPagerCardAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * This appends without notifying. The caller must call notifyDataSetChanged before the pager
     * will show the new page.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragments(List<Fragment> list, List<String> stringList) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                fragments.add(list.get(i));
            }
        }
        if (stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                titles.add(stringList.get(i));
            }
        }
        // Notifying makes the pager read getCount again and see the appended pages.
        notifyDataSetChanged();
    }

}
