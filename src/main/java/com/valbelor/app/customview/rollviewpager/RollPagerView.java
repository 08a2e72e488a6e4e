/*
 * Hosts a ViewPager plus a page hint view and advances the pager on a timer. A single playTask is
 * posted on the main-thread handler, and startPlay always removes it before posting again, so at
 * most one task is pending. The task runs only while the view is attached, there is more than one
 * page and the delay is positive. dispatchTouchEvent marks touches so the task skips advancing
 * while a finger is down, and feeds a gesture detector that turns taps into item clicks. Hint
 * updates go through hintViewDelegate, which a looping adapter can replace.
 */
package com.valbelor.app.customview.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valbelor.app.customview.rollviewpager.adapter.LoopPagerAdapter;
import com.valbelor.app.customview.rollviewpager.hintview.ColorPointHintView;
import com.valbelor.app.customview.rollviewpager.hintview.ShapeHintView;

/**
 * 自动轮播的 ViewPager，带页码提示器。按下时暂停轮播，松开后继续；单击回调当前页的真实下标。
 */
public class RollPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * 提示器的更新方式，循环适配器用它把虚拟页码换成真实下标
     */
    public interface OnHintChangeListener {
        void setHintCurrent(int position, HintView hintView);

        void initHint(int itemSize, int hintGravity, HintView hintView);
    }

    /**
     * Default interval in milliseconds.
     */
    private static final int DEFAULT_PLAY_DELAY = 3000;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    private View hintView;
    /**
     * Passed to HintView.init, where 1 means centre.
     */
    private int hintGravity = 1;
    private int playDelay = DEFAULT_PLAY_DELAY;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean touching;
    private OnRollItemClickListener onItemClickListener;
    private GestureDetector gestureDetector;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The default delegate passes positions and counts to the hint view unchanged.
     */
    private OnHintChangeListener hintViewDelegate = new OnHintChangeListener() {
        @Override
        public void setHintCurrent(int position, HintView hintView) {
            if (hintView != null) {
                hintView.setCurrent(position);
            }
        }

        @Override
        public void initHint(int itemSize, int hintGravity, HintView hintView) {
            if (hintView != null) {
                hintView.init(itemSize, hintGravity);
            }
        }
    };

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Failing these checks ends the loop, and startPlay must post the task again.
            if (adapter == null || adapter.getCount() <= 1 || playDelay <= 0) {
                return;
            }
            // While the view is touched, the page is left alone but the task keeps rescheduling.
            if (!touching) {
                int next = viewPager.getCurrentItem() + 1;
                // Wraps to the first page after the last: with 5 pages, the page after 4 is 0.
                viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next);
            }
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Runs from dispatchTouchEvent, so taps are seen before children handle them.
                if (onItemClickListener != null && adapter != null && adapter.getCount() > 0) {
                    int position = viewPager.getCurrentItem();
                    if (adapter instanceof LoopPagerAdapter) {
                        // 虚拟页码换成真实下标
                        int realCount = ((LoopPagerAdapter) adapter).getItemCount();
                        // For example, 3 real items and pager page 7 give index 1. A zero count
                        // gives 0.
                        position = realCount > 0 ? position % realCount : 0;
                    }
                    onItemClickListener.onItemClick(position);
                }
                return super.onSingleTapUp(e);
            }
        });
        // 默认的圆点提示器，放在底部居中
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // Converts 8 dp to pixels, so at density 2 the margin is 16 px.
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        setHintView(new ColorPointHintView(context, Color.WHITE, 0x80FFFFFF), lp);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // Each call registers an observer. Data changes re-run the hint setup and restart the
        // timer.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dataSetChanged();
            }
        });
        dataSetChanged();
    }

    public void setHintViewDelegate(OnHintChangeListener delegate) {
        this.hintViewDelegate = delegate;
    }

    public void setOnItemClickListener(OnRollItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 换成给定的提示器，按给定的布局参数放在轮播图上
     */
    public void setHintView(HintView hintView, ViewGroup.LayoutParams params) {
        // The hint must be a View, since it is cast and added. Passing null removes the current
        // hint and leaves none.
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = (View) hintView;
        if (this.hintView != null) {
            addView(this.hintView, params);
            initHint();
        }
    }

    /**
     * 用两张图作选中和未选中的圆点；都为 null 时不显示提示器
     */
    public void setIndicators(final Drawable selected, final Drawable normal) {
        if (selected == null && normal == null) {
            if (hintView != null) {
                removeView(hintView);
                hintView = null;
            }
            return;
        }
        // Reuses the current hint's layout params when there is one. Otherwise it uses full width,
        // aligned to the bottom, with no margin.
        ViewGroup.LayoutParams params = hintView != null ? hintView.getLayoutParams() : null;
        if (params == null) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            params = lp;
        }
        setHintView(new ShapeHintView(getContext()) {
            @Override
            public Drawable getSelectedDrawable() {
                // When only one drawable is given, it is used for both states.
                return selected != null ? selected : normal;
            }

            @Override
            public Drawable getNormalDrawable() {
                return normal != null ? normal : selected;
            }
        }, params);
    }

    /**
     * 轮播间隔（毫秒），不大于 0 时停止自动轮播
     */
    public void setPlayDelay(int delay) {
        // startPlay clears the pending task first, so a delay of 0 or less stops playback and a
        // positive delay restarts the wait.
        playDelay = delay;
        startPlay();
    }

    private void dataSetChanged() {
        initHint();
        startPlay();
    }

    private void initHint() {
        if (hintView != null && adapter != null) {
            // The count is the adapter's page count, which the delegate may translate. The hint is
            // then set to the current page.
            hintViewDelegate.initHint(adapter.getCount(), hintGravity, (HintView) hintView);
            hintViewDelegate.setHintCurrent(viewPager.getCurrentItem(), (HintView) hintView);
        }
    }

    private void startPlay() {
        handler.removeCallbacks(playTask);
        // Cancels first so repeated calls never stack tasks.
        if (playDelay > 0 && adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    private void stopPlay() {
        handler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Restarting on release makes the next automatic advance wait a full delay after
                // the finger lifts.
                startPlay();
                break;
        }
        // The event is never consumed here; it always continues to the children.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is removed on detach, and onAttachedToWindow posts it again.
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (hintView != null) {
            // The raw pager position goes to the delegate, which may map it.
            hintViewDelegate.setHintCurrent(position, (HintView) hintView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
