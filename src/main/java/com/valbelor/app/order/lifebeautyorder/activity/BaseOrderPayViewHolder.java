/*
 * Displays one PayOrderGoodsEntity as a row of the pay list. The constructor inflates
 * item_base_order_pay under the parent and binds the two views. setData writes the title, loads
 * the picture into the icon, and separately loads the background image as the icon's background,
 * so both can show at once. Each image load is skipped when its path is empty.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.TextUtil;
import com.valbelor.app.order.lifebeautyorder.model.PayOrderGoodsEntity;

public class BaseOrderPayViewHolder extends BaseViewHolder<PayOrderGoodsEntity> {

    @Bind(R.id.tv_product_name)
    TextView tvProductName;

    @Bind(R.id.image_goodsicon)
    ImageView image_goodsicon;


    public BaseOrderPayViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_base_order_pay);

        // Binding must come after super, because super creates itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(PayOrderGoodsEntity data) {
        super.setData(data);
        tvProductName.setText(data.getShowTitle());
        if (!TextUtil.isEmpty(data.getShowPic())) {
            ImageLoader.loadSquareNoAnimation(data.getShowPic(), image_goodsicon);
        }

        if(!TextUtils.isEmpty(data.getBackImg())){
            // The bitmap arrives through Glide's callback rather than being loaded straight into
            // the view, so it can be set as a background instead of replacing the icon's picture.
            ImageLoader.loadAvatarInto(data.getBackImg(), new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    image_goodsicon.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), resource));
                }
            });
        }
    }
}
