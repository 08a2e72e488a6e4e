/*
 * A NestedScrollView that pins content views tagged "sticky" to its top edge once they have been
 * scrolled past. After each layout it walks its single child's view tree to collect the tagged
 * views. After each layout and each scroll change, it shifts every collected view down by how far
 * the scroll has passed that view's original top, and raises its translationZ while it is shifted.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 带吸顶效果的 NestedScrollView：内容里 tag 为 "sticky" 的控件滚到顶部后停在顶部，
 * 盖在后面的内容上
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The list is rebuilt on every layout, so views that were added, removed or retagged are
        // picked up.
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateStickyViews();
    }

    private void findStickyViews(View view) {
        // A tagged view ends the descent, so sticky views nested inside another sticky view are
        // not collected.
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews();
    }

    // 滚过吸顶控件原位置的距离，就是它需要下移的距离
    private void updateStickyViews() {
        int scrollY = getScrollY();
        for (View view : stickyViews) {
            int top = getTopInContent(view);
            // Example: for a view 400px down the content at scrollY 550, the shift is 150px,
            // keeping its top at the visible top edge. Before scrollY reaches 400 the shift is 0.
            float offset = Math.max(0, scrollY - top);
            view.setTranslationY(offset);
            // translationZ is 1 only while the view is shifted, so it draws above siblings at the
            // same elevation. Back in place, it returns to 0.
            view.setTranslationZ(offset > 0 ? 1f : 0f);
        }
    }

    private int getTopInContent(View view) {
        // getTop is the layout position and ignores translation, so the original position is
        // measured even while the view is shifted.
        int top = view.getTop();
        View content = getChildAt(0);
        View parent = (View) view.getParent();
        // Adds each ancestor's top up to the content child. The result is the offset from the top
        // of the content, which is the same coordinate space as scrollY.
        while (parent != null && parent != content && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    /**
     * 回到顶部并取消吸顶
     */
    public void resetScroll() {
        scrollTo(0, 0);
        // Updating explicitly also covers the case where scrollY was already 0, when no scroll
        // callback fires.
        updateStickyViews();
    }
}
