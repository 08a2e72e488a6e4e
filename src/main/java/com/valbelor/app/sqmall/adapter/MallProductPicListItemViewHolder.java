/*
 * Shows one detail picture of a product. The constructor inflates the picture item layout and
 * binds its image view. setData then loads the item's detail picture URL into that view as a
 * square image, through ImageLoader.
 */
package com.valbelor.app.sqmall.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.sqmall.model.SqMallProductPicItem;
import com.valbelor.app.util.ImageLoader;

public class MallProductPicListItemViewHolder extends  BaseViewHolder<SqMallProductPicItem>{

    @Bind(R.id.iv_product)
    ImageView ivProduct;
    
    public MallProductPicListItemViewHolder(ViewGroup parent) {
        super(parent,R.layout.item_mall_productdetail_pic);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(SqMallProductPicItem data) {
        super.setData(data);
        
        ImageLoader.loadSquare(data.getDetailPicUrl(),ivProduct);
        
    }
}
