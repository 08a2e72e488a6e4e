/*
 * Fills the row holder's two view fields. bind finds the product-name text and the goods icon by
 * id in the row view, casts them, and fails with a message naming the field if either id is
 * absent. unbind sets both fields back to null.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class BaseOrderPayViewHolder$$ViewBinder<T extends BaseOrderPayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
    target.image_goodsicon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_goodsicon, "field 'image_goodsicon'"), R.id.image_goodsicon, "field 'image_goodsicon'");
   }

  @Override
  public void unbind(T target) {
    target.tvProductName = null;
    target.image_goodsicon = null;
  }


}
