/*
 * ViewPager whose swipe paging can be switched off. With the flag false, both touch hooks return
 * false before the superclass sees the event, so no drag starts and touches go back to the
 * parents.
 */
package com.valbelor.framework.view.viewpager;

import android.content.Context;
import android.support.v4.view.SqViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的ViewPager；关闭后只能通过 setCurrentItem 切换页面
 */
public class ScrollViewPager extends SqViewPager {
    private boolean touchScrollEnabled = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableTouchScroll(boolean enabled) {
        touchScrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while disabled, super is not called at all, so no drag state is tracked.
        return touchScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchScrollEnabled && super.onTouchEvent(ev);
    }
}
