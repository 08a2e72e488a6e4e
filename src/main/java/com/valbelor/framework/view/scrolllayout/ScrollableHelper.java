/*
 * Keeps the page currently shown in a ScrollableLayout, so the layout can ask whether its list is
 * at the top and forward scroll distance to it. The three setters all do the same thing.
 */
package com.valbelor.framework.view.scrolllayout;

import android.view.View;

/**
 * 记录 ScrollableLayout 当前的可滚动页面
 */
public class ScrollableHelper {
    /**
     * Null until a page is set; the layout's own drag then only ever moves the header.
     */
    private ScrollableChild currentChild;

    public void setCurrentScrollableContainer(ScrollableChild child) {
        currentChild = child;
    }

    public void setCurrentChild(ScrollableChild child) {
        setCurrentScrollableContainer(child);
    }

    public void setScrollableContainer(ScrollableChild child) {
        setCurrentScrollableContainer(child);
    }

    /**
     * 当前页面的内容已在顶部（没有页面或内容视图时也算在顶部）
     */
    public boolean isTop() {
        View view = currentChild == null ? null : currentChild.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * 让当前页面的内容滚动 dy 像素
     */
    void scrollContentBy(int dy) {
        // With no page or no view the distance is dropped, so only the header moves.
        View view = currentChild == null ? null : currentChild.getScrollableView();
        if (view != null) {
            view.scrollBy(0, dy);
        }
    }
}
