/*
 * Holds one grey Paint and fills the bottom pixel row of a view's visible area with it.
 */
package com.valbelor.framework.view.lineview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 在视图底边画一条1px的分隔线，供 DrawLine 系列视图共用
 */
class LinePainter {
    private final Paint paint = new Paint();

    LinePainter() {
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    void drawBottomLine(View view, Canvas canvas) {
        // The canvas is in scrolled coordinates, so the scroll offsets are added to keep the line
        // on the visible bottom edge; the rect spans exactly one pixel, from bottom - 1 to bottom.
        int bottom = view.getHeight() + view.getScrollY();
        canvas.drawRect(view.getScrollX(), bottom - 1, view.getScrollX() + view.getWidth(), bottom, paint);
    }
}
