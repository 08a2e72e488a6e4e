/*
 * Wires the two text views of an order post detail row into the holder's fields. Each view is
 * looked up by layout id and cast to the field's declared type, and unbind clears them again.
 */
package com.valbelor.app.order.myorder.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class OrderPostDetailViewHolder$$ViewBinder<T extends OrderPostDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_time, "field 'postTime'");
    target.postTime = finder.castView(view, R.id.post_time, "field 'postTime'");
    view = finder.findRequiredView(source, R.id.post_text, "field 'postText'");
    target.postText = finder.castView(view, R.id.post_text, "field 'postText'");
  }

  /**
   * Drops both view references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.postTime = null;
    target.postText = null;
  }
}
