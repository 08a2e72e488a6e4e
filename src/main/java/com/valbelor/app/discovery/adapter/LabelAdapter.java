/*
 * Recycler adapter for LabelInfo items that builds one LabelViewHolder per row, handing it the
 * context given at construction; list storage and binding come from BaseRecyclerArrayAdapter.
 */
package com.valbelor.app.discovery.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.discovery.model.LabelInfo;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;

public class LabelAdapter extends BaseRecyclerArrayAdapter<LabelInfo> {
    private Context context;

    public LabelAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        LabelViewHolder holder = new LabelViewHolder(context, parent);
        return holder;
    }
}
