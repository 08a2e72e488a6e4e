/*
 * Supplies a ViewPager with fragments and tab titles that are held in two parallel lists. Index i
 * of each list belongs to the same page.
 */
package com.valbelor.app.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchProductPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    private final List<String> titles = new ArrayList<>();

    public SearchProductPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appending to both lists together keeps them the same length, so getItem and getPageTitle
     * agree for every position; nothing here notifies the pager.
     */
    public void addFragment(Fragment fragment, String name){
        fragments.add(fragment);
        titles.add(name);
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
}
