/*
 * Lays out every adapter item side by side and scrolls them by shifting their layout positions
 * rather than the view's own scroll offset. A GestureDetector fed from dispatchTouchEvent turns
 * drags into scrollToX calls, flings into a Scroller animation that computeScroll replays, and
 * taps into performItemClick. scrollX is the current offset, and maxScrollX, recomputed in every
 * onLayout, caps it. reset rebuilds all children and returns scrollX to zero whenever the adapter
 * or its data changes.
 */
package com.valbelor.framework.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表：按适配器的顺序从左到右排列全部子项，可拖动和快速滑动，点击子项时通知 OnItemClickListener。
 * 子项一次全部创建，适合项数不多的列表
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * The horizontal offset of the content in pixels, kept within 0..maxScrollX by scrollToX.
     */
    private int scrollX = 0;
    /**
     * Content width minus view width, set in onLayout; it is zero while the content fits.
     */
    private int maxScrollX = 0;

    /**
     * Any data change or invalidation rebuilds all children, since no child views are reused.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling so the finger takes over.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last move's step and is positive for a finger moving left, so
                // dragging left increases scrollX and reveals later items.
                scrollToX(scrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling has negative velocity but must
                // increase scrollX. The Scroller keeps its target within 0..maxScrollX, and
                // computeScroll drives the frames.
                scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Hit testing only compares x against each child's current left and right edges.
                // The child index doubles as the adapter position, which holds because reset adds
                // one child per position, in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The previous adapter is unregistered first, so its data changes no longer rebuild this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Creates one child per position, passing no view to recycle. Children without layout params
     * get wrap_content width and full height.
     */
    private void reset() {
        removeAllViewsInLayout();
        scrollX = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout adds each child without asking for a layout; the single
                // requestLayout below covers all of them.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children get an unlimited width. Their height is at most the inner height measured by
        // super, unless the parent leaves the height unspecified.
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()),
                        MeasureSpec.AT_MOST);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // A wrap_content height takes the tallest item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // For example, items 80 and 120 tall with 8 pixels of padding top and bottom give a
            // height of 136.
            setMeasuredDimension(getMeasuredWidth(), maxChildHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child starts where the previous one ended, shifted left by scrollX. With padding
        // 10, scrollX 50 and widths 100 and 100, the children are placed at -40 and 60.
        int x = getPaddingLeft() - scrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding scrollX back gives the full content width whatever the offset. With widths 100
        // and 100, padding 10 on each side and a view 150 wide, maxScrollX is 220 - 150 = 70.
        int contentWidth = x + scrollX + getPaddingRight();
        maxScrollX = Math.max(0, contentWidth - (right - left));
    }

    private void scrollToX(int x) {
        // Clamping and then asking for a layout is what moves the children; a drag to 90 with
        // maxScrollX 70 stops at 70.
        scrollX = Math.max(0, Math.min(x, maxScrollX));
        requestLayout();
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame moves to the fling's next x and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollToX(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first, and the gesture detector always gets it too, so a drag
        // that starts over a clickable child still scrolls the list.
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
