/*
 * Connects the five views of the system message row without an image to the holder's fields: time,
 * content, row layout, detail link and title, with no image view. bind fills them and unbind nulls
 * them.
 */
package com.valbelor.app.msglist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valbelor.app.R;

public class SystemMessageNoImageDetailViewHolder$$ViewBinder<T extends SystemMessageNoImageDetailViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required; if the no-image layout lacks one of these ids, or holds a view of
   * another type, binding stops with an error naming the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.message_item_layout, "field 'messageItemLayout'");
    target.messageItemLayout = finder.castView(view, R.id.message_item_layout, "field 'messageItemLayout'");
    view = finder.findRequiredView(source, R.id.tv_message_detail, "field 'tvMessageDetail'");
    target.tvMessageDetail = finder.castView(view, R.id.tv_message_detail, "field 'tvMessageDetail'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.content = null;
    target.messageItemLayout = null;
    target.tvMessageDetail = null;
    target.tvTitle = null;
  }
}
