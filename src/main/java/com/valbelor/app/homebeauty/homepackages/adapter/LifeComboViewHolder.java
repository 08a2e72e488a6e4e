/*
 * Fills one combo product row from R.layout.combo_info_items with a picture, a title whose
 * bracketed part is bold, the current price, the struck-through original price and the sold count.
 * The constructor inflates the row and binds its views, and setData then writes every field for
 * the given product.
 */
package com.valbelor.app.homebeauty.homepackages.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProduct;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.utils.log.Logger2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LifeComboViewHolder extends BaseViewHolder<LifeComboProduct> {

    @Bind(R.id.iv_combo_info)
    ImageView ivComboInfo;
    @Bind(R.id.tv_combo_type)
    TextView tvComboType;
    @Bind(R.id.tv_combo_price_now)
    TextView tvComboPriceNow;
    @Bind(R.id.tv_combo_price_before)
    TextView tvComboPriceBefore;
    @Bind(R.id.salecount)
    TextView salecount;

    public LifeComboViewHolder(ViewGroup parent) {
        super(parent, R.layout.combo_info_items);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LifeComboProduct product) {
        super.setData(product);
        ImageLoader.loadSquareNoAnimation(product.getShowPic(), ivComboInfo);
        // These are the positions of the first 【 and the first 】, and each is -1 when that bracket
        // is absent.
        int startBin = product.getShowTitle().indexOf("【");
        int endBin    = product.getShowTitle().indexOf("】");
        //当文本中有  【】
        if(startBin != -1 && endBin != -1 && endBin > startBin) {
            // This runs only when both brackets exist and 【 comes first. The bracketed text,
            // brackets included, is wrapped in bold and the rest follows as plain HTML, so for
            // 【A】B the bold part is 【A】 and the normal part is B.
            String bimName = product.getShowTitle().substring(startBin, endBin + 1);
            Logger2.log("-----------bold----"+bimName);
            String normal = product.getShowTitle().substring(endBin + 1);
            tvComboType.setText(Html.fromHtml("<font><b><b>" + bimName + "</b></b></font>" + normal));
        } else {
            // Without an ordered pair, for example when 】 comes before 【, the whole title is shown
            // unbolded but is still parsed as HTML.
            tvComboType.setText(Html.fromHtml(product.getShowTitle()));
        }
        // A price of exactly zero clears the current-price view.
        if(0.0f != product.getPrice()){
            // The view first gets the two-decimal price in the default locale.
            // PriceFormatter.setBoldAmount then restyles it from a Locale.US string, whose decimal
            // separator is always a period, so 128.5 becomes "128.50".
            tvComboPriceNow.setText("¥"+new DecimalFormat("0.00").format(Double.valueOf(product.getPrice()+"")));
            PriceFormatter.setBoldAmount(tvComboPriceNow,new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.valueOf(product.getPrice()+"")));
        } else {
            tvComboPriceNow.setText("");
        }
        // The original price is shown in the same two-decimal form even when the current price was
        // cleared.
        tvComboPriceBefore.setText("¥"+new DecimalFormat("0.00").format(Double.valueOf(product.getTotalPrice()+"")));
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, rather than
        // adding to the existing ones.
        tvComboPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The sold count follows a fixed label prefix.
        salecount.setText("已售："+product.getSaleCount());
    }
}
