/*
 * Supplies fragment pages and tab titles for a view pager, kept in two parallel lists where index
 * i of each describes the same page. addPage appends to both without notifying, so callers must
 * notify afterwards. replacePages swaps the whole set, and because getItemPosition always answers
 * POSITION_NONE and getItemId adds a growing offset, every old page is dropped and the new
 * fragments get fresh ids instead of the fragment manager handing back cached ones.
 */
package com.valbelor.app.homefragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品界面适配器
 */
public class HomeProductsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    // Offset added to page ids so replaced pages get tags not used by earlier ones.
    private long baseId = 0;

    public HomeProductsPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The caller's lists are kept by reference, so addPage and replacePages change those same
        // list objects.
        this.fragments = fragments;
        this.titles = titles;
    }

    public void addPage(Fragment fragment, String tag) {
        fragments.add(fragment);
        titles.add(tag);
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager no existing page keeps its place, so every notifyDataSetChanged rebuilds
        // all pages.
        return PagerAdapter.POSITION_NONE;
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
    public long getItemId(int position) {
        // Example: three pages have ids 0, 1, 2; after replacePages baseId becomes 3, so the new
        // pages get 3, 4, … and cannot match fragments cached under the old ids.
        return baseId + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * 切换界面
     */
    public void replacePages(List<Fragment> fragments, List<String> titles) {
        // Must run before the clear, since it adds the old page count.
        baseId += this.fragments.size();
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }
}
