/*
 * A RollPagerView that is always measured square. The width measure spec is passed as the height
 * spec too, so the height follows whatever width the parent allows.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.valbelor.app.customview.rollviewpager.RollPagerView;

/**
 * 高度等于宽度的轮播图
 */
public class SquareRollPagerView extends RollPagerView {

    public SquareRollPagerView(Context context) {
        super(context);
    }

    public SquareRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
