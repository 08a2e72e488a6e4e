/*
 * Shows prebuilt GridView pages in a ViewPager and uses each view itself as its page key:
 * instantiateItem attaches the view and returns it, isViewFromObject compares by identity, and
 * destroyItem detaches it.
 */
package com.valbelor.app.homefragment.pagegridview.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * 菜单分页的适配器：每页一个 GridView，由 GridViewPager 建好后传入
 */
public class GridViewPagerAdapter extends PagerAdapter {
    private List<GridView> pages;

    /**
     * Keeps the caller's own list, not a copy, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    public GridViewPagerAdapter(List<GridView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list means no pages rather than an error.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView page = pages.get(position);
        // A page rebuilt into the same GridView may still sit in the pager.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view itself, so it can be cast and removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt in place, so every page is laid out again on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
