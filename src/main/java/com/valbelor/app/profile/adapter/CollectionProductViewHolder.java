/*
 * Displays one collected goods item in a list row and opens the matching detail screen when the
 * row is tapped. The constructor inflates the row layout and binds its views through ButterKnife.
 * setData keeps the item in goodsInfo and fills the image, title, state and price from its goods.
 * onClick later reads that same goodsInfo, so a row must have received non-null data before it is
 * tapped.
 */
package com.valbelor.app.profile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.medicalcom.activity.MedicalComboProductActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyDetailActivity;
import com.valbelor.app.profile.fragment.MyCollectionProductFragment;
import com.valbelor.app.profile.model.MyCollectionGoodsInfo;
import com.valbelor.app.sqmall.activity.SqmMallProductDetailActivity;

public class CollectionProductViewHolder extends BaseViewHolder<MyCollectionGoodsInfo> {

    @Bind(R.id.iv_collection_product)
    ImageView ivCollectionProduct;
    @Bind(R.id.tv_collection_product)
    TextView tvCollectionProduct;
    @Bind(R.id.tv_my_collection_product_state)
    TextView tvMyCollectionProductState;
    @Bind(R.id.tv_collection_price)
    TextView tvCollectionPrice;
    @Bind(R.id.re_my_collection_go_product_detail)
    RelativeLayout reMyCollectionGoProductDetail;

    protected Context context;
    private MyCollectionGoodsInfo goodsInfo;
    private MyCollectionProductFragment fragment;
    public CollectionProductViewHolder(MyCollectionProductFragment fragment, Context context, ViewGroup parent) {

        super(parent, R.layout.item_mycollection_product);
        this.fragment = fragment;
        // Binding must follow super, which inflates the layout into itemView; before that there
        // are no views to look up.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(MyCollectionGoodsInfo bean) {
        super.setData(bean);
        // A null bean is skipped, so the row keeps whatever goodsInfo and view contents it had
        // from its previous position.
        if (bean != null){
            this.goodsInfo = bean;
            bindGoods(bean);
        }
    }

    private void bindGoods(MyCollectionGoodsInfo bean) {

        ImageLoader.loadSquareNoAnimation(bean.getGoods().getShowPic(),ivCollectionProduct);
        tvCollectionProduct.setText(bean.getGoods().getShowTitle());
        tvMyCollectionProductState.setText(bean.getGoods().getState());
        // The numeric price is handed to the formatter as its String form.
        PriceFormatter.setBoldAmount(tvCollectionPrice,String.valueOf(bean.getGoods().getPrice()));
    }

    // The goods type decides which detail page is opened
    @OnClick(R.id.re_my_collection_go_product_detail)
    public void onClick() {
        // Each branch passes the goods id as a String extra named "id". Only types 4 and 7 also
        // pass a "type" string equal to their own case value. Any type outside 3 to 7 matches no
        // case, so no page is opened.
        switch (goodsInfo.getGoods().getType()){
            case 3://卡米医美

                openKonamiDetail();

                break;
            case 4://医美
                // Types 3 and 4 go through ActivityNavigator with a Bundle, while 5, 6 and 7 build
                // an Intent and start it on context directly.
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(goodsInfo.getGoods().getId()));
                bundle.putString("type", "4");
                ActivityNavigator.startActivityWithBundle(context, MedicalCosmetologyDetailActivity.class,bundle);
                break;
            case 7://医美套餐
                Intent comboIntent = new Intent(context, MedicalComboProductActivity.class);
                comboIntent.putExtra("id", String.valueOf(goodsInfo.getGoods().getId()));
                comboIntent.putExtra("type", "7");
                context.startActivity(comboIntent);
                break;
            case 6://生活套餐
                Intent lifeIntent = new Intent(context, LifeComboProductActivity.class);
                lifeIntent.putExtra("id", String.valueOf(goodsInfo.getGoods().getId()));
                context.startActivity(lifeIntent);
                break;
            case 5://商城
                Intent sqmallIntent = new Intent(context, SqmMallProductDetailActivity.class);
                sqmallIntent.putExtra("id", String.valueOf(goodsInfo.getGoods().getId()));
                context.startActivity(sqmallIntent);

                break;
        }

    }

    /**
     * Being protected, a subclass can override how type-3 goods open. It reads goodsInfo just as
     * onClick does.
     */
    protected void openKonamiDetail() {

        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(goodsInfo.getGoods().getId()));
        ActivityNavigator.startActivityWithBundle(context, KonamiCosmetologyDetailActivity.class, bundle);

    }

}
