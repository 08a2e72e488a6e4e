/*
 * Stand-in for EasyRecyclerView 4.4 (com.jude:easyrecyclerview), which no registry serves:
 * com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter, with the members the app calls.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An adapter over a list of T, with header item views before the data and footer item views
 * after it. The last-row states (more / no more / error) are one footer kept by
 * DefaultEventDelegate: its "more" view asks the OnMoreListener for the next page when it comes
 * into sight.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    protected List<T> mObjects;
    protected DefaultEventDelegate mEventDelegate;
    protected ArrayList<ItemView> headers = new ArrayList<>();
    protected ArrayList<ItemView> footers = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;

    private Context mContext;

    public RecyclerArrayAdapter(Context context) {
        init(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        init(context, new ArrayList<T>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        init(context, objects);
    }

    private void init(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects == null ? new ArrayList<T>() : objects;
    }

    DefaultEventDelegate getEventDelegate() {
        if (mEventDelegate == null) {
            mEventDelegate = new DefaultEventDelegate(this);
        }
        return mEventDelegate;
    }

    /** No more pages: shows the no-more view. */
    public void stopMore() {
        getEventDelegate().stopLoadMore();
    }

    /** The page failed: shows the error view, whose tap asks for the page again. */
    public void pauseMore() {
        getEventDelegate().pauseLoadMore();
    }

    /** Shows the more view again and asks for the next page. */
    public void resumeMore() {
        getEventDelegate().resumeLoadMore();
    }

    public void addHeader(ItemView view) {
        if (view == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        if (view == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        footers.add(view);
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // the adapter position of a footer, for the event footer's redraws
    int getFooterPosition(ItemView footer) {
        int index = footers.indexOf(footer);
        return index < 0 ? -1 : headers.size() + getCount() + index;
    }

    public void setMore(@LayoutRes int res, OnMoreListener listener) {
        getEventDelegate().setMore(null, res, listener);
    }

    /** A layout res of 0 shows nothing once the list has no more pages. */
    public void setNoMore(@LayoutRes int res) {
        getEventDelegate().setNoMore(null, res, null);
    }

    public void setNoMore(View view) {
        getEventDelegate().setNoMore(view, 0, null);
    }

    public void setNoMore(@LayoutRes int res, OnNoMoreListener listener) {
        getEventDelegate().setNoMore(null, res, listener);
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        getEventDelegate().setError(null, res, listener);
    }

    public void addAll(Collection<? extends T> collection) {
        int dataCount = collection == null ? 0 : collection.size();
        // Unlike the library, which guards the list with a lock and notifies only while
        // setNotifyOnChange is on, this stub never locks and always notifies, here and in update,
        // remove and clear.
        if (dataCount > 0) {
            mObjects.addAll(collection);
        }
        if (dataCount > 0) {
            notifyItemRangeInserted(headers.size() + getCount() - dataCount, dataCount);
        }
        // after the insert, so the last-row change lands on the row's new position
        if (mEventDelegate != null) {
            mEventDelegate.addData(dataCount);
        }
    }

    /** Replaces the item at pos and redraws its row. */
    public void update(T object, int pos) {
        mObjects.set(pos, object);
        notifyItemChanged(headers.size() + pos);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    /** Empties the data and puts the last-row state back to its start. */
    public void clear() {
        if (mEventDelegate != null) {
            mEventDelegate.clear();
        }
        mObjects.clear();
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    private ItemView findItemView(int viewType) {
        for (ItemView view : headers) {
            if (view.hashCode() == viewType) {
                return view;
            }
        }
        for (ItemView view : footers) {
            if (view.hashCode() == viewType) {
                return view;
            }
        }
        return null;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemView itemView = findItemView(viewType);
        BaseViewHolder holder;
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            // Unlike the library, which gives header and footer views full-span
            // StaggeredGridLayoutManager params, this stub only sets plain params when none are
            // set, so in a staggered grid such a row fills a single span.
            if (view.getLayoutParams() == null) {
                // A header or footer view inflated with no parent takes the list's width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            holder = new BaseViewHolder(view);
        } else {
            holder = OnCreateViewHolder(parent, viewType);
        }
        holder.ownerAdapter = this;
        return holder;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.ownerAdapter = this;
        holder.itemView.setId(position);
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int footerIndex = position - headers.size() - mObjects.size();
        if (footerIndex >= 0) {
            footers.get(footerIndex).onBindView(holder.itemView);
            return;
        }
        // Unlike the library, which sets these listeners once in onCreateViewHolder and passes the
        // raw offset position, this stub sets them on every bind and ignores taps whose position
        // is not a data row.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition() - headers.size();
                    if (mItemClickListener != null && pos >= 0 && pos < getCount()) {
                        mItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition() - headers.size();
                    return mItemLongClickListener != null && pos >= 0 && pos < getCount()
                            && mItemLongClickListener.onItemLongClick(pos);
                }
            });
        }
        OnBindViewHolder(holder, position - headers.size());
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.get(position).hashCode();
        }
        int footerIndex = position - headers.size() - mObjects.size();
        if (footerIndex >= 0) {
            return footers.get(footerIndex).hashCode();
        }
        return getViewType(position - headers.size());
    }

    public int getViewType(int position) {
        return 0;
    }

    /** The number of data items (headers and footers not counted). */
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public final int getItemCount() {
        return mObjects.size() + headers.size() + footers.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
