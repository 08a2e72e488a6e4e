/*
 * Splits a GridPageProvider's item list into pages of rows times columns items and shows each page
 * as a grid inside this ViewPager. setGridViewPagerDataAdapter copies the list and sizes from the
 * provider and calls rebuildPages. rebuildPages reuses or trims the existing grid pages, asks the
 * provider for one adapter per slice, routes clicks back with their page number and installs a new
 * GridViewPagerAdapter. onMeasure then makes the pager as tall as its tallest page.
 */
package com.valbelor.app.homefragment.pagegridview.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.valbelor.app.homefragment.pagegridview.adapter.GridViewPagerAdapter;
import com.valbelor.app.homefragment.pagegridview.adapter.GridPageProvider;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends ViewPager {

    private List data;
    private GridPageProvider dataAdapter;
    private int rows, columns;

    private List<GridView> pages = new ArrayList<GridView>();

    private GridViewPagerAdapter adapter;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridPageProvider getGridViewPagerDataAdapter() {
        return dataAdapter;
    }

    public void setGridViewPagerDataAdapter(GridPageProvider dataAdapter) {
        this.dataAdapter = dataAdapter;
        // With a null or empty list the provider is still stored, but the pages from any earlier
        // call are left as they were.
        if (dataAdapter.items == null || dataAdapter.items.size() == 0) {
            return;
        } else {
            this.data = dataAdapter.items;
            this.rows = dataAdapter.rows;
            this.columns = dataAdapter.columns;
            this.rebuildPages();
        }

    }

    public void rebuildPages() {
        // rows and columns must both be positive, otherwise the division below throws
        // ArithmeticException.
        int pageItemCount = this.rows * this.columns;
        // Rounds up: 10 items at 2 rows by 4 columns give 10 / 8 = 1, plus 1 for the remainder, so
        // 2 pages, the second holding items 8 and 9.
        int pageCount = data.size() / pageItemCount + (data.size() % pageItemCount == 0 ? 0 : 1);
        if (pages.size() > pageCount) {
            // Removes from the end, so the kept pages keep their indexes.
            for (int i = pages.size() - 1; i >= pageCount; i--) {
                pages.remove(i);
            }
        }

        for (int i = 0; i < pageCount; i++) {
            WrapContentGridView page;
            // A reused page only gets a new column count, adapter and listener; its gravity and
            // click flags stay from when it was created.
            if (i < pages.size()) {
                page = (WrapContentGridView) pages.get(i);
            } else {
                page = new WrapContentGridView(getContext());
                page.setGravity(Gravity.CENTER);
                page.setClickable(true);
                page.setFocusable(true);
                pages.add(page);
            }
            page.setNumColumns(columns);
            int startIndex = i * pageItemCount;
            int endIndex = Math.min((i + 1) * pageItemCount, data.size());
            // subList is a view backed by the provider's list, not a copy, so structural changes
            // to that list afterwards invalidate the slice.
            List slice = data.subList(startIndex, endIndex);
            BaseAdapter adapter1 = dataAdapter.createAdapter(slice, i);
            page.setAdapter(adapter1);

            // Copied into a final local so that each listener reports its own page number.
            final int page1 = i;
            page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dataAdapter.onItemClick(parent, view, position, id, page1);
                }
            });
        }

        // A fresh pager adapter is set on every rebuild, so the pager picks up the new page count.
        this.adapter = new GridViewPagerAdapter(pages);
        setAdapter(adapter);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int i = 0;
        while (pages != null && i < pages.size()) {
            View child = pages.get(i);
            // UNSPECIFIED height lets each grid report the full height of its content.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height)
                height = h;
            i++;
        }
        // Padding is added back and the mode forced to EXACTLY, so the pager is as tall as its
        // tallest page whatever height its parent offered.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getPaddingBottom() + height + getPaddingTop(), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
