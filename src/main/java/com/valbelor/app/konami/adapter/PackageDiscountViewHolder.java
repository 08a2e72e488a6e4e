/*
 * Binds one DataPack into a package discount card: the title with its bracketed tag in bold, the
 * price with an enlarged integer part, the amount saved and a horizontal list of the package's
 * products. Each setData builds a new ComboProductAdapter over the pack's product list. It also
 * sets a click listener that opens LifeComboProductActivity for the pack's set id, using the
 * Activity passed to the constructor.
 */
package com.valbelor.app.konami.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity;
import com.valbelor.app.konami.model.DataPack;

import java.text.DecimalFormat;

public class PackageDiscountViewHolder extends BaseViewHolder<DataPack> {
    @Bind(R.id.discount)
     TextView discount;
    @Bind(R.id.text_title)
     TextView text_title;
    @Bind(R.id.price)
     TextView price;
    @Bind(R.id.hlv_combo)
    AdapterView hlv_combo;
    /**
     * This is replaced on every setData and holds the adapter for the products of the pack
     * currently bound.
     */
    ComboProductAdapter comboAdapter;
    private Activity activity;


    public PackageDiscountViewHolder(ViewGroup parent, Activity context) {
        super(parent, R.layout.pop_most_item);
        ButterKnife.bind(this, itemView);
        this.activity = context;

    }

    @Override
    public void setData(final DataPack data) {
        super.setData(data);
        int indexOf = data.getShowTitle().indexOf("【");
        int indexOf1 = data.getShowTitle().indexOf("】");
        if (indexOf != -1 && indexOf1 != -1 && indexOf1 > indexOf) {
            String substring1 = data.getShowTitle().substring(indexOf, indexOf1 + 1);
            String substring2 = data.getShowTitle().substring(indexOf1 + 1);

            // The split is the same as in the plain case: text from the first 【 through the first
            // 】 is bold, and any text before 【 is dropped.
            text_title.setText(Html.fromHtml("<font><b><b>" + substring1 + "</b></b></font>" + substring2));

        } else {
            text_title.setText(Html.fromHtml(data.getShowTitle()));
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // Since the format always ends in a separator and two digits, the last three characters of
        // the text are the fractional part. The span below relies on that.
        price.setText("¥" + decimalFormat.format(Double.valueOf(data.getPrice())));
        Spannable span = new SpannableString(price.getText());
        // The span runs from index 1 up to the last three characters, which covers only the
        // integer digits after "¥". For "¥12.50" (length 6) the range is [1, 3), so "12" is drawn
        // at 50 pixels while "¥" and ".50" keep the view's size.
        span.setSpan(new AbsoluteSizeSpan(50), 1, price.getText().toString().length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(span);
        // For example, a saving of 30 reads "立省30.00元".
        discount.setText("立省" + decimalFormat.format(Double.valueOf(data.getCheapMoney())) + "元");
        comboAdapter = new ComboProductAdapter(getContext(), data.getSpuList());
        hlv_combo.setAdapter(comboAdapter);
        // Every product row opens the same package screen. The clicked position is not used, only
        // the pack's set id, which is sent as the string extra "id".
        hlv_combo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(activity, LifeComboProductActivity.class);
                intent.putExtra("id", String.valueOf(data.getSetId()));
                activity.startActivity(intent);
            }
        });


    }
}
