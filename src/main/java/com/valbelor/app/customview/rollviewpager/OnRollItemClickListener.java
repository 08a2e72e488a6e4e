/*
 * Tap callback from RollPagerView, given the current page's mapped index.
 */
package com.valbelor.app.customview.rollviewpager;

/**
 * 轮播图点击回调，position 是真实数据的下标
 */
public interface OnRollItemClickListener {
    void onItemClick(int position);
}
