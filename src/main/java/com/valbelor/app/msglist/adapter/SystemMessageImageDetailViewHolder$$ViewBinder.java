/*
 * Connects the five views of the system message row with an image to the holder's fields; bind
 * resolves each id in the source and casts it, and unbind nulls the same five fields.
 */
package com.valbelor.app.msglist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valbelor.app.R;

public class SystemMessageImageDetailViewHolder$$ViewBinder<T extends SystemMessageImageDetailViewHolder> implements ViewBinder<T> {
  /**
   * Lookups run in field order and each is required: a missing id, or a view of another type, ends
   * binding with an error that names the field, before any later fields are set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bannerimg, "field 'bannerimg'");
    target.bannerimg = finder.castView(view, R.id.bannerimg, "field 'bannerimg'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.message_item_layout, "field 'messageItemLayout'");
    target.messageItemLayout = finder.castView(view, R.id.message_item_layout, "field 'messageItemLayout'");
    view = finder.findRequiredView(source, R.id.tv_message_detail, "field 'tvMessageDetail'");
    target.tvMessageDetail = finder.castView(view, R.id.tv_message_detail, "field 'tvMessageDetail'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.bannerimg = null;
    target.content = null;
    target.messageItemLayout = null;
    target.tvMessageDetail = null;
  }
}
