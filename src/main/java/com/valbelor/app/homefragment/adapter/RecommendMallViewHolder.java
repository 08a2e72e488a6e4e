/*
 * Fills one mall package row in a recycler list. The constructor inflates item_package_list and
 * binds its image, title and price views, and setData then writes one ProductionEntity into them.
 * An empty picture URL falls back to a bundled load-more drawable, and an empty price string shows
 * blank text.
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
import com.valbelor.app.konami.model.ProductionEntity;
import com.valbelor.app.util.ImageLoader;

/**
 * 推荐页商城套餐
 */

public class RecommendMallViewHolder extends BaseViewHolder<ProductionEntity> {

    @Bind(R.id.product_img)
    ImageView productImg;
    @Bind(R.id.product_desc)
    TextView productDesc;
    @Bind(R.id.product_price)
    TextView productPrice;

    public RecommendMallViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_package_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ProductionEntity data) {
        super.setData(data);
        // Null and empty URLs both take the drawable branch.
        if (!TextUtils.isEmpty(data.getShowpic())) {
            ImageLoader.loadSquareNoAnimation(data.getShowpic(),productImg);
        }else {
            ImageLoader.loadResource(R.drawable.ic_recommend_mall_loadmore,productImg);
        }
        productDesc.setText(data.getShowtitle());
        if (!TextUtils.isEmpty(data.getNewprice())) {
            // The price string is shown as sent, with only the yuan sign prefixed, e.g. "128"
            // shows as ￥128.
            productPrice.setText("￥" + data.getNewprice());
        } else {
            // Set explicitly so a recycled row does not keep the previous item's price.
            productPrice.setText("");
        }
    }
}
