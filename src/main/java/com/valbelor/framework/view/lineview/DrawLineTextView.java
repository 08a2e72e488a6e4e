/*
 * Draws a one-pixel bottom divider after the text, through a shared LinePainter.
 */
package com.valbelor.framework.view.lineview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 底边带1px分隔线的 TextView
 */
public class DrawLineTextView extends AppCompatTextView {
    private final LinePainter linePainter = new LinePainter();

    public DrawLineTextView(Context context) {
        super(context);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A TextView draws its own content in onDraw, so the line is painted here, after super, to
        // sit over the text.
        super.onDraw(canvas);
        linePainter.drawBottomLine(this, canvas);
    }
}
