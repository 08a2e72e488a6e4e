/*
 * Connects the five views of a diary comment row to the holder's fields. bind looks up each id in
 * the source and casts it into the matching field, and unbind clears the same fields. bind must
 * run before setData reads them.
 */
package com.valbelor.app.msglist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valbelor.app.R;

public class DiaryCommentViewHolder$$ViewBinder<T extends DiaryCommentViewHolder> implements ViewBinder<T> {
  /**
   * Each view is required, so an id missing from the layout, or a view of the wrong type, stops
   * the binding with an error naming the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.content = null;
    target.time = null;
    target.pic = null;
  }
}
