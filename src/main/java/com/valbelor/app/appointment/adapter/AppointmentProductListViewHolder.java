/*
 * Shows one product a user can book, using a rounded picture and the product name, with no click
 * handling.
 */
package com.valbelor.app.appointment.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.util.ImageLoader;

/**
 * 我能预约的商品列表项
 */
public class AppointmentProductListViewHolder extends BaseViewHolder<AllowAppointmentInfo> {
    private ImageView ivProduct;
    private TextView tvProductDesc;

    public AppointmentProductListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_appointment_productlist);
        // The two views are looked up once per holder. setData then only replaces the picture and
        // the text each time a row is reused.
        ivProduct = (ImageView)itemView.findViewById(R.id.iv_product);
        tvProductDesc = (TextView)itemView.findViewById(R.id.tv_product_desc);
    }

    @Override
    public void setData(AllowAppointmentInfo info) {
        super.setData(info);
        ImageLoader.loadRoundedSquare(info.getSpuPic(), ivProduct);
        tvProductDesc.setText(info.getSpuName());
    }
}
