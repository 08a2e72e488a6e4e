/*
 * Lets ScrollableLayout reach the page's scrollable view. getScrollableView defaults to
 * getContentView and can be overridden when the scrolling view is nested inside the content.
 */
package com.valbelor.framework.view.scrolllayout;

import android.view.View;

/**
 * ScrollableLayout 中当前页面的可滚动内容（列表等）
 */
public interface ScrollableChild {

    /**
     * 页面的内容视图，默认即为可滚动视图
     */
    View getContentView();

    /**
     * 可滚动视图；它滚到顶部后 ScrollableLayout 才把头部拉回来
     */
    default View getScrollableView() {
        return getContentView();
    }
}
