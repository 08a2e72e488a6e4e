/*
 * Renders one product row in a list. The constructor inflates the row layout and binds its image
 * and text fields, then setData fills them from a ProductionEntity. The first 【...】 tag in the
 * title is shown in bold, the price is formatted by PriceFormatter, and the sale count appears
 * only when it is not "0".
 */
package com.valbelor.app.sqmall.adapter;

import android.text.Html;
import android.text.TextUtils;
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

public class MallProductListViewHolder extends BaseViewHolder<ProductionEntity> {

    @Bind(R.id.iv_product)
    ImageView ivProduct;

    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;

    @Bind(R.id.tv_price)
    TextView tvPrice;

    @Bind(R.id.tv_sale_count)
    TextView tvSaleCount;

    public MallProductListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_medical_cosmetology_list);
        // Fills the @Bind fields from itemView; setData writes to them, so they have to be bound
        // here before any data arrives.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ProductionEntity data) {
        super.setData(data);

        ImageLoader.loadSquareNoAnimation(data.getShowpic(), ivProduct);

        if (!TextUtils.isEmpty(data.getShowtitle())) {
            
            // Show the 【...】 tag of the title in bold
            String part1 = "";
            String part2 = "";
            int indexStart = data.getShowtitle().indexOf("【");
            int indexEnd = data.getShowtitle().indexOf("】");
            // indexOf finds the first of each bracket. For example, "【New】Cream" gives part1
            // "【New】" and part2 "Cream". If either bracket is missing, or the closing one comes
            // first, the whole title is rendered as HTML instead.
            if (indexStart != -1 && indexEnd != -1 && indexEnd > indexStart) {
                part1 = data.getShowtitle().substring(indexStart, indexEnd + 1);
                part2 = data.getShowtitle().substring(indexEnd + 1);

                tvProductTitle.setText(Html.fromHtml("<font>" +"<b>"+ part1+"</b>" +"</font>" +part2));

            } else {
                tvProductTitle.setText(Html.fromHtml(data.getShowtitle()));
            }

        }

        PriceFormatter.setBoldAmount(tvPrice, data.getNewprice());
        
        // getSalecount must not be null here. INVISIBLE, rather than GONE, keeps the row's layout
        // space when the count is "0".
        if (!data.getSalecount().equals("0")) {
            tvSaleCount.setVisibility(View.VISIBLE);
            tvSaleCount.setText("已售：" + data.getSalecount());
        } else {
            tvSaleCount.setVisibility(View.INVISIBLE);
        }

    }

}
