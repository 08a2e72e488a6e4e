/*
 * Row holder for a checked order item. It inflates its layout and binds the picture, title,
 * original price, price and divider views. setData only stores the entity through the base class
 * and fills none of the views.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;

public class OrderOfCheckListViewHolder extends BaseViewHolder<SeckillEntity> {

    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price_original)
    TextView tvPriceOriginal;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.view_line_divider)
    View viewLineDivider;

    public OrderOfCheckListViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_holder_order_of_check);
        // Binding has to come before the next line, which uses tvPriceOriginal.
        ButterKnife.bind(this, itemView);
        // The original price is drawn struck through. setFlags replaces the paint's whole flag set
        // with this one flag.
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setData(SeckillEntity seckillEntity) {
        super.setData(seckillEntity);

    }
}
