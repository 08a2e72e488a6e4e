/*
 * Lists MedicalComboProduct items in a recycler view. Every row, whatever its viewType, gets a
 * MedicalComboViewHolder, while item storage comes from BaseRecyclerArrayAdapter.
 */
package com.valbelor.app.medicalcom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.medicalcom.model.MedicalComboProduct;

/**
 * 医美套餐列表
 */
public class MedicalComboAdapter extends BaseRecyclerArrayAdapter<MedicalComboProduct> {

    public MedicalComboAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedicalComboViewHolder(parent);
    }
}
