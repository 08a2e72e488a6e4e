/*
 * Binds one ProductionEntity into a product row: the image, the title with its bracketed tag in
 * bold, the current price, the struck-through market price and the sale count. The constructor
 * inflates the row layout through BaseViewHolder and binds the annotated fields. It then sets the
 * visibility of the quantity controls and the original price, once per holder. setData then runs
 * for each item the holder shows.
 */
package com.valbelor.app.konami.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.customview.QuantityView;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.app.konami.model.ProductionEntity;

public class LifeCosmetologyListViewHolder extends BaseViewHolder<ProductionEntity> {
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
    @Bind(R.id.linear_num)
    LinearLayout linear_num;
    @Bind(R.id.quantityView_count)
    QuantityView quantityViewCount;

    public LifeCosmetologyListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_life_cosmetology_list);
        ButterKnife.bind(this, itemView);
        // The quantity row stays hidden and the original price stays shown for the life of the
        // holder, since setData never changes their visibility.
        linear_num.setVisibility(View.GONE);
        tv_price_original.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(ProductionEntity data) {
        super.setData(data);
        ImageLoader.loadSquareNoAnimation(data.getShowpic(), ivProduct);

        // Only the first 【 and the first 】 are found, and the tag is bolded only when both exist
        // in that order.
        int indexOf = data.getShowtitle().indexOf("【");
        int indexOf1 = data.getShowtitle().indexOf("】");

        if (indexOf != -1 && indexOf1 != -1 && indexOf1 > indexOf) {
            // For "【新品】面膜", substring1 is "【新品】" and substring2 is "面膜". Any text before 【 is left
            // out of the displayed title, and the rest passes through Html.fromHtml, so markup in
            // it is interpreted.
            String substring1 = data.getShowtitle().substring(indexOf, indexOf1 + 1);
            String substring2 = data.getShowtitle().substring(indexOf1 + 1);

            tvProductTitle.setText(Html.fromHtml("<font><b>" + substring1 + "</b></font>" + substring2));

        }else {
            // With no complete tag, as in "面膜" or "】A【", the whole title is shown without bold.
            tvProductTitle.setText(Html.fromHtml(data.getShowtitle()));
        }




        PriceFormatter.setBoldAmount(tvPrice, data.getNewprice());


        tv_price_original.setText("¥" + data.getMarketprice());
        // This runs on every bind, so a recycled row keeps the line-through. setFlags sets the
        // paint's flags to this single value.
        tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The sale count is compared as a string, so "0" hides it but "00" would not; a count of
        // "0" clears any text left from a previously bound item.
        if (!data.getSalecount().equals("0")) {
            tvSaleCount.setText("已售：" + data.getSalecount());
        } else {
            tvSaleCount.setText("");
        }
    }
}
