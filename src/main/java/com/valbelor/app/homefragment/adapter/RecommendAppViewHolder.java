/*
 * Shows one introduced app as a single image in a recycler row. The constructor inflates
 * item_recommend_introduce_app_list and binds ivProduct, and setData then loads the app's picture
 * URL, or a bundled load-more drawable when that URL is null or empty.
 */
package com.valbelor.app.homefragment.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.newer.model.IntroduceApp;
import com.valbelor.app.util.ImageLoader;

/**
 * 推荐页产品
 */

public class RecommendAppViewHolder extends BaseViewHolder<IntroduceApp> {

    @Bind(R.id.iv_product)
    ImageView ivProduct;

    public RecommendAppViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_introduce_app_list);
        // Must run in the constructor, before any setData call reads ivProduct.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IntroduceApp data) {
        super.setData(data);
        if (!TextUtils.isEmpty(data.getPicUrl())) {
            ImageLoader.loadSquareNoAnimation(data.getPicUrl(), ivProduct);
        } else {
            ImageLoader.loadResource(R.drawable.ic_recommend_app_load_more, ivProduct);
        }
    }
}
