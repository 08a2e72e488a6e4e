/*
 * A LinearLayoutManager that turns on auto-measure and reports no scrolling on either axis. A
 * RecyclerView using it is sized by its rows and never scrolls by itself.
 */
package com.valbelor.framework.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 用于嵌在可滚动父布局中的列表：列表按全部行的高度测量（wrap_content 时），自身不再滚动，由父布局滚动
 */
public class FullLinearLayout extends LinearLayoutManager {

    public FullLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Auto-measure lets a wrap_content RecyclerView take the size of all its laid-out rows.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
