/*
 * Adds a text header and a text footer to an ExpandableListView to drive pull-to-refresh and
 * load-more. onTouchEvent measures how far a finger travelled from down to up; when the list sits
 * at its top, it sets refreshing and calls onRefresh. onScroll calls onLoadMore when the end of
 * the list is reached. The refreshing and loadingMore flags block repeat calls until the caller
 * runs stopRefresh or stopLoadMore, and a running refresh also blocks load-more.
 */
package com.valbelor.framework.view.expandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * 可下拉刷新、滑到底部自动加载更多的 ExpandableListView。
 * 刷新、加载完成后调用 stopRefresh / stopLoadMore 恢复
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * The minimum downward pull, in dp, that starts a refresh.
     */
    private static final int PULL_REFRESH_DP = 60;

    private final TextView headerView;
    private final TextView footerView;
    private XListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * The y of the current down event, or -1 when no gesture is being tracked, which makes the
     * pull count as zero.
     */
    private float downY = -1;

    public XExpandableListView(Context context) {
        this(context, null);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        headerView = createLabel(context, padding);
        footerView = createLabel(context, padding);
        // The header and footer are added as non-selectable items and stay hidden until needed.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        // Registers this view as its own scroll listener so onScroll can detect the end of the
        // list.
        super.setOnScrollListener(this);
    }

    private static TextView createLabel(Context context, int padding) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Turning refresh off also ends any refresh in progress and hides the header.
        if (!enable) {
            stopRefresh();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // The footer is shown only while load-more is on.
        footerView.setVisibility(enable ? VISIBLE : GONE);
        footerView.setText(enable ? "上拉加载更多" : "");
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        // The idle label is restored only while load-more is on, so a disabled footer stays blank.
        if (pullLoadEnable) {
            footerView.setText("上拉加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A pull of PULL_REFRESH_DP or more while the list is at its top starts a refresh.
                float pulled = downY < 0 ? 0 : ev.getY() - downY;
                // At density 2 the threshold is 120 pixels, so a pull of 150 pixels starts a
                // refresh and a pull of 100 does not.
                float threshold = PULL_REFRESH_DP * getResources().getDisplayMetrics().density;
                // canScrollVertically(-1) is false when nothing can scroll further up, which means
                // the list is at its top.
                if (pullRefreshEnable && !refreshing && pulled >= threshold && !canScrollVertically(-1)) {
                    refreshing = true;
                    headerView.setText("正在刷新...");
                    headerView.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                // Clearing downY keeps a later up event without a matching down from counting as a
                // pull.
                downY = -1;
                break;
            default:
                break;
        }
        // The event always passes on to the list, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer becoming visible at the end of a non-empty list loads the next page once.
        boolean atEnd = totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // The header and footer both count in totalItemCount, so a total of 3 or more means at
        // least one real row. With 10 items and 4 visible starting at 6, 6 + 4 reaches 10 and
        // triggers a load.
        if (atEnd && pullLoadEnable && !loadingMore && !refreshing) {
            loadingMore = true;
            footerView.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
