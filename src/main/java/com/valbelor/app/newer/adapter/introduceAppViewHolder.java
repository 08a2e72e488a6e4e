/*
 * Shows one IntroduceApp as a rounded square image in a row inflated from item_introduce_app_list.
 * The constructor binds ivProduct after the parent inflates the layout, so setData can load
 * data.getPicUrl() into it.
 */
package com.valbelor.app.newer.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.newer.model.IntroduceApp;

public class introduceAppViewHolder extends BaseViewHolder<IntroduceApp> {
    @Bind(R.id.iv_product)
    ImageView ivProduct;

    public introduceAppViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_introduce_app_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IntroduceApp data) {
        super.setData(data);
        ImageLoader.loadRoundedSquare(data.getPicUrl(), ivProduct);
    }


}
