/*
 * Supplies a pager with fragment pages and their tab titles. They are kept in two parallel lists
 * that addPage grows together, so a position indexes the same page in both.
 */
package com.valbelor.app.profile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MyCollectionAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * addPage does not call notifyDataSetChanged, so pages added after the adapter is attached
     * need that call.
     */
    public void addPage(Fragment fragment, String title) {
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
}
