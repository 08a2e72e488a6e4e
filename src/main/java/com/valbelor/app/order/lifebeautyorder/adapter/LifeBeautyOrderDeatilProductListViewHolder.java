/*
 * Shows one ProductionEntity as a product row. The row has a square image, a title whose bracketed
 * tag is bolded, a bold formatted price and a sold count. The constructor inflates the row layout
 * and binds the annotated views. setData stores the entity through the parent class, then
 * bindEntity fills the views.
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.text.Html;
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

public class LifeBeautyOrderDeatilProductListViewHolder extends BaseViewHolder<ProductionEntity> {

    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_sale_count)
    TextView tvSaleCount;

    public LifeBeautyOrderDeatilProductListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_life_beauty_order_detail_product);
        // The parent inflates itemView first, so binding here fills the annotated fields before
        // any setData call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ProductionEntity productEntity) {
        super.setData(productEntity);
        bindEntity(productEntity);
    }

    private void bindEntity(ProductionEntity productEntity) {
        ImageLoader.loadSquareNoAnimation(productEntity.getShowpic(), ivProduct);

        // Only the first 【 and the first 】 are considered.
        int startIndex = productEntity.getShowtitle().indexOf("【");
        int endIndex = productEntity.getShowtitle().indexOf("】");

        // Example: "A【新品】面膜" gives bold "【新品】" followed by "面膜"; any text before 【 is dropped.
        // Without a well-ordered pair, the whole title is shown, still parsed as HTML.
        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            String boldText = productEntity.getShowtitle().substring(startIndex, endIndex + 1);
            String nornalText = productEntity.getShowtitle().substring(endIndex + 1);
            tvProductTitle.setText(Html.fromHtml("<font><b>" + boldText + "</b></font>" + nornalText));
        } else {
            tvProductTitle.setText(Html.fromHtml(productEntity.getShowtitle()));
        }
        PriceFormatter.setBoldAmount(tvPrice, productEntity.getNewprice());
        // The sold count is prefixed with a fixed label and otherwise shown as returned.
        tvSaleCount.setText("已售: " + productEntity.getSalecount());
    }
}
