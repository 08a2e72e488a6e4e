/*
 * Row holder for the pay list. It inflates the order pay item layout, binds its product name view
 * and shows each entity's title there.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;

public class SeckillOrderPayViewHolder extends BaseViewHolder<SeckillEntity> {

    @Bind(R.id.tv_product_name)
    TextView tvProductName;

    public SeckillOrderPayViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_base_order_pay);
        // Binding runs in the constructor, so tvProductName is set before setData is called.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SeckillEntity seckillEntity) {
        super.setData(seckillEntity);
        // A null title shows empty text, but a null entity throws here.
        tvProductName.setText(seckillEntity.getShowTitle());
    }
}
