/*
 * Recycler adapter for the medical beauty order list; every row, whatever its view type, is a
 * MedicalBeautyOrderViewholder built with the context given here.
 */
package com.valbelor.app.order.medicalbeautyorder.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.order.medicalbeautyorder.model.MedicalBeautyOrder;

public class MedicalBeautyOrderAdapter extends BaseRecyclerArrayAdapter<MedicalBeautyOrder> {
    private Context context;

    public MedicalBeautyOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout.
        return new MedicalBeautyOrderViewholder(context, parent);
    }
}
