/*
 * Shows one ExchangeProduct as a history row, binding three TextViews once in the constructor and
 * overwriting all of them in setData each time a reused holder gets a new item.
 */
package com.valbelor.app.exchange.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.exchange.model.ExchangeProduct;

public class ExchangeListViewHolder extends BaseViewHolder<ExchangeProduct> {

    @Bind(R.id.exchange_time)
    TextView exchangeTime;
    @Bind(R.id.exchange_code)
    TextView exchangeCode;
    @Bind(R.id.exchange_source)
    TextView exchangeSource;

    public ExchangeListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_exchange_history);
        // Runs after super because binding reads from itemView, which the superclass inflates from
        // item_exchange_history.
        ButterKnife.bind(this,itemView);
    }
    @Override
    public void setData(ExchangeProduct data) {
        super.setData(data);
        exchangeTime.setText(data.getUseTime());
        exchangeCode.setText(data.getCode());
        exchangeSource.setText(data.getFormatName());

    }
}
