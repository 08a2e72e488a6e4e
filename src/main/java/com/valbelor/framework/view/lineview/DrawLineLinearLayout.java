/*
 * Draws a one-pixel bottom divider over its children by calling the shared LinePainter after the
 * children are drawn in dispatchDraw.
 */
package com.valbelor.framework.view.lineview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底边带1px分隔线的 LinearLayout（设置项、列表行等）
 */
public class DrawLineLinearLayout extends LinearLayout {
    private final LinePainter linePainter = new LinePainter();

    public DrawLineLinearLayout(Context context) {
        super(context);
    }

    public DrawLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super keeps the line on top of any child that touches the bottom edge.
        super.dispatchDraw(canvas);
        linePainter.drawBottomLine(this, canvas);
    }
}
