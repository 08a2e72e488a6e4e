/*
 * ButterKnife binder for LifeBeautyOrderDeatilProductListViewHolder. bind looks up the four
 * annotated views in source and assigns them to the target's fields. unbind sets the same fields
 * back to null.
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LifeBeautyOrderDeatilProductListViewHolder$$ViewBinder<T extends LifeBeautyOrderDeatilProductListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout; castView then casts the view to the field's type.
        target.ivProduct = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product,
                "field 'ivProduct'"), R.id.iv_product, "field 'ivProduct'");
        target.tvProductTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_title,
                "field " + "'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price,
                "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvSaleCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_count,
                "field 'tvSaleCount'"), R.id.tv_sale_count, "field 'tvSaleCount'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the view references, so the holder must not touch them
        // after unbinding.
        target.ivProduct = null;
        target.tvProductTitle = null;
        target.tvPrice = null;
        target.tvSaleCount = null;
    }
}
