/*
 * Supplies a ViewPager with fragments and their tab titles from two parallel lists indexed by page
 * position. Pages can be appended later, which also triggers a refresh.
 */
package com.valbelor.app.appointment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AppointmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Keeps the caller's list references instead of the initial empty lists, so addFragments
     * appends into those same list objects.
     */
    public AppointmentPageAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> titles) {
        super(fragmentManager);
        fragments = fragmentList;
        this.titles = titles;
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
        // The titles list must be at least as long as the fragments list, since each page position
        // is used to index both.
        return titles.get(position);
    }

    /**
     * Both lists are appended in the same order so that fragments and titles stay paired by index.
     */
    public void addFragments(List<Fragment> fragmentList, List<String> titleList) {
        fragments.addAll(fragmentList);
        titles.addAll(titleList);
        notifyDataSetChanged();
    }
}
