/*
 * Feeds a ViewPager with fragments and tab titles in the order they were added. addFragment
 * appends to two parallel lists kept index-aligned, getItem and getPageTitle read the same index,
 * and getCount is the fragment count.
 */
package com.valbelor.app.profile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends FragmentPagerAdapter {
    /**
     * Both lists only grow together in addFragment, so index i in each always refers to the same
     * page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MyOrderAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Pages added after the pager is attached are seen only once notifyDataSetChanged makes the
     * pager read getCount again.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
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

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base finishUpdate is logged through Logger2 and
        // swallowed; any other exception still propagates.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Logger2.log("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
