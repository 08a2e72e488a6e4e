/*
 * Supplies product detail pictures to a looping RollPagerView banner. Each page is a new
 * center-cropped SquareView that shows a placeholder drawable until its picture loads. setPics
 * replaces the list and refreshes the pager. Until setPics is called, getItemCount returns 0, and
 * createItemView reads pics directly, so it relies on a list having been set first.
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbelor.app.R;
import com.valbelor.app.customview.SquareView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;
import com.valbelor.app.customview.rollviewpager.adapter.LoopPagerAdapter;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetailPic;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;

/**
 * Looping banner of product detail pictures. getItemCount gives the number of real pages.
 */
public class ProductDetailBannerAdapter extends LoopPagerAdapter {



    private List<ProductDetailPic> pics;

    public ProductDetailBannerAdapter(RollPagerView view) {
        super(view);
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        SquareView simpleDraweeView = new SquareView(container.getContext());

        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader.loadWithPlaceholderNoAnimation(pics.get(position).getPic(), simpleDraweeView, R.drawable.icon_default_rectangle);

        return simpleDraweeView;
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    public void setPics(List<ProductDetailPic> pics) {
        // A null list is only logged. The previous pictures stay and no refresh happens.
        if (pics == null) {
            Logger2.d("Banner image is null! ");
        }else {
            this.pics = pics;
            notifyDataSetChanged();
        }
    }
}
