/*
 * A vertical LinearLayout whose first three children, in inflate order, are a header, a navigation
 * bar and a content view. The whole layout scrolls by its own scrollY between 0 and the header
 * height, so at the upper limit the nav bar sits at the top edge. The content is measured to the
 * layout's height minus the nav bar, so when fully scrolled, nav bar and content exactly fill the
 * view. Movement arrives in two ways: nested scrolling from a scrolling child inside the content,
 * and direct drags that start over the header or nav bar. Flings are run by an OverScroller
 * through computeScroll. Every position change goes through the clamping scrollTo, which also
 * enables an attached SwipeRefreshLayout only at scrollY 0.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 吸顶导航布局。三个子控件依次为：顶部内容、导航栏、列表内容。向上滑动时先把顶部内容滑出，
 * 导航栏到顶后停住（吸顶），之后的滑动交给列表；列表回到顶部后再向下滑，顶部内容重新出现。
 * 列表内容的高度是本控件高度减去导航栏高度。
 */
public class SqmStickyNavLayout extends LinearLayout {

    private View topView;
    private View navView;
    private View contentView;
    /**
     * The largest allowed scrollY, copied from the header's measured height on each size change.
     * It stays 0 until the first size change.
     */
    private int mTopViewHeight;
    private SwipeRefreshLayout swipeRefreshLayout;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Last touch Y in view coordinates. It is shared between onInterceptTouchEvent and
     * onTouchEvent, so the first drag step after interception starts from where interception
     * happened.
     */
    private float lastY;
    private boolean dragging;

    public SqmStickyNavLayout(Context context) {
        this(context, null);
    }

    public SqmStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        navView = getChildAt(1);
        contentView = getChildAt(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (topView == null || navView == null || contentView == null) {
            return;
        }
        // The header is measured with unlimited height, so it takes its natural size whatever
        // space is left.
        topView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Example: a 1000px layout with a 100px nav bar gives the content exactly 900px. A
        // negative result is clamped to 0.
        int contentHeight = Math.max(0, getMeasuredHeight() - navView.getMeasuredHeight());
        contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        // Reports header + nav + content as its own height, which is taller than the parent's
        // space. The extra, equal to the header height, is how far scrollY can travel.
        setMeasuredDimension(getMeasuredWidth(), topView.getMeasuredHeight() + navView.getMeasuredHeight() + contentHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = topView != null ? topView.getMeasuredHeight() : 0;
    }

    public int getmTopViewHeight() {
        return mTopViewHeight;
    }

    /**
     * 导航栏是否已经停在顶部
     */
    public boolean isSticky() {
        // True once scrollY reaches the header height, which is the upper clamp in scrollTo.
        return getScrollY() >= mTopViewHeight;
    }

    /**
     * 顶部内容完全显示时才允许下拉刷新
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setEnabled(getScrollY() == 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamp: with a 300px header, scrollTo(0, 450) lands on 300 and scrollTo(0, -20) on 0. The
        // base call is skipped when nothing changes, but the refresh switch is updated every time.
        y = Math.max(0, Math.min(y, mTopViewHeight));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(y == 0);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's next position and schedules another frame until the
        // fling ends. scrollTo clamps any position outside 0 to the header height.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    // 列表通过嵌套滑动把位移先交给本控件：顶部未滑出时先滑出顶部，列表已到顶时向下滑出顶部
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any vertical nested scroll, so every vertical movement of the content's
        // scrolling child is offered here first.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // A new nested gesture stops any fling that is still moving the layout.
        scroller.forceFinished(true);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward movement (dy > 0) hides the header first while any of it is still visible.
        // Downward movement reveals the header only once the child can no longer scroll up.
        boolean hideTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int old = getScrollY();
            scrollTo(0, old + dy);
            // Reports only what the clamp allowed: with a 300px header, scrollY 280 and dy 50,
            // this consumes 20 and leaves 30 for the child.
            consumed[1] = getScrollY() - old;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // An upward fling while the header is not fully hidden is taken over entirely, so the
        // child does not fling as well. Downward flings, and flings after the nav bar has stuck,
        // go to the child.
        if (velocityY > 0 && getScrollY() < mTopViewHeight) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 只拦截从顶部内容或导航栏上开始的竖直拖动，列表自己的拖动走嵌套滑动
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The down point is converted to content coordinates by adding scrollY. It counts
                // as a header touch when it lies above the nav bar's bottom edge, at header height
                // plus nav height.
                boolean onHeader = lastY + getScrollY() < mTopViewHeight + (navView != null ? navView.getHeight() : 0);
                if (onHeader && Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    // Resetting lastY here stops the slop distance from turning into a jump on the
                    // first scroll step.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the layout up and hides the
                // header.
                float dy = lastY - event.getY();
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The cast truncates toward zero, so sub-pixel movement is dropped while lastY
                    // still advances.
                    scrollTo(0, (int) (getScrollY() + dy));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                // Velocity is in pixels per second. It is negated because a finger moving up gives
                // a negative Y velocity, but that movement must increase scrollY.
                if (dragging && Math.abs(velocityY) > minFlingVelocity) {
                    fling(-velocityY);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Returning true while dragging keeps the rest of the gesture's events coming to this
        // view.
        return super.onTouchEvent(event) || dragging;
    }

    private void fling(int velocityY) {
        // The fling is bounded to scrollY between 0 and the header height, with no horizontal
        // travel.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        postInvalidateOnAnimation();
    }
}
