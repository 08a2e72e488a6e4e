/*
 * Draws a one-pixel bottom divider over its children by calling the shared LinePainter after the
 * children are drawn in dispatchDraw.
 */
package com.valbelor.framework.view.lineview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 底边带1px分隔线的 RelativeLayout（设置项、列表行等）
 */
public class DrawLineRelativeLayout extends RelativeLayout {
    private final LinePainter linePainter = new LinePainter();

    public DrawLineRelativeLayout(Context context) {
        super(context);
    }

    public DrawLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super keeps the line on top of any child that touches the bottom edge.
        super.dispatchDraw(canvas);
        linePainter.drawBottomLine(this, canvas);
    }
}
