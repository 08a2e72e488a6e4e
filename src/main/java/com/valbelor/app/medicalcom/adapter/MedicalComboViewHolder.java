/*
 * Binds one combo product to a row. The constructor finds the views once and strikes through the
 * original price. setData fills the image, title, prices and sales for each product the row shows,
 * so every view is set again on each bind.
 */
package com.valbelor.app.medicalcom.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.medicalcom.model.MedicalComboProduct;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 医美套餐列表的一行：图片、标题（【】内加粗）、套餐价、划线原价和已售数量
 */
public class MedicalComboViewHolder extends BaseViewHolder<MedicalComboProduct> {

    private ImageView ivComboInfo;
    private TextView tvComboType;
    private TextView tvComboPriceNow;
    private TextView tvComboPriceBefore;
    private TextView salecount;

    public MedicalComboViewHolder(ViewGroup parent) {
        super(parent, R.layout.combo_info_items);
        ivComboInfo = (ImageView) itemView.findViewById(R.id.iv_combo_info);
        tvComboType = (TextView) itemView.findViewById(R.id.tv_combo_type);
        tvComboPriceNow = (TextView) itemView.findViewById(R.id.tv_combo_price_now);
        tvComboPriceBefore = (TextView) itemView.findViewById(R.id.tv_combo_price_before);
        salecount = (TextView) itemView.findViewById(R.id.salecount);
        // setFlags replaces all paint flags, so anti-aliasing is added back together with the
        // strike-through.
        tvComboPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void setData(MedicalComboProduct product) {
        super.setData(product);
        ImageLoader.loadSquareNoAnimation(product.getShowPic(), ivComboInfo);
        // A null title is treated as empty, which produces an empty, unbolded text.
        String title = product.getShowTitle() == null ? "" : product.getShowTitle();
        // Uses the first 【 and first 】. For "【套餐】双眼皮", start is 0 and end is 3, so "【套餐】" is bold
        // and "双眼皮" follows plain. A 】 that comes before 【 leaves the whole title unbolded.
        int start = title.indexOf("【");
        int end = title.indexOf("】");
        if (start != -1 && end != -1 && end > start) {
            tvComboType.setText(Html.fromHtml("<font><b><b>" + title.substring(start, end + 1) + "</b></b></font>"
                    + title.substring(end + 1)));
        } else {
            tvComboType.setText(Html.fromHtml(title));
        }
        // US symbols keep a dot as the decimal separator on every device locale. "0.00" turns 12.5
        // into "12.50" and 99 into "99.00".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        PriceFormatter.setBoldAmount(tvComboPriceNow, format.format(product.getPrice()));
        // The ¥ sign is added here, while the current price is styled by PriceFormatter.
        tvComboPriceBefore.setText("¥" + format.format(product.getTotalPrice()));
        salecount.setText("已售：" + product.getSaleCount());
    }
}
