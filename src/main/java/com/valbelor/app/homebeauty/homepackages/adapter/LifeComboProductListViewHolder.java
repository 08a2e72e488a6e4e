/*
 * Recycler row for one LifeComboProductList entry, inflated from R.layout.item_combo_product_list.
 * setData hands each item to bindData, which fills the picture, title, price and quantity views.
 * Clicks on the row container reach onClick through the ButterKnife binder.
 */
package com.valbelor.app.homebeauty.homepackages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProductList;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;

import java.util.List;

public class LifeComboProductListViewHolder  extends BaseViewHolder<LifeComboProductList>{
    @Bind(R.id.iv_combo_content_pic)
    ImageView ivComboContentPic;
    @Bind(R.id.tv_combo_content_type)
    TextView tvComboContentType;
    @Bind(R.id.tv_combo_content_price)
    TextView tvComboContentPrice;
    @Bind(R.id.re_combo_product)
    RelativeLayout reComboProduct;
    @Bind(R.id.tv_combo_content_num)
    TextView tvComboContentNum;
    @Bind(R.id.divider_combo)
    View dividerCombo;

    private Context context;
    private List<LifeComboProductList> items;
    private int layoutType;

    public LifeComboProductListViewHolder(Context context, ViewGroup parent, List<LifeComboProductList> items, int layoutType) {
        super(parent, R.layout.item_combo_product_list);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.items = items;
        this.layoutType = layoutType;
    }

    @Override
    public void setData(LifeComboProductList lifeComboProductList) {
        // The base class records the item first, and then the views are filled for that same item.
        super.setData(lifeComboProductList);

        bindData(lifeComboProductList);
    }
    private void bindData(final LifeComboProductList lifeComboProductList) {

        ImageLoader.loadSquareNoAnimation(lifeComboProductList.getShowPic(), ivComboContentPic);
        tvComboContentType.setText(lifeComboProductList.getShowTitle());
        // Formatting of the amount is left to PriceFormatter.setAmount, which writes into the
        // price view.
        PriceFormatter.setAmount(tvComboContentPrice,lifeComboProductList.getPrice());
        // Quantity shows as x followed by the count, so 3 gives "x3".
        tvComboContentNum.setText("x"+lifeComboProductList.getNum());
        // The index is compared against the owner adapter's item count. With a count of 10, the
        // divider is made invisible for the row at adapter position 7.
        if(getAdapterPosition() == getOwnerAdapter().getItemCount()-3){
            dividerCombo.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.re_combo_product)
    public void onClick() {

    }
}
