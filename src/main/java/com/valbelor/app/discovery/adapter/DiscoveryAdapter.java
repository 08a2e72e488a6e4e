/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists, where a fragment
 * and its title share an index.
 */
package com.valbelor.app.discovery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String>   titles    = new ArrayList<>();

    public DiscoveryAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
     * so pages rebuilt through clearFragments and addFragment replace the old ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Does not notify the pager, so callers must call notifyDataSetChanged after re-adding pages.
     */
    public void clearFragments() {
        fragments.clear();
        titles.clear();
    }
}
