/*
 * Moves the header out of view by scrolling itself, with scrollY kept within 0..maxY, and hands
 * any remaining distance to the current page through ScrollableHelper. onMeasure sets maxY to the
 * header's height and makes the layout that much taller than its slot. onInterceptTouchEvent takes
 * over a vertical drag only when the header can move. onTouchEvent then splits each move between
 * the header and the list, and a release with enough speed starts a Scroller fling that
 * computeScroll replays. scrollTo enforces the range and notifies the OnScrollListener.
 */
package com.valbelor.framework.view.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 头部可滚出屏幕的纵向布局：第一个子视图为头部，其余子视图（通常是Tab和ViewPager）占满剩下的高度。
 * 上滑时先把头部滚出，头部全部滚出后由当前页面的列表滚动；下拉时列表回到顶部后再把头部拉回。
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    /**
     * The header height in pixels, updated on every measure; it is the largest scrollY allowed.
     */
    private int maxY = 0;
    private float downX;
    private float downY;
    /**
     * The y of the previous move, so each move scrolls by its own step rather than by the total
     * distance from the down event.
     */
    private float lastY;
    private boolean dragging = false;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null && header.getVisibility() != GONE) {
            measureChildWithMargins(header, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            // An unspecified height lets the header report its full natural height, and a missing
            // or GONE header makes maxY zero, so nothing scrolls. A 300 pixel header in a 1000
            // pixel slot measures the layout at 1300.
            maxY = header.getMeasuredHeight();
        } else {
            maxY = 0;
        }
        // One screen below the header, so the content fills the view once the header is gone.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // A touch during a fling stops it, so the finger takes over from wherever the
                // header is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = downY - ev.getY();
                // dy is positive for an upward finger move. A move counts only beyond the touch
                // slop and only when it is more vertical than horizontal.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
                    boolean up = dy > 0;
                    // An upward drag is taken while the header is not fully out. A downward drag
                    // is taken only while some of the header is hidden and the page's list is at
                    // its top; otherwise the child keeps the gesture.
                    if ((up && getScrollY() < maxY) || (!up && getScrollY() > 0 && helper.isTop())) {
                        dragging = true;
                        lastY = ev.getY();
                        trackVelocity(ev, false);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Everything else, including a drag the header cannot follow, stays with the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down event, so the layout drags directly from
                // here.
                lastY = ev.getY();
                dragging = true;
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                // delta is positive when the finger moves up, the same sign as an increase in
                // scrollY.
                int delta = (int) (lastY - ev.getY());
                lastY = ev.getY();
                if (delta < 0 && !helper.isTop()) {
                    // Pulling down while the list is not at its top scrolls the list first.
                    helper.scrollContentBy(delta);
                } else {
                    int oldScrollY = getScrollY();
                    // Any part of an upward move that the header cannot take is passed to the
                    // list. With maxY 300 and scrollY 280, a delta of 50 moves the header 20 and
                    // the list 30.
                    scrollBy(0, delta);
                    int rest = delta - (getScrollY() - oldScrollY);
                    if (rest > 0) {
                        helper.scrollContentBy(rest);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && velocityTracker != null) {
                    // The velocity is in pixels per second, capped at the system maximum, and
                    // negated so that an upward flick is positive like scrollY.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        // The fling moves only the header within 0..maxY and does not continue
                        // into the list.
                        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                }
                dragging = false;
                if (velocityTracker != null) {
                    // The tracker is returned to its pool after each gesture and obtained again on
                    // the next one.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Obtains a tracker when none exists, and otherwise clears it on a down event so samples from
     * an earlier gesture do not affect this one.
     */
    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * 滚动距离限定在 0 到头部高度之间，变化时通知监听
     */
    @Override
    public void scrollTo(int x, int y) {
        // x is ignored and kept at 0. With maxY 300, -20 becomes 0 and 350 becomes 300. scrollBy
        // also ends up here, so every scroll path is clamped.
        int target = Math.max(0, Math.min(y, maxY));
        int old = getScrollY();
        super.scrollTo(0, target);
        // Listeners hear only real changes; a clamped move that leaves scrollY where it was sends
        // nothing.
        if (onScrollListener != null && target != old) {
            onScrollListener.onScroll(target, maxY);
            onScrollListener.onScrollChanged(target, old);
        }
    }
}
