/*
 * Stand-in for EasyRecyclerView 4.4 (com.jude:easyrecyclerview), which no registry serves:
 * com.jude.easyrecyclerview.decoration.SpaceDecoration, with the members the app calls.
 */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * An even gap of `space` pixels around the data items of a list or grid: between the cells and at
 * the outer edges. Headers and footers get none.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * This stub has no setPaddingEdgeSide, setPaddingStart or setPaddingHeaderFooter, which
     * EasyRecyclerView's SpaceDecoration offers. So here the outer edges and the first row always
     * get the gap, and headers and footers never do.
     */
    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return;
        }
        int headerCount = 0;
        int dataCount = parent.getAdapter().getItemCount();
        if (parent.getAdapter() instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter) parent.getAdapter()).getCount();
        }
        int index = position - headerCount;
        if (index < 0 || index >= dataCount) {
            return;
        }

        int spanCount = 1;
        int spanIndex = 0;
        boolean vertical = true;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = ((GridLayoutManager) manager).getOrientation() == GridLayoutManager.VERTICAL;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = ((StaggeredGridLayoutManager) manager).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        } else if (manager instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        if (spanIndex < 0) {
            spanIndex = index % spanCount;
        }

        // each cell takes its share of the spanCount + 1 gaps across the row
        int start = space - spanIndex * space / spanCount;
        int end = (spanIndex + 1) * space / spanCount;
        int before = index < spanCount ? space : 0;
        if (vertical) {
            outRect.set(start, before, end, space);
        } else {
            outRect.set(before, start, space, end);
        }
    }
}
