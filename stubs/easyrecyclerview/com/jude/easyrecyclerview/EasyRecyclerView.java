/*
 * Stand-in for EasyRecyclerView 4.4 (com.jude:easyrecyclerview), which no registry serves:
 * com.jude.easyrecyclerview.EasyRecyclerView, with the members the app calls.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout (pull to refresh once a refresh listener is set),
 * with progress, empty and error views laid over it. Which one shows follows the adapter: no data
 * shows the empty view, data shows the list.
 */
public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected ViewGroup mProgressView;
    protected ViewGroup mEmptyView;
    protected ViewGroup mErrorView;
    protected SwipeRefreshLayout mPtrLayout;
    protected SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    private RecyclerView.Adapter mObservedAdapter;
    private final RecyclerView.AdapterDataObserver mObserver = new EasyDataObserver();

    public EasyRecyclerView(Context context) {
        super(context);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The AttributeSet reaches only FrameLayout. This stub reads none of EasyRecyclerView's XML
     * attributes, such as layout_empty, layout_progress, layout_error, the padding ones or the
     * scrollbar ones. So the overlays start empty and can be filled only through setEmptyView or
     * setProgressView.
     */
    private void initView() {
        if (isInEditMode()) {
            return;
        }
        mRecycler = new RecyclerView(getContext());
        mRecycler.setId(android.R.id.list);
        mPtrLayout = new RefreshLayout(getContext(), mRecycler);
        mPtrLayout.setEnabled(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = overlay();
        mEmptyView = overlay();
        // Nothing in this stub ever shows the error overlay. EasyRecyclerView has setErrorView and
        // showError, which this stub lacks.
        mErrorView = overlay();
    }

    private ViewGroup overlay() {
        FrameLayout layout = new FrameLayout(getContext());
        layout.setVisibility(View.GONE);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView.removeAllViews();
        if (emptyView != null) {
            mEmptyView.addView(emptyView);
        }
    }

    public void setEmptyView(@LayoutRes int emptyView) {
        mEmptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(emptyView, mEmptyView);
    }

    public void setProgressView(@LayoutRes int progressView) {
        mProgressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(progressView, mProgressView);
    }

    public View getEmptyView() {
        return mEmptyView.getChildCount() > 0 ? mEmptyView.getChildAt(0) : null;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    private void observe(RecyclerView.Adapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        observe(adapter);
        showRecycler();
    }

    /** Like setAdapter, but shows the progress view until the adapter has data. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        observe(adapter);
        if (dataCount(adapter) == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    private static int dataCount(RecyclerView.Adapter adapter) {
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
            return arrayAdapter.getCount() + arrayAdapter.getHeaderCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void hideAll() {
        mEmptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mPtrLayout.setRefreshing(false);
        mRecycler.setVisibility(View.INVISIBLE);
    }

    public void showEmpty() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showProgress() {
        if (mProgressView.getChildCount() > 0) {
            hideAll();
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
        this.mRefreshListener = listener;
    }

    public void setRefreshing(final boolean isRefreshing) {
        mPtrLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.setRefreshing(isRefreshing);
            }
        });
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }

    /** Follows the adapter's data: none shows the empty view, some shows the list. */
    private class EasyDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }

        private void update() {
            if (dataCount(mRecycler.getAdapter()) == 0) {
                showEmpty();
            } else {
                showRecycler();
            }
        }
    }

    /**
     * The refresh layout measures its list at a fixed size; under a wrap-content or unbounded
     * height (a list inside a scroll view) it takes the list's own height instead.
     */
    private static class RefreshLayout extends SwipeRefreshLayout {
        private final View target;

        RefreshLayout(Context context, View target) {
            super(context);
            this.target = target;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A plain SwipeRefreshLayout takes its own height from the spec and sizes its list to
            // that height, so under an unbounded height it comes out with no height. Here any
            // height that is not exact is replaced by the list's own measured height: a list that
            // measures 600 px under UNSPECIFIED makes the layout measure at exactly 600.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                measureChild(target, widthMeasureSpec, heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(target.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
