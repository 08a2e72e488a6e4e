/*
 * Gives ViewPager a transformer that applies the same fixed scale to every page, whatever its
 * position.
 */
package com.valbelor.app.discovery.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 不做翻页动画的 PageTransformer。设置了 PageTransformer 的 ViewPager 按绘制顺序重排子页面并逐页回调，
 * 这里只把页面缩放到 0.999，使每页都走硬件绘制，相邻页（推荐项目分页）显示完整，看起来与普通翻页相同。
 */
public class NonPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Only scaleX is touched and position is ignored, so no page is translated, faded or
        // rotated.
        page.setScaleX(0.999f);
    }
}
