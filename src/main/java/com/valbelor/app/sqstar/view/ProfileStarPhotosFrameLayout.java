/*
 * Wraps an expandable list so vertical drags are shared between it and the enclosing scrolling
 * parent. On touch down it blocks parent interception if the hosting profile activity reports its
 * app bar collapsed. On a downward, mostly vertical drag past the touch slop while the list sits
 * at its top, it lets the parent intercept again. On up or cancel it blocks interception again. It
 * must live in that activity, and it finds its list among its direct children once inflation ends.
 */
package com.valbelor.app.sqstar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.valbelor.app.sqstar.activity.OtherProfileActivity;

public class ProfileStarPhotosFrameLayout extends FrameLayout {

    private ExpandableListView listView;

    /**
     * Scaled touch slop in pixels, read in each constructor; a drag shorter than this never hands
     * the gesture back to the parent.
     */
    private int touchSlop;

    private float touchDownX;
    private float touchDownY;
    private OtherProfileActivity profileActivity;

    public ProfileStarPhotosFrameLayout(Context context) {
        super(context);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    public ProfileStarPhotosFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();

    }

    public ProfileStarPhotosFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        float deltaX;
        float deltaY;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                // The cast requires the view's context to be that profile activity; any other
                // context throws on the first touch.
                profileActivity = (OtherProfileActivity) getContext();
                if (profileActivity.isAppBarCollapsed()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = x - touchDownX;
                deltaY = y - touchDownY;
                // Only a mostly vertical move counts: with a slop of 16, deltaX 5 and deltaY 30
                // pass, while deltaY 10 does not.
                if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > touchSlop) {
                    // A positive deltaY is a downward drag; only when the list is also already at
                    // its top may the parent take over the gesture.
                    if (deltaY > 0 && listView != null && isAdapterViewAtTop(listView)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Each gesture ends with interception blocked again, whatever the move phase
                // allowed.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    private static boolean isAdapterViewAtTop(AdapterView view) {
        if (null == view) return false;
        final int firstVisiblePosition = view.getFirstVisiblePosition();
        final View topChildView = view.getChildAt(0);
        // At top means either no child is laid out, or the first adapter item is visible with its
        // top edge at zero; a partly scrolled first row fails the test.
        return topChildView == null || firstVisiblePosition == 0 && topChildView.getTop() == 0;
    }


    @Override
    protected void onFinishInflate() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            // If several ExpandableListView children exist, the last one is kept; with none,
            // listView stays null and the move handling never releases the parent.
            if (null != child && child instanceof ExpandableListView) {
                listView = (ExpandableListView) child;
            }
        }

        super.onFinishInflate();
    }
}
