/*
 * Contract for a carousel page indicator, driven by RollPagerView's hint delegate.
 */
package com.valbelor.app.customview.rollviewpager;

/**
 * 轮播图的页码提示器
 */
public interface HintView {

    /**
     * 按数据个数重建提示器。gravity: 0 左, 1 中, 2 右
     */
    void init(int len, int gravity);

    void setCurrent(int current);
}
