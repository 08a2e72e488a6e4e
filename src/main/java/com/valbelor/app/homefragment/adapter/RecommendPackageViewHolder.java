/*
 * Fills one home-page package row using the same item_package_list layout as the mall rows. The
 * constructor inflates and binds the image, title and price views, and setData writes one
 * HomePagePackageInfo into them. An empty picture URL falls back to the load-more drawable, and a
 * price of zero is shown as blank text.
 */
package com.valbelor.app.homefragment.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.homefragment.model.HomePagePackageInfo;
import com.valbelor.app.util.ImageLoader;

/**
 * 推荐页套餐
 */

public class RecommendPackageViewHolder extends BaseViewHolder<HomePagePackageInfo> {

    @Bind(R.id.product_img)
    ImageView productImg;
    @Bind(R.id.product_desc)
    TextView productDesc;
    @Bind(R.id.product_price)
    TextView productPrice;

    public RecommendPackageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_package_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomePagePackageInfo data) {
        super.setData(data);
        if (!TextUtils.isEmpty(data.getShowPic())) {
            ImageLoader.loadSquareNoAnimation(data.getShowPic(),productImg);
        } else {
            ImageLoader.loadResource(R.drawable.ic_recommend_mall_loadmore, productImg);
        }
        productDesc.setText(data.getShowTitle());
        // Zero stands for no price here, so an item that really costs 0 also shows blank text.
        if (data.getPrice() != 0) {
            productPrice.setText("￥" + data.getPrice());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous item's price.
            productPrice.setText("");
        }
    }
}
