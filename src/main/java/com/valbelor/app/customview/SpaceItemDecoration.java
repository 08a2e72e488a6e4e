/*
 * Item decoration that spaces the items of a grid RecyclerView evenly across spanCount columns.
 * Each item's column comes from its adapter position. The left and right insets are split so that
 * each gap between neighbours totals spacing. With includeEdge the outer edges also get spacing;
 * otherwise only the gaps between items do.
 */
package com.valbelor.app.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes each item fills exactly one span, laid out in order.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Uses integer division. With spanCount 3 and spacing 12, the columns get left insets
            // 12, 8 and 4 and right insets 4, 8 and 12, so each inner gap is 4 + 8 = 12 and each
            // outer edge is 12.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only first-row items get a top inset, because each row's bottom inset already spaces
            // it from the row below.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        }else {
            // With spanCount 3 and spacing 12, the left insets are 0, 4 and 8 and the right insets
            // are 8, 4 and 0, so the inner gaps are 12 and the outer edges stay flush.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Rows after the first are pushed down by spacing; no bottom inset is set, so the last
            // row has no space below it.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
