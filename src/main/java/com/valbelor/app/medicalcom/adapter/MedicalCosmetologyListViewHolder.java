/*
 * Shows one product row in a list. The constructor inflates the row layout and binds its views.
 * setData then fills the image, title, price and sale count from a ProductionEntity each time the
 * list reuses the row for another item. The title goes through Html.fromHtml so that a bracketed
 * prefix can be wrapped in bold tags.
 */
package com.valbelor.app.medicalcom.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.utils.log.Logger2;

public class MedicalCosmetologyListViewHolder extends BaseViewHolder<ProductionEntity> {
    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_sale_count)
    TextView tvSaleCount;
    @Bind(R.id.tv_price_original)
    TextView tv_price_original;

    public MedicalCosmetologyListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_medical_cosmetology_list);
        // Binding has to come before the next line, because tv_price_original stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
        // The original-price view is hidden once here, and setData never makes it visible again.
        tv_price_original.setVisibility(View.GONE);
    }

    @Override
    public void setData(ProductionEntity item) {
        super.setData(item);

        ImageLoader.loadSquareNoAnimation(item.getShowpic(),ivProduct);
        String bold;
        // The part of the title in 【】 brackets is shown in bold
        int start = item.getShowtitle().indexOf("【");
        int end = item.getShowtitle().indexOf("】");
        // Both brackets must be present, with the closing one after the opening one. For
        // "【Sale】Serum", start is 0 and end is 5, so bold is "【Sale】" and rest is "Serum". Any
        // other title is rendered as HTML unchanged.
        if (start!=-1&&end!=-1&&end>start) {
            bold = item.getShowtitle().substring(start,end+1);
            Logger2.log("-----------bold----"+bold);
            String rest = item.getShowtitle().substring(end+1);
            tvProductTitle.setText(Html.fromHtml("<font><b>"+bold+"</b></font>"+rest));
        }else{
            tvProductTitle.setText(Html.fromHtml(item.getShowtitle()));
        }
        PriceFormatter.setBoldAmount(tvPrice, item.getNewprice());
        tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A count of "0" clears the text, so a recycled row does not show
        // another item's sale count.
        if (!item.getSalecount().equals("0")){
            tvSaleCount.setText("已售："+item.getSalecount());
        }else{
            tvSaleCount.setText("");
        }
    }
}
