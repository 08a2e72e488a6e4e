/*
 * Shows one first-level label's name in a recycler row. The constructor inflates the row layout
 * and binds the annotated TextView through ButterKnife, which must happen before setData writes to
 * it.
 */
package com.valbelor.app.discovery.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.discovery.model.LabelInfo;

public class LabelViewHolder extends BaseViewHolder<LabelInfo> {

    @Bind(R.id.tv_item_label_first_level)
    TextView tvItemLabelFirstLevel;
    private Context context;

    /**
     * 标签一级目录
     */
    private LabelInfo labelInfo;

    public LabelViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_label_first_level);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(LabelInfo data) {
        super.setData(data);
        // A null item leaves whatever text the recycled row showed before.
        if (data != null) {
            labelInfo = data;
            showLabel(labelInfo);
        }
    }

    private void showLabel(LabelInfo labelInfo) {
        tvItemLabelFirstLevel.setText(labelInfo.getName());
    }
}
