/*
 * Provides a recycler adapter for LifeBeautyOrder items. Every row holder it creates is a
 * LifeBeautyOrderViewholder built with the context given to the constructor.
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;

public class LifeBeautyOrderAdapter extends BaseRecyclerArrayAdapter<LifeBeautyOrder> {
    /**
     * Kept so each new view holder receives the same context.
     */
    private Context context;

    public LifeBeautyOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LifeBeautyOrderViewholder(context, parent);
    }
}
