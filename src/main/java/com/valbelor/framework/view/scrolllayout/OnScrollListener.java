/*
 * Callbacks sent from ScrollableLayout.scrollTo. Both are empty by default, so an implementer
 * overrides only the one it needs.
 */
package com.valbelor.framework.view.scrolllayout;

/**
 * ScrollableLayout 头部滚动的监听，实现其中需要的方法
 */
public interface OnScrollListener {

    /**
     * @param currentY 当前滚动距离
     * @param maxY     最大滚动距离（头部高度）
     */
    default void onScroll(int currentY, int maxY) {
    }

    default void onScrollChanged(int scrollY, int oldY) {
    }
}
