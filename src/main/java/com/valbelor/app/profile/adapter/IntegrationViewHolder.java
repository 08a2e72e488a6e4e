/*
 * Shows one IntegrationHistory record as three text lines: creation time, content and point value.
 * The views are bound by ButterKnife in the constructor and filled on each setData call.
 */
package com.valbelor.app.profile.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.profile.model.IntegrationHistory;

public class IntegrationViewHolder extends BaseViewHolder<IntegrationHistory> {

    @Bind(R.id.tv_integration_create_time)
    TextView tvIntegrationCreateTime;
    @Bind(R.id.tv_integration_way)
    TextView tvIntegrationWay;
    @Bind(R.id.tv_integration_how_many_score)
    TextView tvIntegrationHowManyScore;

    protected Context context;

    public IntegrationViewHolder(Context context, ViewGroup parent) {

        super(parent, R.layout.item_integration_history);
        // ButterKnife.bind needs the itemView that the super constructor inflated from the row
        // layout.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(IntegrationHistory bean) {
        super.setData(bean);
        // bean is dereferenced without a null check, so every bound record must be non-null.
        bindHistory(bean);
    }

    private void bindHistory(IntegrationHistory bean) {

        tvIntegrationCreateTime.setText(bean.getCreateTime());
        tvIntegrationWay.setText(bean.getContent());
        tvIntegrationHowManyScore.setText(bean.getPoint());
    }
}
