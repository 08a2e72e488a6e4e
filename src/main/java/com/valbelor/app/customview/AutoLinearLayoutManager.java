/*
 * Lets a RecyclerView size itself to its content. onMeasure sums item sizes along the orientation
 * and takes the cross-axis size from the first item, then keeps only EXACTLY sizes from the
 * parent. measureItem measures the view at adapter position 0 whatever position it is given, so
 * the total is the item count times the first item's size. An Exception during measuring leaves
 * the shared itemSize array with its previous values.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按全部条目测量宽高的 LinearLayoutManager
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    /** 标志 */
    private static final String TAG = AutoLinearLayoutManager.class.getSimpleName();

    /*存储每项项目的宽和高*/
    private int[] itemSize = new int[2];

    /**
     * @param context 上下文
     */
    public AutoLinearLayoutManager(Context context) {
        super(context);
    }

    public AutoLinearLayoutManager(Context context, int orientation,
                                   boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);

        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;

        int height = 0;

        // itemSize is reused for every item. Example: vertical, 3 items, first item 200×50
        // including margins gives height 150 and width 200. With no items the loop is skipped and
        // both stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            int wSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            measureItem(recycler, i, wSpec, hSpec, itemSize);
            // Horizontal layouts add widths and take the height from item 0. Vertical layouts add
            // heights and take the width from item 0.
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                width += itemSize[0];
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                height += itemSize[1];
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // Only EXACTLY replaces the content size with the parent's size. AT_MOST and UNSPECIFIED
        // keep the summed size, so an AT_MOST limit is not applied.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            default:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            default:
                break;
        }
        // An onMeasure override has to report its size through setMeasuredDimension.
        setMeasuredDimension(width, height);
    }

    /**
     * Measures a view the way its parent would, with padding subtracted via getChildMeasureSpec.
     * It stores width and height, each including margins, in measuredSize[0] and [1], then returns
     * the view to the recycler for layout to reuse.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] measuredSize) {
        try {
            // 始终取第一个条目进行测量
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                        p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                        p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                recycler.recycleView(view);
            }
        } catch (IndexOutOfBoundsException ex) {

        } catch (NullPointerException e) {
        } catch (Exception e) {
        } catch (Throwable e) {
            // Only throwables that are not Exceptions, such as Errors, reach this branch and are
            // rethrown. Exceptions caught above are dropped, leaving measuredSize unchanged.
            throw e;
        }
    }
}
