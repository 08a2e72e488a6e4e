/*
 * Lays out one ImageView per item in a horizontal row, all using the subclass's normal drawable,
 * and moves the selected drawable onto the current one. setCurrent does nothing until init has
 * run, because count stays 0 and every index is rejected.
 */
package com.valbelor.app.customview.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valbelor.app.customview.rollviewpager.HintView;

public abstract class ShapeHintView extends LinearLayout implements HintView {
    /**
     * Number of dots from the last init; indexes into dots are valid only below this value.
     */
    private int count = 0;
    /**
     * Index of the dot that currently shows the selected drawable; it is reset on each rebuild.
     */
    private int currentIndex = 0;

    private ImageView[] dots;
    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    public abstract Drawable getSelectedDrawable();

    public abstract Drawable getNormalDrawable();

    public ShapeHintView(Context context) {
        super(context);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(int len, int gravity) {
        removeAllViews();
        currentIndex = 0;
        setOrientation(LinearLayout.HORIZONTAL);
        // 0 means left, 1 centre and 2 right; any other code keeps the previous gravity.
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
        count = len;
        dots = new ImageView[count];
        // Fetched once per init and shared by every dot, so a subclass that creates new objects
        // per call costs one pair per rebuild.
        selectedDrawable = getSelectedDrawable();
        normalDrawable = getNormalDrawable();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, not dp.
            params.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(params);

            dots[i].setBackgroundDrawable(normalDrawable);
            addView(dots[i]);
        }
        // With zero items this returns early, because 0 > count - 1 = -1.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        if (current < 0 || current > count - 1)
            return;
        // Only the previous and the new dot change, so a move costs two background updates.
        dots[currentIndex].setBackgroundDrawable(normalDrawable);
        dots[current].setBackgroundDrawable(selectedDrawable);
        currentIndex = current;
    }
}
