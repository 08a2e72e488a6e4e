/*
 * An EasyRecyclerView preset with a vertical LinearLayoutManager, progress and empty layouts and
 * three blue refresh colours, which stops intercepting a gesture once it turns mostly horizontal
 * so its children keep the sideways swipe. onInterceptTouchEvent records the down point, compares
 * later horizontal and vertical travel against the system touch slop, and latches
 * interceptingHorizontal until the gesture ends with up or cancel.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.valbelor.app.R;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;

/**
 * 横向滑动时不拦截触摸事件
 */
public class SqmRecyclerView extends EasyRecyclerView {
    /**
     * Coordinates of the latest ACTION_DOWN, relative to this view.
     */
    private float downY,downX;
    /**
     * Once true, every further move in the gesture returns false without asking the superclass.
     */
    private boolean interceptingHorizontal;
    /**
     * Minimum travel in pixels before a move counts as a drag, taken from the device's
     * ViewConfiguration.
     */
    private int touchSlop;

    public SqmRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    public SqmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    public SqmRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    /**
     * Only empties the adapter and shows the progress view; it does not call setAdapter.
     */
    public void bindAdapter(BaseRecyclerArrayAdapter adapter) {
        // The adapter is emptied before showProgress() runs.
        adapter.clear();
        showProgress();
    }

    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setProgressView(R.layout.view_progress);
        setEmptyView(R.layout.view_empty);
        setRefreshingColorResources(android.R.color.holo_blue_bright, android.R.color.holo_blue_light, android.R.color.holo_blue_dark);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        // getAction is unmasked, so secondary-pointer actions match no case and go straight to the
        // superclass.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                //父类可以接ACTION_DOWN事件
                interceptingHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (interceptingHorizontal)
                    //当拦截了后续的ACTION_MOVE事件时，不再调用父类的对应方法
                    return false;
                float dy = Math.abs(ev.getY() - downY);
                float dx = Math.abs(ev.getX() - downX);
                // With a slop of 16, a down at (100, 200) and a move to (130, 210) give dx 30 and
                // dy 10, so the gesture latches as horizontal; a move to (110, 240) stays below
                // the slop and the superclass decides.
                if (dx > touchSlop && dx > dy) {
                    //打开拦截开关
                    interceptingHorizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //当后续ACTION_MOVE事件不被拦截时，要正常调用父类的拦截方法
                interceptingHorizontal = false;
                break;
        }
        // Down, up, cancel and undecided moves all leave the decision to the superclass.
        result = super.onInterceptTouchEvent(ev);
        return result;
    }
}
