/*
 * Stand-in for EasyRecyclerView 4.4 (com.jude:easyrecyclerview), which no registry serves:
 * com.jude.easyrecyclerview.adapter.BaseViewHolder, with the members the app calls.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A holder bound to one item of type M by setData.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    // set by the RecyclerArrayAdapter that made or bound this holder
    RecyclerView.Adapter ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * The adapter this holder belongs to, or null before it is bound.
     */
    @SuppressWarnings("unchecked")
    protected <A extends RecyclerView.Adapter> A getOwnerAdapter() {
        return (A) ownerAdapter;
    }
}
