/*
 * Fills one list row from a NewerTimeItemDetail and routes taps on it. Type 2 items get the "去看看"
 * label and a visible state badge, and all other items get "立即抢购" with no badge. Taps on the whole
 * row and on the button both open a detail screen for the item's spuId: the Konami one for type 2
 * and the Newer one otherwise.
 */
package com.valbelor.app.newer.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.newer.activity.NewerCosmetologyDetailActivity;
import com.valbelor.app.newer.model.NewerTimeItemDetail;

//新手专享
public class NewerTimeViewHolder extends BaseViewHolder<NewerTimeItemDetail> {
    @Bind(R.id.iv_product)
    ImageView ivProduct;
    @Bind(R.id.iv_product_state)
    ImageView ivProductState;
    @Bind(R.id.spuTitle)
    TextView spuTitle;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.market_price)
    TextView marketPrice;
    @Bind(R.id.goto_buy)
    Button gotoBuy;
    @Bind(R.id.itemcontainer)
    View itemContainer;

    public NewerTimeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_newertime);
        // Must come after super, which inflates item_newertime into itemView; the binder searches
        // that view, so the fields stay null until this line runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final NewerTimeItemDetail item) {
        super.setData(item);
        ImageLoader.loadSquareNoAnimation(item.getSpuPic(),ivProduct);
        spuTitle.setText(item.getSpuTitle());
        PriceFormatter.setFloatAmount(price,item.getPrice());
        // setFlags replaces the whole paint flag set, so anti-aliasing is passed again next to
        // strike-through; doing it on every bind keeps recycled rows the same.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);  //中划线
        marketPrice.setText("¥"+item.getMarketPrice());
        if (item.getType()==2){ //康美活动
            gotoBuy.setText("去看看");
            ivProductState.setVisibility(View.VISIBLE);
            // Only type 2 rows reach this badge choice: an sx of 1 picks ic_newer_useless and any
            // other value picks ic_newer_used.
            if(item.getSx()==1) {
                ivProductState.setImageResource(R.drawable.ic_newer_useless);
            }else{
                ivProductState.setImageResource(R.drawable.ic_newer_used);
            }
        }else {//新手专享
            gotoBuy.setText("立即抢购");
            // GONE is set explicitly so a holder recycled from a type 2 row does not keep its
            // badge.
            ivProductState.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind and replace the previous ones, so a recycled holder
        // opens the item it shows now and not an earlier one.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType()==2){ //康美活动
                    openKonamiDetail(item.getSpuId());
                }else {//新手专享
                    openNewerDetail(item.getSpuId());
                }
            }
        });
        gotoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType()==2){ //康美活动
                    openKonamiDetail(item.getSpuId());
                }else {//新手专享
                    openNewerDetail(item.getSpuId());
                }
            }
        });
    }

    /**
     * The spuId travels under the key "id", the same key openKonamiDetail uses.
     */
    protected void openNewerDetail(String spuId) {
        Bundle args = new Bundle();
        args.putString("id",spuId);
        ActivityNavigator.startActivityWithBundle(getContext(), NewerCosmetologyDetailActivity.class,args);

    }

    protected void openKonamiDetail(String spuId) {
        Bundle args = new Bundle();
        args.putString("id",spuId);
        ActivityNavigator.startActivityWithBundle(getContext(),
                KonamiCosmetologyDetailActivity.class,args);
    }


}
