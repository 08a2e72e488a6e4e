/*
 * Supplies ShapeHintView with rounded-rectangle dots in two colours chosen by the caller. The
 * selected dot is a wider 13x6 dp pill and the others are 8x6 dp, both with a 4 dp corner radius.
 */
package com.valbelor.app.customview.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.valbelor.framework.utils.DisplayUtils;

/**
 * 动态颜色底部点提示view；
 * 可设置选中颜色和默认的颜色
 */
public class ColorPointHintView extends ShapeHintView {
    private int normalColor;
    private int selectedColor;

    public ColorPointHintView(Context context, int selectedColor, int normalColor) {
        super(context);
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable getSelectedDrawable() {
        // A new drawable is built on each call; ShapeHintView fetches it once per init and shares
        // it across all dots.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(selectedColor);
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(4));
        gradientDrawable.setSize(DisplayUtils.dpToPx(13), DisplayUtils.dpToPx(6));
        return gradientDrawable;
    }

    @Override
    public Drawable getNormalDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(normalColor);
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(4));
        // The height matches the selected shape, so the row keeps its height when the selection
        // moves.
        gradientDrawable.setSize(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(6));
        return gradientDrawable;
    }
}
