/*
 * Feeds a list of IntegrationHistory records to a recycler view, creating an IntegrationViewHolder
 * for every row.
 */
package com.valbelor.app.profile.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.profile.model.IntegrationHistory;

public class IntegrationAdapter extends BaseRecyclerArrayAdapter<IntegrationHistory> {

    private Context context;
    public IntegrationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same holder, built with the context kept at construction.
        return new IntegrationViewHolder(context, parent);
    }

}
