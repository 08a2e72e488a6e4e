/*
 * Arranges child tag views left to right and starts a new row when the next tag would pass the
 * right padding edge. onMeasure and onLayout both walk the children in order and share the same
 * wrap test, so the measured height and the laid-out rows agree. setAdapter registers a
 * DataSetObserver that calls reloadData on every change. reloadData rebuilds every child and wires
 * its click to onTagClicked. onTagClicked either forwards the click or toggles the tag's entry in
 * checkedTags, depending on tagCheckMode. Set the mode and listeners before the user can click,
 * because each click reads them at that moment.
 */
package com.valbelor.app.customview.taglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.valbelor.app.customview.taglayout.listener.OnTagClickListener;
import com.valbelor.app.customview.taglayout.listener.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：标签从左到右排列，一行放不下时换行。标签由 ListAdapter 提供。
 * 选中模式：FLOW_TAG_CHECKED_NONE 只回调点击，SINGLE 单选（再点一次取消），MULTI 多选。
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Only NONE and SINGLE are tested by name in onTagClicked; every other value, MULTI included,
     * gets the plain toggle with no clearing of other tags.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    private DataSetObserver dataSetObserver;
    private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Keyed by adapter position, not child index. reloadData clears it, and changing the mode does
     * not clear it.
     */
    private final SparseBooleanArray checkedTags = new SparseBooleanArray();
    private OnTagClickListener onTagClickListener;
    private OnTagSelectListener onTagSelectListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Children are measured against the parent's full specs before their measured sizes are
        // read below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // With an UNSPECIFIED width the limit is Integer.MAX_VALUE, so nothing ever wraps and all
        // tags share one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, resultWidth = 0, resultHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            // The lineWidth > 0 guard keeps the first tag of a row on that row even when it alone
            // is wider than maxLineWidth. Example with maxLineWidth 300 and tags 120, 120 and 120:
            // the row reaches 240, then 360 > 300, so the third tag wraps. The result is width 240
            // and height equal to the sum of the two row heights.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // 换行
                resultWidth = Math.max(resultWidth, lineWidth);
                resultHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so its width and height are folded in here
        // before padding is added. With no visible children both totals are just the padding.
        resultWidth = Math.max(resultWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        resultHeight += lineHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY spec keeps its size. Otherwise resolveSize uses the content size, capped by
        // an AT_MOST limit.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(resultWidth, widthMeasureSpec),
                heightMode == MeasureSpec.EXACTLY ? heightSize : resolveSize(resultHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, not the measure spec, with the same wrap rule as onMeasure. left >
        // getPaddingLeft() plays the role of lineWidth > 0, so a too-wide first tag still stays on
        // its own row.
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            // Wrapping moves top down by the tallest tag of the row just finished, including
            // margins, and then resets the row height.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            int childLeft = left + mlp.leftMargin;
            int childTop = top + mlp.topMargin;
            // Margins only offset the position. The view gets exactly its measured size, with no
            // stretching to fill the row.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * All four overrides exist because onMeasure and onLayout cast every child's params to
     * MarginLayoutParams. checkLayoutParams rejects other types, so addView converts them through
     * generateLayoutParams(LayoutParams) instead of failing the cast.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    /**
     * Read on each click, so a change takes effect on the next click. Tags that are already
     * checked keep their state.
     */
    public void setTagCheckedMode(int tagMode) {
        this.tagCheckMode = tagMode;
    }

    /**
     * Unregisters the previous observer first, so an old adapter can no longer rebuild this
     * layout. A null adapter leaves the layout empty and registers nothing.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }

                @Override
                public void onInvalidated() {
                    reloadData();
                }
            };
            adapter.registerDataSetObserver(dataSetObserver);
            reloadData();
        }
    }


    // 按适配器重建全部标签，数据变化后选中状态清空
    private void reloadData() {
        // Every reload throws away all tag views and all checked state. A data change therefore
        // always ends with nothing selected and no view marked selected.
        removeAllViews();
        checkedTags.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so the adapter builds a new view for each position and
            // no views are recycled.
            final View childView = adapter.getView(i, null, this);
            // Params passed here replace any params the adapter's view carried, so every tag is
            // WRAP_CONTENT with zero margins.
            addView(childView, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and childView are captured per iteration, so each click reports the
                    // tag's own adapter index.
                    onTagClicked(childView, position);
                }
            });
        }
    }

    private void onTagClicked(View childView, int position) {
        if (tagCheckMode == FLOW_TAG_CHECKED_NONE) {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(this, childView, position);
            }
            return;
        }
        // The new state is the inverse of the stored one. A position never stored reads false, so
        // its first click checks it.
        boolean checked = !checkedTags.get(position);
        // Others are cleared only when a tag is being checked. Clicking the checked tag again just
        // unchecks it and leaves none selected. Example: tag 2 checked, tag 4 clicked; all tags
        // are cleared and then 4 is set, giving [4].
        if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE && checked) {
            // 单选：先取消其他标签
            for (int i = 0; i < getChildCount(); i++) {
                checkedTags.put(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        checkedTags.put(position, checked);
        childView.setSelected(checked);
        if (onTagSelectListener != null) {
            // A new list is built for each callback in ascending position order. It scans
            // adapter.getCount() positions, so it may be empty after the last uncheck.
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (checkedTags.get(i)) {
                    selectedList.add(i);
                }
            }
            onTagSelectListener.onTagSelect(this, selectedList);
        }
    }
}
