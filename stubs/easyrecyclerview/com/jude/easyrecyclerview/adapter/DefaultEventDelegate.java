/*
 * Stand-in for EasyRecyclerView 4.4 (com.jude:easyrecyclerview), which no registry serves:
 * com.jude.easyrecyclerview.adapter.DefaultEventDelegate, the last-row (more / no more / error)
 * footer of a RecyclerArrayAdapter.
 */
package com.jude.easyrecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class DefaultEventDelegate {

    private static final int STATUS_INITIAL = 291;
    private static final int STATUS_MORE = 260;
    private static final int STATUS_NOMORE = 408;
    private static final int STATUS_ERROR = 732;

    private final RecyclerArrayAdapter adapter;
    private final EventFooter footer;

    private RecyclerArrayAdapter.OnMoreListener onMoreListener;
    private RecyclerArrayAdapter.OnNoMoreListener onNoMoreListener;
    private RecyclerArrayAdapter.OnErrorListener onErrorListener;

    private boolean hasMore = false;
    private boolean hasNoMore = false;
    private boolean isLoadingMore = false;
    private int status = STATUS_INITIAL;

    DefaultEventDelegate(RecyclerArrayAdapter adapter) {
        this.adapter = adapter;
        footer = new EventFooter();
        adapter.addFooter(footer);
    }

    void onMoreViewShowed() {
        // asks once per page: the flag is cleared when the page's data arrives
        if (!isLoadingMore && onMoreListener != null) {
            isLoadingMore = true;
            onMoreListener.onMoreShow();
        }
    }

    void onMoreViewClicked() {
        if (onMoreListener != null) {
            onMoreListener.onMoreClick();
        }
    }

    void onErrorViewShowed() {
        if (onErrorListener != null) {
            onErrorListener.onErrorShow();
        }
    }

    void onErrorViewClicked() {
        if (onErrorListener != null) {
            onErrorListener.onErrorClick();
        }
    }

    void onNoMoreViewShowed() {
        if (onNoMoreListener != null) {
            onNoMoreListener.onNoMoreShow();
        }
    }

    void onNoMoreViewClicked() {
        if (onNoMoreListener != null) {
            onNoMoreListener.onNoMoreClick();
        }
    }

    /** A page of length items arrived: an empty page ends loading, a full one shows "more". */
    void addData(int length) {
        if (hasMore) {
            if (length == 0) {
                if (status == STATUS_INITIAL || status == STATUS_MORE) {
                    footer.show(EventFooter.SHOW_NO_MORE);
                    status = STATUS_NOMORE;
                }
            } else {
                footer.show(EventFooter.SHOW_MORE);
                status = STATUS_MORE;
            }
        } else if (hasNoMore) {
            footer.show(EventFooter.SHOW_NO_MORE);
            status = STATUS_NOMORE;
        }
        isLoadingMore = false;
    }

    void clear() {
        status = STATUS_INITIAL;
        footer.show(EventFooter.HIDE);
        isLoadingMore = false;
    }

    void stopLoadMore() {
        footer.show(EventFooter.SHOW_NO_MORE);
        status = STATUS_NOMORE;
        isLoadingMore = false;
    }

    void pauseLoadMore() {
        footer.show(EventFooter.SHOW_ERROR);
        status = STATUS_ERROR;
        isLoadingMore = false;
    }

    void resumeLoadMore() {
        isLoadingMore = false;
        footer.show(EventFooter.SHOW_MORE);
        status = STATUS_MORE;
        onMoreViewShowed();
    }

    void setMore(View view, int res, RecyclerArrayAdapter.OnMoreListener listener) {
        footer.moreView = view;
        footer.moreViewRes = res;
        onMoreListener = listener;
        hasMore = true;
        // data added before setMore still gets its "more" row
        if (adapter.getCount() > 0) {
            addData(adapter.getCount());
        }
    }

    void setNoMore(View view, int res, RecyclerArrayAdapter.OnNoMoreListener listener) {
        footer.noMoreView = view;
        footer.noMoreViewRes = res;
        onNoMoreListener = listener;
        hasNoMore = true;
    }

    void setError(View view, int res, RecyclerArrayAdapter.OnErrorListener listener) {
        footer.errorView = view;
        footer.errorViewRes = res;
        onErrorListener = listener;
    }

    /**
     * The footer row. Its view type (hashCode) changes with the state, so the adapter creates a
     * fresh view for each state.
     */
    private class EventFooter implements RecyclerArrayAdapter.ItemView {
        static final int HIDE = 0;
        static final int SHOW_MORE = 1;
        static final int SHOW_ERROR = 2;
        static final int SHOW_NO_MORE = 3;

        View moreView;
        View noMoreView;
        View errorView;
        int moreViewRes;
        int noMoreViewRes;
        int errorViewRes;
        int flag = HIDE;

        void show(int flag) {
            this.flag = flag;
            int position = adapter.getFooterPosition(this);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }

        private View viewOf(ViewGroup parent, View view, int res) {
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return view;
            }
            if (res != 0) {
                return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
            }
            return null;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = null;
            switch (flag) {
                case SHOW_MORE:
                    view = viewOf(parent, moreView, moreViewRes);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onMoreViewClicked();
                            }
                        });
                    }
                    break;
                case SHOW_ERROR:
                    view = viewOf(parent, errorView, errorViewRes);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onErrorViewClicked();
                            }
                        });
                    }
                    break;
                case SHOW_NO_MORE:
                    view = viewOf(parent, noMoreView, noMoreViewRes);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onNoMoreViewClicked();
                            }
                        });
                    }
                    break;
            }
            if (view == null) {
                view = new FrameLayout(parent.getContext());
            }
            return view;
        }

        @Override
        public void onBindView(View headerView) {
            final int shown = flag;
            headerView.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the library, which acts on whatever state the footer holds when the
                    // post runs, this stub fires no callback once the state has changed since the
                    // bind.
                    if (shown != flag) {
                        return;
                    }
                    switch (flag) {
                        case SHOW_MORE:
                            onMoreViewShowed();
                            break;
                        case SHOW_NO_MORE:
                            onNoMoreViewShowed();
                            break;
                        case SHOW_ERROR:
                            onErrorViewShowed();
                            break;
                    }
                }
            });
        }

        @Override
        public int hashCode() {
            return flag + 13589;
        }
    }
}
