/*
 * Renders one product in a search result list: the picture, a title whose first 【…】 part is bold,
 * the current price, the struck-through market price and the sold count. The constructor binds the
 * views and sets their visibility once per holder. setData then refills the views each time the
 * holder is reused for another item.
 */
package com.valbelor.app.search.adapter;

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
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.utils.log.Logger2;

public class SearchDetailsHolder extends BaseViewHolder<ProductionEntity> {
    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_price_original)
    TextView tv_price_original;
    @Bind(R.id.tv_sale_count)
    TextView tvSaleCount;
    @Bind(R.id.linear_num)
    LinearLayout linear_num;
    @Bind(R.id.quantityView_count)
    QuantityView quantityViewCount;

    public SearchDetailsHolder(ViewGroup parent) {
        super(parent, R.layout.item_life_cosmetology_list);
        ButterKnife.bind(this, itemView);
        // These visibility choices are per holder rather than per item, so every search result row
        // has the quantity row hidden and the original price shown.
        linear_num.setVisibility(View.GONE);
        tv_price_original.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(ProductionEntity value) {
        super.setData(value);
        ImageLoader.loadSquareNoAnimation(value.getShowpic(), ivProduct);
        // indexOf finds the first 【 and the first 】; a 】 that comes before the first 【 sends the
        // title to the plain branch.
        int bracketingStart = value.getShowtitle().indexOf("【");
        int bracketingEnd = value.getShowtitle().indexOf("】");

        // For "【Sale】Lipstick" the start is 0 and the end is 5, so bold is "【Sale】" and remainText
        // is "Lipstick". The title text is parsed as HTML in both branches.
        if (bracketingStart != -1 && bracketingEnd != -1 && bracketingEnd > bracketingStart) {
            String bold = value.getShowtitle().substring(bracketingStart, bracketingEnd + 1);
            Logger2.debug("-----------bold----"+bold);
            String remainText = value.getShowtitle().substring(bracketingEnd + 1);
            tvProductTitle.setText(Html.fromHtml("<font><b>" + bold + "</b></font>" + remainText));
        } else {
            tvProductTitle.setText(Html.fromHtml(value.getShowtitle()));
        }
        PriceFormatter.setBoldAmount(tvPrice, value.getNewprice());
        tv_price_original.setText("¥" + value.getMarketprice());
        // The strike-through marks the market price as the former price, beside the bold current
        // price.
        tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSaleCount.setText("已售：" + value.getSalecount());
    }
}
