/*
 * App bar container that turns off the platform elevation shadow and instead draws a 1px divider
 * along its bottom edge, which callers can toggle.
 */
package com.valbelor.framework.view.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * 各系统版本外观一致的标题栏容器：不用5.0起才有的阴影，改在底部画一条1px分隔线
 */
public class CompatAppbarLayout extends AppBarLayout {
    private final Paint dividerPaint = new Paint();
    private boolean dividerVisible = true;

    public CompatAppbarLayout(Context context) {
        this(context, null);
    }

    public CompatAppbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(Color.parseColor("#E5E5E5"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removing the state list animator stops it from restoring elevation on state changes,
            // so the shadow stays off.
            setStateListAnimator(null);
            setElevation(0);
        }
        setWillNotDraw(false);
    }

    public void setDividerVisible(boolean visible) {
        // Only a real change triggers a redraw.
        if (dividerVisible != visible) {
            dividerVisible = visible;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerVisible) {
            // Drawn after the children, so it covers them on the last pixel row, from y = height -
            // 1 to height.
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
