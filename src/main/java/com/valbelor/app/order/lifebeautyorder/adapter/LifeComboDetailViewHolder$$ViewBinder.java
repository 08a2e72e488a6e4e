/*
 * Finds ivIcon by id for LifeComboDetailViewHolder and sends its debounced taps to the holder's
 * no-argument onClick. unbind clears the field but leaves the listener on the view.
 */
package com.valbelor.app.order.lifebeautyorder.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class LifeComboDetailViewHolder$$ViewBinder<T extends LifeComboDetailViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T viewholder, Object source) {
    View view;
    // findRequiredView throws if iv_icon is missing from the row layout.
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    viewholder.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        viewholder.onClick();
      }
    });
  }

  @Override public void unbind(T holder) {
    holder.ivIcon = null;
  }
}
